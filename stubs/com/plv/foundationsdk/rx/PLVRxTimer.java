/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * runs a callback on the main thread after a delay.
 */
package com.plv.foundationsdk.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PLVRxTimer {

    public static Disposable delay(long delayMillis, Consumer<Object> consumer) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
