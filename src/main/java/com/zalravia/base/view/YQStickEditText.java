package com.zalravia.base.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One box of a verification code input. A paste is not put into the box but handed to the stick
 * listener, which spreads the pasted code over all the boxes.
 */
public class YQStickEditText extends AppCompatEditText {

    private StickListener stickListener;

    public YQStickEditText(Context context) {
        super(context);
    }

    public void setEditTextStickListener(StickListener stickListener) {
        this.stickListener = stickListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && stickListener != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                stickListener.onPaste(text == null ? "" : text.toString());
            }
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface StickListener {
        void onPaste(String text);
    }
}
