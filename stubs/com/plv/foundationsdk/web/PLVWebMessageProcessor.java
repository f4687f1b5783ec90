/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the base of the handlers of a web page's messages, which pass them to the app's callback.
 */
package com.plv.foundationsdk.web;

public abstract class PLVWebMessageProcessor<T> {
    protected T jsCallback;

    public void registerJSHandler(T jsCallback) {
        this.jsCallback = jsCallback;
    }
}
