package com.zalravia.extensible.video.model;

/**
 * A video downloaded for watching offline.
 */
public class VideoItem {
    private String videoId;

    public VideoItem(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
