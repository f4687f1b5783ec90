package com.zalravia.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot countdown on the main thread. Java callers set the duration (or interval) and then a
 * listener, which starts the countdown; Kotlin callers use start. When time is up the listener
 * hears onFinish, onGuideFinished and onCancel (each implementer answers one of them) and the
 * finish callback runs. cancel() stops it silently.
 */
public class CountDownHelper {

    public interface GuideDialogListener {
        default void onFinish() {
        }

        default void onGuideFinished() {
        }

        /** The countdown ran out before anyone cancelled it (a request timed out). */
        default void onCancel() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expiry = this::finish;
    private long durationMs;
    private GuideDialogListener listener;
    private Runnable onFinishListener;

    public void setDuration(float seconds) {
        durationMs = (long) (seconds * 1000);
    }

    public void setInterval(float seconds) {
        setDuration(seconds);
    }

    public void setListener(GuideDialogListener listener) {
        this.listener = listener;
        restart();
    }

    public void start(float seconds) {
        setDuration(seconds);
        restart();
    }

    public void start(Runnable onFinish) {
        onFinishListener = onFinish;
        restart();
    }

    public void setOnFinishListener(Runnable onFinish) {
        onFinishListener = onFinish;
    }

    public void cancel() {
        handler.removeCallbacks(expiry);
    }

    private void restart() {
        handler.removeCallbacks(expiry);
        handler.postDelayed(expiry, durationMs);
    }

    private void finish() {
        if (listener != null) {
            listener.onFinish();
            listener.onGuideFinished();
            listener.onCancel();
        }
        if (onFinishListener != null) {
            onFinishListener.run();
        }
    }
}
