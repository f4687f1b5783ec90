package com.zalravia.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.Banner;

/**
 * Banner that follows the lifecycle it observes: once started with auto play, it stops playing
 * while its owner is paused and plays again when the owner resumes.
 */
public class YQLifecycleBanner extends Banner implements DefaultLifecycleObserver {

    private boolean autoPlay = true;
    private boolean started;

    public YQLifecycleBanner(Context context) {
        super(context);
    }

    public YQLifecycleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return super.isAutoPlay(autoPlay);
    }

    @Override
    public Banner start() {
        started = true;
        return super.start();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (started && autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopAutoPlay();
    }
}
