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

        public int getId() {
            return id;
        }
    }
}
