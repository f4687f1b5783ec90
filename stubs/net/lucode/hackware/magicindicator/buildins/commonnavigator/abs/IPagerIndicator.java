/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
 * the mark drawn under the titles. It is told where the titles are and how far the pager has
 * scrolled.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Bounds of each title, by index, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
