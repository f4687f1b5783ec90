package com.zalravia.base.event;

import com.zalravia.base.rxbus.RxBus;

/** Removes a sticky string event (one posted through DialogManager) from the bus. */
public class StickyEventManager {

    private static final StickyEventManager INSTANCE = new StickyEventManager();

    private StickyEventManager() {
    }

    public static StickyEventManager getInstance() {
        return INSTANCE;
    }

    public void removeEvent(String event) {
        RxBus.getInstance().removeStickyEvent((Object) event);
    }
}
