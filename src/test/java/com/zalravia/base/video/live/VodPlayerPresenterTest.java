package com.zalravia.base.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalravia.base.video.LiveSessionConfig;
import com.zalravia.base.video.view.YQDocView;
import com.zalravia.base.video.view.YQVideoView;
import com.zalravia.player.event.callback.PlaybackControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerPresenterTest {

    @Test
    public void aRecordingPlaysFromTheStartAndReportsItsPositionEachSecond() {
        Context context = RuntimeEnvironment.getApplication();
        LiveSessionConfig config = new LiveSessionConfig();
        config.setLessonKey("vod-7");
        config.setLive(false);
        config.setVideoView(new YQVideoView(context, null));
        config.setDocView(new YQDocView(context, null));
        CallRecorder screen = new CallRecorder();
        VodPlayerPresenter player = new VodPlayerPresenter(config);
        player.setCallback(screen.as(PlaybackControl.class));

        player.startVod();
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.last("onPaused"));   // paused as soon as the recording is initialised

        player.resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(screen.last("onPlaying"));
        assertNotNull(screen.last("onVideoStart"));
        assertEquals(3000, screen.last("onPositionChanged").get(0));

        player.seekTo(60000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(61000, screen.last("onPositionChanged").get(0));
    }
}
