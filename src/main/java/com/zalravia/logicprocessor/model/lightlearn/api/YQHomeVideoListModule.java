/*
 * One model shared by two calls: the group-list answer fills groups, and a single group's video
 * answer fills videos. The list a given answer does not carry stays at its default of null. Video
 * keeps only an id and a name.
 */
package com.zalravia.logicprocessor.model.lightlearn.api;

import com.zalravia.logicprocessor.model.lightlearn.YQVideoGroupBean;

import java.util.ArrayList;

/**
 * 轻学的视频组 (video_group_list) 与一组的视频 (get_video_by_groupid)
 */
public class YQHomeVideoListModule {
    private ArrayList<YQVideoGroupBean> groups;

    private ArrayList<Video> videos;

    public ArrayList<YQVideoGroupBean> getGroups() {
        return groups;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public static class Video {
        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
