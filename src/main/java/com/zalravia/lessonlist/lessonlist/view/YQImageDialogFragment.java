/*
 * Creates a full-screen black dialog whose only view is an ImageView filled by Glide from the url
 * in the ARG_PARAM1 argument. Tapping the image closes the dialog.
 */
package com.zalravia.lessonlist.lessonlist.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Shows the image at the url in ARG_PARAM1 over the whole screen; a tap closes it.
 */
public class YQImageDialogFragment extends DialogFragment {
    private static final String ARG_PARAM1 = "ARG_PARAM1";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The full-screen, no-title theme makes the dialog cover the whole screen, status bar
        // included.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image fills the window, so a tap anywhere on the screen dismisses the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // A missing arguments bundle gives a null url instead of an exception.
        String imageUrl = getArguments() == null ? null : getArguments().getString(ARG_PARAM1);
        // Binding Glide to the fragment ties the load to its lifecycle, so Glide stops the request
        // when the fragment is destroyed.
        Glide.with(this).load(imageUrl).into(imageView);
        return dialog;
    }
}
