/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the chat input of a live room: an EditText whose text is passed through a sensitive-word filter
 * when one is set.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    private OnSensitiveWordFilter sensitiveWordFilter;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSensitiveWordFilter(OnSensitiveWordFilter sensitiveWordFilter) {
        this.sensitiveWordFilter = sensitiveWordFilter;
    }

    /** The text typed, filtered when a filter is set and gives an answer. */
    public String getChatText() {
        String text = getText().toString();
        if (sensitiveWordFilter != null) {
            String filtered = sensitiveWordFilter.onFilter(text);
            if (filtered != null) return filtered;
        }
        return text;
    }

    public interface OnSensitiveWordFilter {
        String onFilter(String text);
    }
}
