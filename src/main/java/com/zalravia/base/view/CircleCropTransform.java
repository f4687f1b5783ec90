package com.zalravia.base.view;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transform that crops an image to a circle (round avatars).
 */
public class CircleCropTransform extends CircleCrop {
}
