package com.zalravia.extensible.video.model;

/**
 * One page of a lesson's documents on the video's time axis.
 */
public interface LocalPage {
    /** When the page is shown, in seconds from the start of the video. */
    int getTime();

    String getTitle();
}
