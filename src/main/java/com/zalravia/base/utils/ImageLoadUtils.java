/*
 * Each load ends in a Glide request tied to the given context, from a URL or a resource id, with
 * RequestOptions where a method takes them, into the given ImageView. The picture picker's
 * ImageEngine methods all go to the plain URL load, so they apply no options. loadUrl and
 * loadImageWithOptions are other names for loadImage with options.
 */
package com.zalravia.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** Loads images into views through Glide; the picture picker's image engine too. */
public class ImageLoadUtils implements ImageEngine {

    private static final ImageLoadUtils INSTANCE = new ImageLoadUtils();

    private ImageLoadUtils() {
    }

    public static ImageLoadUtils getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public void loadUrl(Context context, String url, RequestOptions options, ImageView imageView) {
        loadImage(context, url, options, imageView);
    }

    public void loadImageWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        loadImage(context, url, options, imageView);
    }

    public void loadResource(Context context, int resId, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public void loadImageRes(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadImageUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Plays a GIF resource loopCount times. */
    public void loadGifRes(Context context, int resId, RequestOptions options, ImageView imageView,
                           final int loopCount) {
        // asGif makes Glide decode the resource as an animated GIF, which is what gives the
        // listener a GifDrawable whose loops can be set.
        Glide.with(context).asGif().load(resId).apply(options).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                        boolean isFirstResource) {
                // Returning false lets Glide go on as usual and show any error placeholder from
                // the options.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // The loop count is set before returning false, so Glide then puts the drawable
                // into the view with the count already in place.
                resource.setLoopCount(loopCount);
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        loadImageUrl(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // The picture goes into imageView by the plain URL load, the same as the other picker
        // calls.
        loadImageUrl(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadImageUrl(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImageUrl(context, url, imageView);
    }
}
