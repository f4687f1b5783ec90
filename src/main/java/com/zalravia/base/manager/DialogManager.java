package com.zalravia.base.manager;

import com.zalravia.base.rxbus.RxBus;

/**
 * Screen-to-screen hand-overs. A string event (such as "MAP_FINISH_ONE_EXERCISE") is posted sticky
 * on the app's bus, so a screen that subscribes later still gets it until it is removed through
 * StickyEventManager.
 */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void postEvent(String event) {
        RxBus.getInstance().postSticky(event);
    }

    public void addEvent(String event) {
        postEvent(event);
    }

    public void sendEvent(String event) {
        postEvent(event);
    }
}
