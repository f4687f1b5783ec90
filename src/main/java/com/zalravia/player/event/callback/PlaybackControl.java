package com.zalravia.player.event.callback;

import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.LocalPage;

import java.util.List;

/**
 * What a recording's player reports to the screen that shows it, and the seek the screen makes.
 */
public interface PlaybackControl {
    void seekTo(long position);

    /** The recording is ready: its length (ms), and whether no network was found to play it. */
    void onReplayInit(long durationMs, boolean restored);

    /** A seek ended at time (ms). */
    void onReplayPositionUpdate(int time);

    void onPlaying();

    void onPaused();

    void onBuffering();

    void onPositionChanged(int position);

    void onVideoStart();

    void onRecordedVideoEnd();

    void onRecorderPlayStop();

    void onChatHistory(List<ChatMessage> list);

    void onHistoryMessages(List<ChatMessage> list);

    void onLocalPages(List<LocalPage> list);

    /** The recording's details: its node (its start, in seconds of UTC+8), whose notes the lesson has. */
    void loadCourseNotes(long nodeId);

    void onNetworkError();
}
