/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the recording site. Its service can't be reached from here, so every request is answered with
 * a failed network request.
 */
package com.gensee.vod;

import android.content.Context;

import com.gensee.entity.InitParam;
import com.gensee.entity.VodObject;

public class VodSite {
    /** The code the app reads as a failed network request. */
    private static final int ERR_NETWORK = -104;

    private final Context context;
    private OnVodListener vodListener;

    public VodSite(Context context) {
        this.context = context;
    }

    public void setVodListener(OnVodListener vodListener) {
        this.vodListener = vodListener;
    }

    public void getVodObject(InitParam initParam) {
        if (vodListener != null) vodListener.onVodErr(ERR_NETWORK);
    }

    public void getVodDetail(String vodId) {
        if (vodListener != null) vodListener.onVodErr(ERR_NETWORK);
    }

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onVodErr(int errCode);

        void onIdle();

        void onReset();
    }
}
