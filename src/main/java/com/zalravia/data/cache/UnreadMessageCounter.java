package com.zalravia.data.cache;

import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.logicprocessor.model.message.YQUserMessagesModel;

import java.util.ArrayList;

/** The number of messages fetched and not yet seen, kept in preferences so every instance shares it. */
public class UnreadMessageCounter {

    private static final String KEY = "UNREAD_MESSAGE_COUNT";

    public void addMessages(ArrayList<YQUserMessagesModel.Message> messages) {
        PreferenceUtils2.getInstance().putInt(KEY, getUnreadCount() + messages.size());
    }

    public int getUnreadCount() {
        return PreferenceUtils2.getInstance().getInt(KEY, 0);
    }
}
