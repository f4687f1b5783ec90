/*
 * An adapter that turns each whitelist step into one row of a list: rows are inflated from the
 * step item layout, and binding copies the step's title into the text and its drawable into the
 * picture. The item list itself is held by the shared base adapter, and this class only reads from
 * it.
 */
package com.zalravia.setting.whitelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;

/**
 * Shows the whitelist steps in a row, each as its title over its picture.
 */
public class YQWhitelistPermissionAdapter extends YQRecyclerViewAdapter<WhitelistPermissionStep, YQWhitelistPermissionAdapter.StepViewHolder> {

    @NonNull
    @Override
    public StepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent only for its layout params; passing false leaves
        // attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whitelist_permission_step, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepViewHolder holder, int position) {
        // The list comes from the base adapter, so the position must be within what was last
        // handed to it.
        WhitelistPermissionStep step = items.get(position);
        holder.titleText.setText(step.getTitle());
        holder.stepImage.setImageResource(step.getDrawableRes());
    }

    /**
     * The holder looks its two views up once, so that binding a row does no view search.
     */
    static class StepViewHolder extends YQRecyclerViewAdapter.BaseViewHolder {

        final TextView titleText;

        final ImageView stepImage;

        StepViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_step_title);
            stepImage = itemView.findViewById(R.id.iv_step);
        }
    }
}
