package com.zalravia.base.event;

import com.zalravia.base.rxbus.DisposableHelper;

/** DisposableHelper under the name its Kotlin callers use. */
public class DisposableManager extends DisposableHelper {

    private DisposableManager() {
    }
}
