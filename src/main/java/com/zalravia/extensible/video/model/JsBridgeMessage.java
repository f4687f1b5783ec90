package com.zalravia.extensible.video.model;

/**
 * A message between the lesson's live room and its answer-sheet page: its data is the SDK's own
 * object (a Gensee vote, a Polyv socket message) or the page's JSON.
 */
public class JsBridgeMessage {
    protected Object data;

    public Object getData() {
        return data;
    }
}
