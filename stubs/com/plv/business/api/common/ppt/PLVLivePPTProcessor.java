/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the handler of the live document (PPT) page's messages.
 */
package com.plv.business.api.common.ppt;

import com.plv.foundationsdk.web.PLVWebMessageProcessor;

public class PLVLivePPTProcessor extends PLVWebMessageProcessor<PLVLivePPTProcessor.LiveJSCallback> {
    private final PLVPPTWebView webView;

    public PLVLivePPTProcessor(PLVPPTWebView webView) {
        this.webView = webView;
    }

    public interface LiveJSCallback {
        void brushPPT(String message);

        void onPPTStatusChange(String pptJsonString);

        void startOrPause(boolean isStart);

        void backTopActivity();

        void screenBSSwitch(boolean pptShow);

        void reloadVideo();

        void screenPLSwitch(boolean screenShow);
    }
}
