package com.zalravia.base.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zalravia.R;

/**
 * Asks the user to agree before a page that uses personal information opens: the text says what
 * it is used for, and the listener hears agree or disagree. The asking page's tag is not used here.
 */
public class AgreementDialog extends AlertDialog {

    public AgreementDialog(Context context, String pageTag, String text, final PermissionDialogListener listener) {
        super(context);
        setMessage(text);
        setButton(BUTTON_POSITIVE, context.getString(R.string.agree), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClickAgree();
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.disagree), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClickDisagree();
            }
        });
    }

    public interface PermissionDialogListener {
        void onClickAgree();

        void onClickDisagree();
    }
}
