/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * what a video is played with: its options by name.
 */
package com.plv.business.model.video;

import java.util.HashMap;
import java.util.Map;

public class PLVBaseVideoParams {
    private final Map<String, Object> options = new HashMap<>();

    public PLVBaseVideoParams buildOptions(String key, Object value) {
        options.put(key, value);
        return this;
    }
}
