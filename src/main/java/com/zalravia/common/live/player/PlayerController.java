/*
 * Declares the callbacks a live player presenter makes on the screen that shows it: playback state
 * (prepare, start, seek, pause, resume, stop, buffering), connection loss and reconnection,
 * documents and pages, chat delivery and banning, answer sheets, and codes or texts to display.
 * The interface fixes no order among the calls.
 */
package com.zalravia.common.live.player;

import com.zalravia.extensible.video.model.AnswerSheet;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.EventInfo;

/**
 * What a live player presenter reports to the screen that shows it. The Gensee room reports through
 * the presenter's handler (message codes), the Polyv channel calls the screen directly.
 */
public interface PlayerController {
    void onPrepare();

    void onStart();

    void onSeek(int position);

    void onStop(String message);

    void onPause();

    void onResume();

    void onLoading(ChatMessage message);

    void onBuffer(boolean buffering);

    void onSpeed(String message);

    void onSource(boolean published);

    void onMute(ChatMessage message);

    void onFullscreen();

    void onDoc();

    void onPage(int count);

    void onReconnecting();

    void onRecord(boolean success);

    void onReconnect();

    void onErrorShow(boolean show);

    void onTime();

    void onNotice(int code);

    void loadChatHistory(EventInfo event);

    void onClear(EventInfo event);

    void addChatMessage(ChatMessage message);

    /**
     * For chat messages that go the filtered way; MessageFilter.isFiltered marks a message so when
     * its content is null, empty or only whitespace.
     */
    void addFilteredChatMessage(ChatMessage message);

    void setChatBanned(boolean banned);

    void setLiveStatus(boolean live);

    void setLinesCount(int count);

    void setVideoAndPptPosition(boolean videoMain);

    void showAnswerSheet(AnswerSheet answerSheet);

    void showAnswerResult(AnswerSheet answerSheet);

    void showErrorCode(int code);

    void showStatusCode(int code);

    void showMessage(String message);

    void showToast(String message);

    void showStartTips();
}
