/*
 * Bottom sheet offering camera, album or cancel. Any tap closes it first; camera and album then
 * each call their method on the listener, while cancel, or a missing listener, does nothing more.
 * The mode is read when the view is bound and decides whether the title shows.
 */
package com.zalravia.base.dialog;

import android.view.View;

import com.zalravia.R;

/**
 * Bottom sheet to take a photo or pick one from the album. Mode 0 is the avatar chooser and
 * shows its title; other modes pick plain images.
 */
public class YQBottomChooseHeaderDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private int mode;
    private OnChooseListener listener;

    public static YQBottomChooseHeaderDialog newInstance() {
        return new YQBottomChooseHeaderDialog();
    }

    /**
     * Read in convertView, so it must be set before the dialog is shown; the default 0 shows the
     * title.
     */
    public YQBottomChooseHeaderDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public YQBottomChooseHeaderDialog setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_choose_header;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        holder.setVisible(R.id.tv_title, mode == 0);
        holder.setOnClickListener(R.id.tv_camera, this);
        holder.setOnClickListener(R.id.tv_album, this);
        holder.setOnClickListener(R.id.tv_cancel, this);
    }

    @Override
    public void onClick(View v) {
        // Closing happens before the listener runs, so a callback that opens the camera or album
        // starts after the sheet is on its way out.
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_camera) {
            listener.onCameraSelected();
        } else if (v.getId() == R.id.tv_album) {
            listener.onAlbumSelected();
        }
    }

    public interface OnChooseListener {
        void onCameraSelected();

        void onAlbumSelected();
    }
}
