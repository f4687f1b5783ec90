/*
 * Forwards the adding and disposing of RxJava Disposables to DisposableHelper; the private
 * constructor leaves only the static calls.
 */
package com.zalravia.base.event;

import com.zalravia.base.rxbus.DisposableHelper;

import io.reactivex.disposables.Disposable;

/** DisposableHelper under the name its Kotlin callers use. */
public class DisposableManager {

    private DisposableManager() {
    }

    public static void add(Disposable disposable) {
        DisposableHelper.add(disposable);
    }

    public static void dispose(Disposable disposable) {
        DisposableHelper.dispose(disposable);
    }
}
