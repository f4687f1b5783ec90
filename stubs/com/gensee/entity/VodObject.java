/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the details of a recording.
 */
package com.gensee.entity;

public class VodObject {
    private long startTime;

    public long getStartTime() {
        return startTime;
    }
}
