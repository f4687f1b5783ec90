/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the channel's socket. It keeps the login and the listeners; with no socket service to reach it
 * never connects, so it sends nothing and nothing reports to the listeners.
 */
package com.plv.livescenes.socket;

import com.easefun.polyv.livescenes.socket.PolyvSocketWrapper;
import com.plv.socket.impl.PLVSocketMessageObserver;
import com.plv.socket.net.model.PLVSocketLoginVO;

import io.socket.client.Ack;

public class PLVSocketWrapper {
    private final PLVSocketMessageObserver socketObserver = new PLVSocketMessageObserver();
    private PLVSocketLoginVO loginVO;

    /** The one socket, the same object as {@link PolyvSocketWrapper#getInstance()}. */
    public static PLVSocketWrapper getInstance() {
        return PolyvSocketWrapper.getInstance();
    }

    public PLVSocketMessageObserver getSocketObserver() {
        return socketObserver;
    }

    public PLVSocketLoginVO getLoginVO() {
        return loginVO;
    }

    public void login(PLVSocketLoginVO loginVO) {
        this.loginVO = loginVO;
    }

    public void emit(String event, String message) {
    }

    public void emit(String event, String message, Ack ack) {
    }

    public void disconnect() {
    }

    public void destroy() {
        loginVO = null;
    }
}
