package com.zalravia.base.utils;

import com.zalravia.logicprocessor.model.user.YQLoginBackBean;

/**
 * Carries where the user goes back to after a login: the bean posted last waits here until the
 * login flow reads it.
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private YQLoginBackBean loginBackBean;

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void post(YQLoginBackBean loginBackBean) {
        this.loginBackBean = loginBackBean;
    }

    public YQLoginBackBean getLoginBackBean() {
        return loginBackBean;
    }
}
