package com.zalravia.base.utils;

/**
 * State of the login flow: the flag is set when a new login goes on to choose the exam target.
 */
public class LoginFlowState {

    private static final LoginFlowState INSTANCE = new LoginFlowState();

    private boolean flag;

    private LoginFlowState() {
    }

    public static LoginFlowState getInstance() {
        return INSTANCE;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
