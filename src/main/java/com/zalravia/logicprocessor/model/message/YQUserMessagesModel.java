/*
 * Holds the message list from the user-messages reply. getMessages returns the field unchanged, so
 * it is null when the reply has no "messages" key.
 */
package com.zalravia.logicprocessor.model.message;

import java.util.ArrayList;

/**
 * 用户消息列表
 */
public class YQUserMessagesModel {
    private ArrayList<Message> messages;

    public ArrayList<Message> getMessages() {
        return messages;
    }

    public static class Message {
        private int id;

        /**
         * 1 已读, 0 未读
         */
        private int isRead;

        public int getId() {
            return id;
        }

        /**
         * Only the value 1 counts as read; 0 and every other value read as unread.
         */
        public boolean isRead() {
            return isRead == 1;
        }
    }
}
