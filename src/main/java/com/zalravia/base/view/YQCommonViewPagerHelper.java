/*
 * Forwards every ViewPager2 page-change event unchanged to a MagicIndicator, so the indicator
 * follows drags, settles and selections. The helper keeps no state; the pager holds the callback.
 */
package com.zalravia.base.view;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Makes an indicator follow a ViewPager2's scrolling and page changes.
 */
public class YQCommonViewPagerHelper {

    /**
     * Each call registers a new callback, so binding the same pager twice delivers every event to
     * the indicator twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
