/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the live video view, here an empty FrameLayout that shows no stream. Playing reports that it is
 * preparing, gives the play a session id of its own and reports it prepared. The listeners of a
 * running stream (lines, gestures, SEI, logo...) are not kept, as nothing would report to them.
 */
package com.easefun.polyv.livescenes.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyv.businesssdk.api.common.player.listener.IPolyvVideoViewListenerEvent;
import com.plv.business.api.common.player.listener.IPLVVideoViewListenerEvent;
import com.plv.business.model.video.PLVBaseVideoParams;
import com.plv.livescenes.video.api.IPLVLiveListenerEvent;

import java.util.List;

/**
 * Only the prepared, no-live and session-id listeners are stored. playByMode calls the prepared
 * and session-id listeners at once, on the caller's thread, before it returns, whereas a real
 * player reports only after it has loaded the stream. start and pause do nothing. destroy clears
 * the stored listeners and removes all child views. getModleVO and getLinkMicType always return
 * null.
 */
public class PolyvLiveVideoView extends FrameLayout {
    private PLVBaseVideoParams videoParams;
    private int playMode;
    private int linesPos;
    private IPLVVideoViewListenerEvent.OnPreparedListener preparedListener;
    private IPLVLiveListenerEvent.OnNoLiveAtPresentListener noLiveAtPresentListener;
    private IPLVLiveListenerEvent.OnSessionIdChangedListener sessionIdChangedListener;

    public PolyvLiveVideoView(Context context) {
        super(context);
    }

    public PolyvLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playByMode(PLVBaseVideoParams videoParams, int playMode) {
        this.videoParams = videoParams;
        this.playMode = playMode;
        if (preparedListener != null) preparedListener.onPreparing();
        if (sessionIdChangedListener != null) sessionIdChangedListener.onSessionChanged(Long.toString(System.currentTimeMillis(), 36));
        if (preparedListener != null) preparedListener.onPrepared();
    }

    public void start() {
    }

    public void pause() {
    }

    public void destroy() {
        preparedListener = null;
        noLiveAtPresentListener = null;
        sessionIdChangedListener = null;
        removeAllViews();
    }

    public void removeRenderView() {
        removeAllViews();
    }

    public void changeLines(int linesPos) {
        this.linesPos = linesPos;
    }

    public int getLinesPos() {
        return linesPos;
    }

    /** The channel's model, known once a stream has loaded; none here. */
    public ModleVO getModleVO() {
        return null;
    }

    /** The link-mic type of the channel, known once a stream has loaded; none here. */
    public String getLinkMicType() {
        return null;
    }

    /** The screen brightness of the activity's window in percent. */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        return (int) (brightness * 100);
    }

    /** The media volume in percent. */
    public int getVolume() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return maxVolume <= 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / maxVolume;
    }

    public void setOnPreparedListener(IPLVVideoViewListenerEvent.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnNoLiveAtPresentListener(IPLVLiveListenerEvent.OnNoLiveAtPresentListener listener) {
        noLiveAtPresentListener = listener;
    }

    public void setOnErrorListener(IPolyvVideoViewListenerEvent.OnErrorListener listener) {
    }

    public void setOnGetMarqueeVoListener(IPolyvVideoViewListenerEvent.OnGetMarqueeVoListener listener) {
    }

    public void setOnNetworkStateListener(IPLVVideoViewListenerEvent.OnNetworkStateListener listener) {
    }

    public void setOnGestureClickListener(IPLVVideoViewListenerEvent.OnGestureListener listener) {
    }

    public void setOnGestureLeftDownListener(IPLVVideoViewListenerEvent.OnGestureListener listener) {
    }

    public void setOnGestureLeftUpListener(IPLVVideoViewListenerEvent.OnGestureListener listener) {
    }

    public void setOnGestureRightDownListener(IPLVVideoViewListenerEvent.OnGestureListener listener) {
    }

    public void setOnGestureRightUpListener(IPLVVideoViewListenerEvent.OnGestureListener listener) {
    }

    public void setOnVideoPauseListener(IPLVVideoViewListenerEvent.OnVideoPauseListener listener) {
    }

    public void setOnGetLogoListener(IPLVVideoViewListenerEvent.OnGetLogoListener listener) {
    }

    public void setOnSEIRefreshListener(IPLVVideoViewListenerEvent.OnSEIRefreshListener listener) {
    }

    public void setOnRTCPlayEventListener(IPLVLiveListenerEvent.OnRTCPlayEventListener listener) {
    }

    public void setOnLinesChangedListener(IPLVLiveListenerEvent.OnLinesChangedListener listener) {
    }

    public void setOnGetWatermarkVOListener(IPLVLiveListenerEvent.OnGetWatermarkVOListener listener) {
    }

    public void setOnDanmuServerOpenListener(IPLVLiveListenerEvent.OnDanmuServerOpenListener listener) {
    }

    public void setMicroPhoneListener(IPLVLiveListenerEvent.OnMicroPhoneListener listener) {
    }

    public void setOnPPTShowListener(IPLVLiveListenerEvent.OnPPTShowListener listener) {
    }

    public void setOnSupportRTCListener(IPLVLiveListenerEvent.OnSupportRTCListener listener) {
    }

    public void setOnLowLatencyNetworkQualityListener(IPLVLiveListenerEvent.OnLowLatencyNetworkQualityListener listener) {
    }

    public void setOnOnlyAudioListener(IPLVLiveListenerEvent.OnOnlyAudioListener listener) {
    }

    public void setOnSessionIdChangedListener(IPLVLiveListenerEvent.OnSessionIdChangedListener listener) {
        sessionIdChangedListener = listener;
    }

    /** The channel's model: its lines among other things. */
    public static class ModleVO {
        private List<Object> lines;

        public List<Object> getLines() {
            return lines;
        }
    }
}
