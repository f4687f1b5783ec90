package com.zalravia.base.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard comes up or goes down over an activity, with its height. */
public class SoftKeyboardHelper {

    public interface Callback {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    /**
     * Watches the activity's visible frame: a keyboard covers more than a quarter of the window.
     * Unless keepListening, the watch ends after the first change.
     */
    public static void register(Activity activity, boolean keepListening, Callback callback) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int keyboardHeight = root.getHeight() - frame.bottom;
                boolean nowShown = keyboardHeight > root.getHeight() / 4;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (shown) {
                    callback.onKeyboardShown(keyboardHeight);
                } else {
                    callback.onKeyboardHidden(keyboardHeight);
                }
                if (!keepListening) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
