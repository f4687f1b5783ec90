/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * one page of a shared document: its title and when it is shown (ms from the start).
 */
package com.gensee.entity;

public class PageInfo {
    private String title;
    private long timeStamp;

    public String getTitle() {
        return title;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
