/*
 * Shows short toasts. The static methods take a string resource and use the context held by
 * AccountManager, while the instance method takes the caller's own context and a text.
 */
package com.zalravia.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.zalravia.common.account.AccountManager;

/** Short toasts of a string resource or a text, optionally placed by gravity. */
public class ToastUtils2 {

    private static final ToastUtils2 INSTANCE = new ToastUtils2();

    private ToastUtils2() {
    }

    public static ToastUtils2 getInstance() {
        return INSTANCE;
    }

    public static void show(int resId) {
        Toast.makeText(AccountManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The gravity is set with zero x and y offsets, so the toast sits right at the edge or centre
     * that the gravity names.
     */
    public static void show(int resId, int gravity) {
        Toast toast = Toast.makeText(AccountManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * This is the same as show(resId, gravity), reached under another name.
     */
    public static void showWithGravity(int resId, int gravity) {
        show(resId, gravity);
    }

    public void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
