package com.zalravia.base.video.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.easefun.polyv.livescenes.video.PolyvLiveVideoView;
import com.plv.business.api.common.ppt.PLVPPTWebView;
import com.zalravia.base.video.LiveSessionConfig;
import com.zalravia.common.live.player.PlayerController;
import com.zalravia.extensible.video.model.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerPresenterTest {

    @Test
    public void aChannelLessonLogsInPlaysAndGetsItsOwnChatBack() {
        Context context = RuntimeEnvironment.getApplication();
        LiveSessionConfig config = new LiveSessionConfig();
        config.setLessonKey("channel-9");
        config.setLive(true);
        config.setNickname("Li");
        config.setUserId(1000000042L);
        config.setVideoView(new PolyvLiveVideoView(context));
        config.setDocView(new PLVPPTWebView(context));
        CallRecorder screen = new CallRecorder();
        PlayerPresenter presenter = new PlayerFactory().createPresenter(config);
        assertTrue(presenter instanceof LivePlayerPresenter);
        presenter.attachController(screen.as(PlayerController.class));

        presenter.reset();
        ShadowLooper.idleMainLooper();
        assertEquals("加入成功", screen.last("showToast").get(0));
        assertEquals(true, screen.last("setLiveStatus").get(0));

        ChatMessage mine = new ChatMessage();
        mine.setContent("hello");
        presenter.showChatMessage(mine);
        ChatMessage back = (ChatMessage) screen.last("addChatMessage").get(0);
        assertEquals("hello", back.getContent());
        assertEquals(1000000042L, back.getSenderId());

        presenter.onFinish();
        int calls = screen.calls.size();
        presenter.showChatMessage(mine);
        assertEquals(calls, screen.calls.size());   // the socket is gone after finishing
    }
}
