/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * a socket message the document page asks to send: its event and its value.
 */
package com.plv.livescenes.model.jsbridge;

public class PLVJSBridgeSocketMessageVO {
    public String event;
    public String value;
}
