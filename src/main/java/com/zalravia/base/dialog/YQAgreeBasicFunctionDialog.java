/*
 * Shows the terms-agreement layout as a frameless, translucent DialogFragment. A tap on either
 * button closes it, and only the agree button then calls the listener set through
 * setOnAgreeListener.
 */
package com.zalravia.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalravia.R;

/**
 * Asks the user to agree to the terms before using the basic functions. Only agreeing is
 * reported; disagreeing just closes the dialog.
 */
public class YQAgreeBasicFunctionDialog extends DialogFragment implements View.OnClickListener {

    private OnAgreeListener listener;

    public YQAgreeBasicFunctionDialog() {
        // Set in the constructor so the frameless translucent style is in place before the
        // fragment builds its dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_agree_basic_function, container, false);
        view.findViewById(R.id.agree).setOnClickListener(this);
        view.findViewById(R.id.disagree).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the listener runs while the dialog is already closing. With
        // no listener set, agree behaves like disagree.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.agree && listener != null) {
            listener.onAgree();
        }
    }

    public interface OnAgreeListener {
        void onAgree();
    }
}
