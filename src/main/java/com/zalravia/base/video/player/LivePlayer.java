package com.zalravia.base.video.player;

import com.zalravia.base.play.view.PlayerMarker;
import com.zalravia.base.video.live.PlayerPresenter;
import com.zalravia.extensible.video.model.AnswerSheet;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.EventInfo;
import com.zalravia.extensible.video.model.JsBridgeMessage;
import com.zalravia.player.event.callback.PlayerController;

/**
 * A live lesson's player as the screen drives it: joins and leaves the room, switches line, sends
 * chat and answers the mic through the live presenter (Gensee room or Polyv channel), and passes
 * what the presenter reports on to the screen's {@link PlayerController}.
 */
public class LivePlayer implements com.zalravia.common.live.player.PlayerController {

    private final PlayerPresenter presenter;

    private PlayerController callback;

    public LivePlayer(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCallback(PlayerController callback) {
        this.callback = callback;
        presenter.attachController(this);
    }

    public void join() {
        presenter.reset();
    }

    public void leave() {
        presenter.onFinish();
    }

    public void rejoin() {
        presenter.onFinish();
        presenter.reset();
    }

    public void pause() {
        presenter.onBackground();
    }

    public void switchLine(int line) {
        presenter.setProgress(line);
    }

    public void sendChat(ChatMessage message) {
        presenter.showChatMessage(message);
    }

    /** Accepting the teacher's invitation opens the mic; refusing closes it. */
    public void replyMicInvite(boolean accept) {
        presenter.setMuted(accept);
    }

    /** The room's sound is off while a phone call is active. */
    public void setPhoneCallActive(boolean active) {
        presenter.setCaching(!active);
    }

    /** Raises (or lowers) the viewer's hand to ask for the mic. */
    public void raiseHand(boolean raised) {
        presenter.setControlsVisible(raised, false);
    }

    /** Sends the viewer's answer to a card the room published. */
    public void submitAnswer(JsBridgeMessage answer) {
        presenter.setSource(answer);
    }

    /** No room reports its document's page count: message 35 (onPage) carries the room's lines. */
    public int getDocPageCount() {
        return 0;
    }

    public PlayerMarker getPlayerView() {
        return presenter.getPlayerView();
    }

    @Override
    public void onPrepare() {
        callback.onMicOpen();
    }

    @Override
    public void onStart() {
        callback.onMicStop();
    }

    @Override
    public void onSeek(int position) {
        callback.onLiveResult(position);
    }

    @Override
    public void onStop(String message) {
        callback.onJoinResult(message);
    }

    @Override
    public void onPause() {
        callback.onLiveVideoStart();
    }

    @Override
    public void onResume() {
        callback.onVideoStopped();
    }

    @Override
    public void onLoading(ChatMessage message) {
        callback.onChatMessage(message);
    }

    @Override
    public void onBuffer(boolean buffering) {
        callback.onChatDisabled(buffering);
    }

    @Override
    public void onSpeed(String message) {
        callback.onLiveStatusMessage(message);
    }

    @Override
    public void onSource(boolean published) {
        callback.onClassStateChanged(published);
    }

    /** A masked message is not shown. */
    @Override
    public void onMute(ChatMessage message) {
    }

    @Override
    public void onFullscreen() {
        callback.onSpeakerOpen();
    }

    @Override
    public void onDoc() {
        callback.onSpeakerClosed();
    }

    @Override
    public void onPage(int count) {
        setLinesCount(count);
    }

    @Override
    public void onReconnecting() {
        callback.onReconnecting();
    }

    @Override
    public void onRecord(boolean success) {
    }

    @Override
    public void onReconnect() {
        callback.onReconnecting();
    }

    @Override
    public void onErrorShow(boolean show) {
        callback.onLivePlayStateChanged(!show);
    }

    @Override
    public void onTime() {
        callback.onMicInvite();
    }

    @Override
    public void onNotice(int code) {
        callback.onNotice(String.valueOf(code));
    }

    @Override
    public void loadChatHistory(EventInfo event) {
        callback.onAnswerSheetReceived(event);
    }

    @Override
    public void onClear(EventInfo event) {
        callback.onAnswerResultReceived(event);
    }

    @Override
    public void addChatMessage(ChatMessage message) {
        callback.onChatMessage(message);
    }

    /** A masked message is not shown. */
    @Override
    public void addFilteredChatMessage(ChatMessage message) {
    }

    @Override
    public void setChatBanned(boolean banned) {
        callback.onChatDisabled(banned);
    }

    @Override
    public void setLiveStatus(boolean live) {
        callback.onClassStateChanged(live);
    }

    @Override
    public void setLinesCount(int count) {
        callback.onLinesCount(count);
    }

    @Override
    public void setVideoAndPptPosition(boolean videoMain) {
        callback.showDocAsMain(!videoMain);
    }

    @Override
    public void showAnswerSheet(AnswerSheet answerSheet) {
        callback.onAnswerSheetReceived(answerSheet);
    }

    @Override
    public void showAnswerResult(AnswerSheet answerSheet) {
        callback.onAnswerResultReceived(answerSheet);
    }

    @Override
    public void showErrorCode(int code) {
        callback.onNotice(String.valueOf(code));
    }

    @Override
    public void showStatusCode(int code) {
        callback.onLiveResult(code);
    }

    @Override
    public void showMessage(String message) {
        callback.onLiveStatusMessage(message);
    }

    @Override
    public void showToast(String message) {
        callback.onJoinResult(message);
    }

    @Override
    public void showStartTips() {
    }
}
