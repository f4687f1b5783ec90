package com.zalravia.player.event.callback;

import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.JsBridgeMessage;

/**
 * What a live lesson's player reports to the screen that shows it: joining and leaving the room,
 * chat, the mic, the video and the document, and the answer cards.
 */
public interface PlayerController {
    void onJoinResult(String msg);

    void onReconnecting();

    /** The room ended for the viewer: 2 kicked out, 1, 3, 4, 5 the lesson over, 14 logged in elsewhere. */
    void onLiveResult(int result);

    void onVideoModeChanged(boolean isVideo);

    /** Puts the document (true) or the video in the large view. */
    void showDocAsMain(boolean docMain);

    void onChatDisabled(boolean disabled);

    void onSpeakerOpen();

    void onSpeakerClosed();

    void onMicInvite();

    void onMicOpen();

    void onMicStop();

    void onLiveMicClose();

    void onMicStatusMessage(String msg);

    void onLiveStatusMessage(String msg);

    void onLiveVideoStart();

    void onVideoStopped();

    void onLivePlayStateChanged(boolean isPlaying);

    void onChatMessage(ChatMessage m);

    void onNoteMessage(ChatMessage m);

    void onDocPageChanged(int pptIndex);

    void onDocLoaded(int offset);

    void onDocPageLoaded(int time);

    void onDocPageSwitched(int pageIndex);

    void onDocSwipe(boolean result);

    void onAnswerCountChanged(int page);

    void onClassStateChanged(boolean begin);

    void onAnswerSheetReceived(JsBridgeMessage message);

    void onAnswerResultReceived(JsBridgeMessage message);

    void onLeaveRoom();

    void onNotice(String notice);

    void onOnlineCountChanged(int count);

    /** The room's lines: two or more can be switched between. */
    void onLinesCount(int count);
}
