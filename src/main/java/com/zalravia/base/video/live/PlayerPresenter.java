/*
 * Base class for player presenters. Subclasses post Message codes to a PresenterHandler, which
 * looks up the presenter on the handler's looper thread and calls the matching PlayerController
 * callback. The controller is set through attachController, which also takes the context from
 * AccountManager; until it is set, every message is dropped. Subclasses supply the abstract
 * operations for player state, view, source, caching, mute and chat, and may override the empty
 * background and foreground hooks.
 */
package com.zalravia.base.video.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalravia.base.play.view.PlayerMarker;
import com.zalravia.common.live.player.PlayerController;
import com.zalravia.common.account.AccountManager;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.extensible.video.model.EventInfo;
import com.zalravia.extensible.video.model.JsBridgeMessage;

import java.lang.ref.WeakReference;

/**
 * 播放器业务控制基类，通过 {@link PresenterHandler} 将消息转发给
 * {@link com.zalravia.common.live.player.PlayerController PlayerController}
 */
public abstract class PlayerPresenter {

    /**
     * {@link #handler PresenterHandler}消息码
     */
    static final int MSG_PREPARE = 21;
    /**
     * Codes start at MSG_PREPARE = 21 and increase. Each handled code maps to a single controller
     * call in PresenterHandler.handleMessage, so a new code needs both a constant here and a case
     * there.
     */
    static final int MSG_START = 22;
    static final int MSG_SEEK = 23;
    static final int MSG_STOP = 24;
    static final int MSG_PAUSE = 25;
    static final int MSG_RESUME = 26;
    static final int MSG_LOADING = 27;
    static final int MSG_BUFFER = 28;
    static final int MSG_SPEED = 29;
    static final int MSG_SOURCE = 30;
    static final int MSG_CHAT = 31;
    static final int MSG_MUTE = 32;
    static final int MSG_FULLSCREEN = 33;
    static final int MSG_DOC = 34;
    static final int MSG_PAGE = 35;
    static final int MSG_QA = 36;
    static final int MSG_RECORD = 37;
    static final int MSG_RECONNECT = 38;
    static final int MSG_ERROR_SHOW = 39;
    static final int MSG_TIME = 40;
    static final int MSG_NOTICE = 41;
    static final int MSG_EXIT = 43;
    static final int MSG_CLEAR = 44;

    /**
     * 应用上下文
     */
    Context context;

    /**
     * 播放器 handler 控制
     */
    PresenterHandler handler;

    /**
     * 外部接口 回调控制
     */
    public PlayerController controller;

    /**
     * 设置回调控制，并获取应用上下文
     *
     * @param controller 外部接口 回调控制
     */
    public void attachController(PlayerController controller) {
        // Any message handled before this assignment is dropped by the null check in
        // handleMessage, so this call has to come before the first message the controller should
        // see.
        this.controller = controller;
        // The context comes from the AccountManager singleton, not from the controller argument.
        this.context = AccountManager.getInstance().get();
    }

    public abstract void reset();

    public abstract void onFinish();

    public abstract void setProgress(int progress);

    /**
     * 获取播放器信息/状态
     */
    public abstract PlayerMarker getPlayerView();

    public abstract int currentState();

    public abstract boolean isPlaying();

    public abstract void setCaching(boolean caching);

    public abstract void setSource(JsBridgeMessage source);

    /**
     * 控制器显示影藏
     *
     * @param visible 是否可见
     * @param locked  是否锁定
     */
    public abstract void setControlsVisible(boolean visible, boolean locked);

    /**
     * 设置禁言
     *
     * @param mute 禁言
     */
    public abstract void setMuted(boolean mute);

    /**
     * 显示聊天信息
     *
     * @param message 聊天信息
     */
    public abstract void showChatMessage(ChatMessage message);

    /**
     * Empty by default, so callers can invoke it on any presenter; subclasses that need background
     * handling override it.
     */
    public void onBackground() {

    }

