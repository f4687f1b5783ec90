/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * reads socket messages into event models; a message that is not such a model gives null.
 */
package com.plv.socket.event;

import com.plv.foundationsdk.utils.PLVGsonUtil;

public class PLVEventHelper {

    public static <T> T toMessageEventModel(String message, Class<T> eventClass) {
        return PLVGsonUtil.fromJson(eventClass, message);
    }

    public static <T> T toEventModel(String listenEvent, String event, String message, Class<T> eventClass) {
        return PLVGsonUtil.fromJson(eventClass, message);
    }
}
