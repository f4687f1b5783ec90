/*
 * Stand-in for the Ping++ payment SDK, which no registry serves. No payment is made: the activity
 * that asked gets a cancelled result under REQUEST_CODE_PAYMENT, after createPayment returns.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1701;

    public static void createPayment(Activity activity, String charge) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // onActivityResult is protected; this is the call the system makes with a result.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_CANCELED, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