    /**
     * Same as onBackground: a no-op unless a subclass overrides it.
     */
    public void onForeground() {

    }

    /**
     * 处理播放器控制信息
     */
    static class PresenterHandler extends Handler {

        /**
         * Held weakly so that messages still queued do not keep a finished presenter reachable;
         * once it is collected, handleMessage ignores every message.
         */
        WeakReference<PlayerPresenter> presenterRef;

        /**
         * Uses Handler's no-argument constructor, so it binds to the Looper of the creating
         * thread; every handleMessage call, and therefore every controller callback, runs on that
         * thread.
         */
        PresenterHandler(PlayerPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {

            // Drops the message when the presenter has been collected, with no retry or queueing.
            if (null == presenterRef || null == presenterRef.get()) {
                return;
            }

            // A presenter without an attached controller silently discards messages, so anything
            // sent before attachController is lost.
            if (null == presenterRef.get().controller) {
                return;
            }

            // Each case reads its payload from a fixed slot. MSG_SEEK uses arg1; the other cases
            // with data cast obj to String, Boolean, Integer, ChatMessage or EventInfo. A sender
            // must therefore put that exact type in obj or the cast throws ClassCastException. For
            // example, MSG_PAGE with obj = 3 calls onPage(3).
            switch (msg.what) {
                case MSG_PREPARE:
                    presenterRef.get().controller.onPrepare();
                    break;
                case MSG_START:
                    presenterRef.get().controller.onStart();
                    break;
                case MSG_SEEK:
                    presenterRef.get().controller.onSeek(msg.arg1);
                    break;
                case MSG_STOP:
                    presenterRef.get().controller.onStop((String) msg.obj);
                    break;
                case MSG_PAUSE:
                    presenterRef.get().controller.onPause();
                    break;
                case MSG_RESUME:
                    presenterRef.get().controller.onResume();
                    break;
                case MSG_LOADING:
                    presenterRef.get().controller.onLoading((ChatMessage) msg.obj);
                    break;
                case MSG_BUFFER:
                    presenterRef.get().controller.onBuffer((Boolean) msg.obj);
                    break;
                case MSG_SPEED:
                    presenterRef.get().controller.onSpeed((String) msg.obj);
                    break;
                case MSG_SOURCE:
                    presenterRef.get().controller.onSource((Boolean) msg.obj);
                    break;
                case MSG_MUTE:
                    presenterRef.get().controller.onMute((ChatMessage) msg.obj);
                    break;
                case MSG_FULLSCREEN:
                    presenterRef.get().controller.onFullscreen();
                    break;
                case MSG_DOC:
                    presenterRef.get().controller.onDoc();
                    break;
                case MSG_PAGE:
                    presenterRef.get().controller.onPage((Integer) msg.obj);
                    break;
                case MSG_QA:
                    presenterRef.get().controller.onReconnecting();
                    break;
                case MSG_RECORD:
                    presenterRef.get().controller.onRecord((Boolean) msg.obj);
                    break;
                case MSG_RECONNECT:
                    presenterRef.get().controller.onReconnect();
                    break;
                case MSG_ERROR_SHOW:
                    presenterRef.get().controller.onErrorShow((Boolean) msg.obj);
                    break;
                case MSG_TIME:
                    presenterRef.get().controller.onTime();
                    break;
                case MSG_NOTICE:
                    presenterRef.get().controller.onNotice((Integer) msg.obj);
                    break;
                case MSG_EXIT:
                    presenterRef.get().controller.loadChatHistory((EventInfo) msg.obj);
                    break;
                case MSG_CLEAR:
                    presenterRef.get().controller.onClear((EventInfo) msg.obj);
                    break;
            }

            // Runs after dispatch for every code. Codes with no case, such as MSG_CHAT, reach only
            // this base Handler call and no controller method.
            super.handleMessage(msg);
        }
    }
}
