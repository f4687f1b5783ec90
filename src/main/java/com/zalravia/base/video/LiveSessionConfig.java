package com.zalravia.base.video;

import android.view.View;

import com.gensee.view.LocalTextureVideoView;

/**
 * What a lesson's player opens with: the lesson key (the live room, recording or channel the
 * video SDK plays), the viewer, the mode and the views the video and document are shown in.
 */
public class LiveSessionConfig {
    private String lessonKey;
    private String nickname;
    private boolean live;
    private boolean localVideo;
    private int roomId;
    private boolean micEnabled;
    private String joinToken;
    private boolean offlineMode;
    private String serviceType;
    private boolean compactMode;
    private View docView;
    private View videoView;
    private LocalTextureVideoView localVideoView;
    private String localRecordId;
    private long userId;
    private String sessionId;

    public void setLessonKey(String lessonKey) {
        this.lessonKey = lessonKey;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public void setJoinToken(String joinToken) {
        this.joinToken = joinToken;
    }

    public String getJoinPassword() {
        return joinToken;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setDocView(View docView) {
        this.docView = docView;
    }

    /** The document view, of the kind the session's SDK shows documents in. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getDocView() {
        return (T) docView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getPlvDocView() {
        return (T) docView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    /** The video view, of the kind the session's SDK plays in. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getVideoView() {
        return (T) videoView;
    }

    public void setLocalVideoView(LocalTextureVideoView localVideoView) {
        this.localVideoView = localVideoView;
    }

    public LocalTextureVideoView getLocalVideoView() {
        return localVideoView;
    }

    public void setLocalRecordId(String localRecordId) {
        this.localRecordId = localRecordId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** A lesson with a room joins the room (Gensee); other live lessons play a channel. */
    public boolean isRoomMode() {
        return roomId != 0;
    }

    public String getLiveId() {
        return lessonKey;
    }

    public String getPlaybackId() {
        return lessonKey;
    }

    public String getChannelId() {
        return lessonKey;
    }

    public boolean isPlayback() {
        return !live;
    }

    /** A live stream starts on its own once prepared. */
    public boolean isAutoPlay() {
        return live;
    }

    /** A local video never buffers, so buffering notices are not shown for it. */
    public boolean isCachingIgnored() {
        return localVideo;
    }

    /** Chat is filtered through the room's sensitive words, which only a room has. */
    public boolean isSensitiveWordFilterEnabled() {
        return isRoomMode();
    }
}
