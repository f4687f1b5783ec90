package com.zalravia.homeactivity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows the go-VIP entry of the mine page and makes its VIP logo pulse from the moment it is
 * made until the home activity is destroyed.
 */
public class VipLogoAnimator {

    public VipLogoAnimator(YQHomeActivity activity, ImageView vipLogo, RelativeLayout goVipLayout) {
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(vipLogo,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f));
        pulse.setDuration(600);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.start();
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                pulse.cancel();
            }
        });
    }
}
