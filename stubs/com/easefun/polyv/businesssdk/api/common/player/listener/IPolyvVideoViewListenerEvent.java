/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * listeners of the video view.
 */
package com.easefun.polyv.businesssdk.api.common.player.listener;

import com.easefun.polyv.businesssdk.api.common.player.PolyvPlayError;
import com.easefun.polyv.businesssdk.model.video.PolyvLiveMarqueeVO;

public interface IPolyvVideoViewListenerEvent {

    abstract class OnErrorListener {
        public abstract void onError(int what, int extra);

        public abstract void onError(PolyvPlayError error);
    }

    abstract class OnGetMarqueeVoListener {
        public abstract void onGetMarqueeVo(PolyvLiveMarqueeVO marqueeVo);
    }
}
