package com.zalravia.base.rxbus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps bus subscriptions until their owner disposes them. Null is ignored. */
public class DisposableHelper {

    private static final CompositeDisposable DISPOSABLES = new CompositeDisposable();

    protected DisposableHelper() {
    }

    public static void add(Disposable disposable) {
        if (disposable != null) {
            DISPOSABLES.add(disposable);
        }
    }

    public static void addDisposable(Disposable disposable) {
        add(disposable);
    }

    /** Disposes the subscription and forgets it. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !DISPOSABLES.remove(disposable)) {
            disposable.dispose();
        }
    }

    public static void remove(Disposable disposable) {
        dispose(disposable);
    }
}
