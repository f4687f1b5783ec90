package com.zalravia.base.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * The app's tab title with a content view of its own layout.
 */
public class YQCommonPagerTitleView extends CommonPagerTitleView {

    public YQCommonPagerTitleView(Context context) {
        super(context);
    }
}
