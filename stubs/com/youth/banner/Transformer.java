/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves: the page transformers
 * that setBannerAnimation takes.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    /** Plain sliding pages. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // The ViewPager's own scrolling moves the pages; nothing is added to it.
        }
    }
}
