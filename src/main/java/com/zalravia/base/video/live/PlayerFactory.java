/*
 * Picks the presenter from the session config: room mode gives LiveRoomPresenter, otherwise
 * LivePlayerPresenter, both built from that config.
 */
package com.zalravia.base.video.live;

import com.zalravia.base.video.LiveSessionConfig;

/**
 * 播放器工厂
 */
public class PlayerFactory {

    /**
     * 创建播放器业务控制器
     *
     * @param host 播放器父视图
     * @return 播放器业务控制器
     */
    public PlayerPresenter createPresenter(LiveSessionConfig host) {

        return host.isRoomMode() ? new LiveRoomPresenter(host) : new LivePlayerPresenter(host);
    }
}
