/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the web view of a channel's documents (PPT). The document page comes from the SDK's service,
 * which can't be reached from here, so no page loads and nothing is sent to one.
 */
package com.plv.business.api.common.ppt;

import android.content.Context;
import android.util.AttributeSet;

import com.plv.foundationsdk.web.PLVWebMessageProcessor;
import com.plv.foundationsdk.web.PLVWebview;

import java.util.ArrayList;
import java.util.List;

public class PLVPPTWebView extends PLVWebview {
    private final List<PLVWebMessageProcessor<?>> processors = new ArrayList<>();

    public PLVPPTWebView(Context context) {
        super(context);
    }

    public PLVPPTWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadWeb() {
    }

    public void callUpdateWebView(String message) {
    }

    public void callMessage(String type, String message) {
    }

    public void registerProcessor(PLVWebMessageProcessor<?> processor) {
        processors.add(processor);
    }
}
