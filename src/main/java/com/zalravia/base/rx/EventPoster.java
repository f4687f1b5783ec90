/*
 * Forwards each post to the RxBus singleton, so the event reaches every RxBus subscriber of its
 * type.
 */
package com.zalravia.base.rx;

import com.zalravia.base.rxbus.RxBus;

/** Posts on the app's one bus. */
public class EventPoster {

    private static final EventPoster INSTANCE = new EventPoster();

    private EventPoster() {
    }

    public static EventPoster getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        RxBus.getInstance().post(event);
    }
}
