/*
 * Subclass of MagicIndicator's CommonNavigator that adds no behaviour of its own; its one
 * constructor only hands the context on.
 */
package com.zalravia.base.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The app's tab navigator for MagicIndicator.
 */
public class CommonNavigatorNew extends CommonNavigator {

    public CommonNavigatorNew(Context context) {
        super(context);
    }
}
