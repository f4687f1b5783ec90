package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;
import com.zalravia.logicprocessor.model.message.YQAd;

/**
 * Banner of ads; its click listener hears the ad that was tapped.
 */
public class YQBanner extends Banner {

    public interface OnAdClickListener {
        void onAdClick(YQAd ad);
    }

    public YQBanner(Context context) {
        super(context);
    }

    public YQBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
