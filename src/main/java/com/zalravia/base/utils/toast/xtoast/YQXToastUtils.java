package com.zalravia.base.utils.toast.xtoast;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's own toast: a styled view (ToastStyles.ToastConfig) shown for a given time at a given
 * place. Each setter returns the toast, so a toast is built and shown in one chain.
 */
public class YQXToastUtils<X extends YQXToastUtils<?>> {

    private final Activity activity;
    private View view;
    private int duration;
    private int gravity;
    private int yOffset;
    private Toast toast;

    public YQXToastUtils(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setStyle(View view) {
        this.view = view;
        return self();
    }

    public X setDuration(int duration) {
        this.duration = duration;
        return self();
    }

    public X setText(int viewId, int resId) {
        return setText(viewId, activity.getString(resId));
    }

    public X setText(int viewId, String text) {
        ((TextView) view.findViewById(viewId)).setText(text);
        return self();
    }

    public X setGravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    public X setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return self();
    }

    /** Toast knows two lengths: a duration over the short one's 2 s shows the long one. */
    public X show() {
        toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
        return self();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
