/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the recording site. No site service is reached: starting the site does nothing, a recording is
 * found under the id the app asks for, and its details carry no start time.
 */
package com.gensee.vod;

import android.content.Context;

import com.gensee.entity.InitParam;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

public class VodSite {
    private OnVodListener vodListener;

    public static void init(Context context, OnTaskRet ret) {
    }

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener vodListener) {
        this.vodListener = vodListener;
    }

    public void getVodObject(InitParam initParam) {
        if (vodListener != null) vodListener.onVodObject(initParam.getLiveId());
    }

    public void getVodDetail(String vodId) {
        if (vodListener != null) vodListener.onVodDetail(new VodObject());
    }

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onVodErr(int errCode);

        void onIdle();

        void onReset();
    }
}
