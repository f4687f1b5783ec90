package com.zalravia.base.rx;

import com.zalravia.base.rxbus.DisposableHelper;

/** DisposableHelper under the name its callers use. */
public class RxDisposables extends DisposableHelper {

    private RxDisposables() {
    }
}
