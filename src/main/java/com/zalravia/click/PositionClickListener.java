/*
 * A click listener tied to one fixed position; each click passes that position and the clicked
 * view to the callback it was built with.
 */
package com.zalravia.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener{
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
