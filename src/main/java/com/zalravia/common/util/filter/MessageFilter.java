package com.zalravia.common.util.filter;

import android.text.TextUtils;

import com.zalravia.extensible.video.model.ChatMessage;

/**
 * Sorts the chat of a lesson's video: messages with nothing to show go the filtered way.
 */
public class MessageFilter {

    public static boolean isFiltered(ChatMessage message) {
        return TextUtils.isEmpty(message.getContent()) || message.getContent().trim().isEmpty();
    }
}
