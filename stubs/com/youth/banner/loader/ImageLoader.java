/*
 * Stand-in for Banner 1.4.x (com.youth.banner), which no registry serves: the caller's way of
 * making and filling the image view of each banner page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
