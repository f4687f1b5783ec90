/*
 * Lists and deletes the downloaded videos in one folder, where each direct entry stands for one
 * video.
 */
package com.zalravia.course.download.db;

import com.zalravia.extensible.video.model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos downloaded for watching offline: one entry of the folder per video, named by its id.
 */
public class VideoRepository {
    private final File folder;

    VideoRepository(File folder) {
        this.folder = folder;
    }

    public List<VideoItem> getAllVideos() {
        List<VideoItem> videos = new ArrayList<>();
        // Null when the folder does not exist or is not a directory, which yields an empty list.
        String[] names = folder.list();
        if (names != null) {
            for (String name : names) {
                videos.add(new VideoItem(name));
            }
        }
        return videos;
    }

    public void deleteVideo(String videoId) {
        delete(new File(folder, videoId));
    }

    /**
     * Depth-first: children go before their parent, since File.delete cannot remove a non-empty
     * directory.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
