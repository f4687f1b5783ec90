/*
 * Each instance starts one asynchronous GET on a shared client in its constructor, decodes the
 * bytes off the main thread with decode, and posts every outcome through its main-looper handler,
 * so onLoaded and onError run on the main thread.
 */
package com.zalravia.extensible.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a picture as soon as it is made and hands the bitmap, or the error, to its callback on
 * the main thread.
 */
public class BitmapRequest {

    /**
     * One client serves all requests, so they share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * maxWidth and maxHeight of 0 keep the picture's size; otherwise it is decoded at the largest
     * power-of-two reduction that still covers them. decodeConfig null decodes with the default
     * config. scaleType is not used for decoding.
     */
    public BitmapRequest(String url, final Callback callback, final int maxWidth, final int maxHeight,
                         ImageView.ScaleType scaleType, final Bitmap.Config decodeConfig) {
        // enqueue returns at once, so the constructor does not wait for the download; the
        // callbacks below run on an OkHttp worker thread, not the main thread.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body is reported with the status code, for
                    // example "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        deliverError(callback, "HTTP " + response.code());
                        return;
                    }
                    final Bitmap bitmap = decode(body.bytes(), maxWidth, maxHeight, decodeConfig);
                    // decodeByteArray returns null when the bytes are not a decodable image.
                    if (bitmap == null) {
                        deliverError(callback, "not a picture");
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(bitmap);
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, e.getMessage());
                }
            }
        });
    }

    private static Bitmap decode(byte[] data, int maxWidth, int maxHeight, Bitmap.Config decodeConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxWidth > 0 || maxHeight > 0) {
            // This first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sampleSize = 1;
            // The sample size doubles while one more halving still leaves each limited side at
            // least its maximum; a side with a maximum of 0 is not limited. Example: 4000x3000
            // with a maximum of 1000x700 gives 2000x1500 at 2 and 1000x750 at 4; at 8 the width
            // would be 500, below 1000, so 4 is kept.
            while ((maxWidth <= 0 || options.outWidth / (sampleSize * 2) >= maxWidth)
                    && (maxHeight <= 0 || options.outHeight / (sampleSize * 2) >= maxHeight)) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
        }
        if (decodeConfig != null) {
            options.inPreferredConfig = decodeConfig;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private void deliverError(final Callback callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new RequestError(message));
            }
        });
    }

    public interface Callback {
        void onLoaded(Bitmap bitmap);

        void onError(RequestError requestError);
    }
}
