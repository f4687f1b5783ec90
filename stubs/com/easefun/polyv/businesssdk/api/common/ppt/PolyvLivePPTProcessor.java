/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the handler of the live document (PPT) page's messages (see {@link PLVLivePPTProcessor}).
 */
package com.easefun.polyv.businesssdk.api.common.ppt;

import com.plv.business.api.common.ppt.PLVLivePPTProcessor;
import com.plv.business.api.common.ppt.PLVPPTWebView;

public class PolyvLivePPTProcessor extends PLVLivePPTProcessor {

    public PolyvLivePPTProcessor(PLVPPTWebView webView) {
        super(webView);
    }
}
