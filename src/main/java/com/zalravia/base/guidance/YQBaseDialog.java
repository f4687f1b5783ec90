package com.zalravia.base.guidance;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravia.R;

/**
 * Full-screen guide overlay shown in steps (slots 0 and 1). Each slot places the guide: the
 * spaces left, above and below it, the height of the right button area, and the top of the
 * guide image. A tap moves to the next slot and the last one closes the guide.
 */
public abstract class YQBaseDialog extends DialogFragment {

    private static final int SLOTS = 2;

    private final int[][] spaces = new int[SLOTS][4];
    private final int[] guideTops = new int[SLOTS];
    private int slot;

    public YQBaseDialog() {
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    protected abstract int getLayoutId();

    public void setSpace(int slot, int left, int top, int bottom, int rightBtnHeight) {
        spaces[slot] = new int[]{left, top, bottom, rightBtnHeight};
    }

    public void setGuideTop(int slot, int top) {
        guideTops[slot] = top;
    }

    public void showDialog(FragmentManager manager) {
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutId(), container, false);
        applySlot(view);
        view.setOnClickListener(v -> {
            slot++;
            if (slot >= SLOTS) {
                dismissAllowingStateLoss();
            } else {
                applySlot(view);
            }
        });
        return view;
    }

    private void applySlot(View view) {
        int[] space = spaces[slot];
        view.findViewById(R.id.ll_guide_space).setPadding(space[0], space[1], 0, space[2]);
        view.findViewById(R.id.v_right_btn).getLayoutParams().height = space[3];
        ViewGroup.MarginLayoutParams guide = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.iv_guide).getLayoutParams();
        guide.topMargin = guideTops[slot];
        view.requestLayout();
    }
}
