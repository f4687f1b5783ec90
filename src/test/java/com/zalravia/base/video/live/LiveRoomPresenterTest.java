package com.zalravia.base.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalravia.base.video.LiveSessionConfig;
import com.zalravia.base.video.view.YQDocView;
import com.zalravia.base.video.view.YQVideoView;
import com.zalravia.common.live.player.PlayerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomPresenterTest {

    @Test
    public void aRoomLessonJoinsItsRoomAndLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        LiveSessionConfig config = new LiveSessionConfig();
        config.setLessonKey("room-3");
        config.setLive(true);
        config.setRoomId(3);
        config.setVideoView(new YQVideoView(context, null));
        config.setDocView(new YQDocView(context, null));
        CallRecorder screen = new CallRecorder();
        PlayerPresenter presenter = new PlayerFactory().createPresenter(config);
        assertTrue(presenter instanceof LiveRoomPresenter);
        presenter.attachController(screen.as(PlayerController.class));

        presenter.reset();
        ShadowLooper.idleMainLooper();
        assertEquals("加入成功", screen.last("onStop").get(0));

        presenter.onFinish();
        ShadowLooper.idleMainLooper();
        assertEquals(0, screen.last("onSeek").get(0));
    }
}
