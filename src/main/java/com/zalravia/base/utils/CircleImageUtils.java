/*
 * Loads remote images into ImageViews as circles through Glide, and decodes picked photos into
 * bitmaps. loadImage uses Glide's built-in circle crop; loadBorderedAvatar uses the Bordered
 * transformation, which crops to a circle and then strokes a ring on top. decodeUri and decodeFile
 * return null when the image cannot be read, and recycleBitmap frees a bitmap the caller has
 * finished with.
 */
package com.zalravia.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Round avatars, and the bitmaps of picked photos. */
public class CircleImageUtils {

    private CircleImageUtils() {
    }

    /** A round image of the URL, the placeholder while it loads or when it fails. */
    public static void loadImage(ImageView imageView, int placeholderRes, String url) {
        // The same placeholder serves for loading and for errors, so a failed load still shows the
        // default image.
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /** As loadImage, with a ring of the given width (pixels) and colour around the circle. */
    public static void loadBorderedAvatar(ImageView imageView, int placeholderRes, String url, int borderPx,
                                          int borderColor) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transform(new Bordered(borderPx, borderColor))
                        .placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * try-with-resources closes the stream after decoding; an IOException while opening or reading
     * yields null.
     */
    public static Bitmap decodeUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        // A null path returns null without reaching BitmapFactory.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // The isRecycled check makes repeated calls harmless; the bitmap must not be drawn after
        // it is recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private static final class Bordered extends BitmapTransformation {

        private final int borderPx;
        private final int borderColor;

        Bordered(int borderPx, int borderColor) {
            this.borderPx = borderPx;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // circleCrop returns an outWidth by outHeight bitmap from Glide's pool with a
            // transparent outside, and the ring is drawn straight onto it.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderPx);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so the circle is drawn half a border inside the
            // edge to keep the whole ring in the bitmap; for a 100 px image and a 4 px border,
            // radius 50 becomes 48, and the ring covers 46 to 50.
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderPx / 2f, paint);
            return circle;
        }

        /**
         * Glide compares transformations when it reuses cached results, so two instances with the
         * same width and colour must be equal and hash alike.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Bordered && ((Bordered) o).borderPx == borderPx
                    && ((Bordered) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            // Folds both fields into one int; overflow only wraps, and equal fields still give
            // equal hashes.
            return 31 * borderPx + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The disk-cache key carries the class name, width and colour, so avatars with
            // different rings are cached apart; for example, width 4 and colour 0xFFFFFFFF give a
            // key ending in "4:-1".
            messageDigest.update(("CircleImageUtils.Bordered" + borderPx + ":" + borderColor)
                    .getBytes(StandardCharsets.UTF_8));
        }
    }
}
