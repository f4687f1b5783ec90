package com.zalravia.data.cache;

import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.logicprocessor.model.message.YQUserMessagesModel;

import java.util.ArrayList;

/** The number of messages fetched and not yet read, kept in preferences so every instance shares it. */
public class UnreadMessageCounter {

    private static final String KEY = "UNREAD_MESSAGE_COUNT";

    public void addMessages(ArrayList<YQUserMessagesModel.Message> messages) {
        int unread = 0;
        for (YQUserMessagesModel.Message message : messages) {
            if (!message.isRead()) {
                unread++;
            }
        }
        PreferenceUtils2.getInstance().putInt(KEY, getUnreadCount() + unread);
    }

    public int getUnreadCount() {
        return PreferenceUtils2.getInstance().getInt(KEY, 0);
    }
}
