/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves: told which image
 * (index into the list given to setImages) was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
