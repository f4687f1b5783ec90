/*
 * Receives the outcome of ImageSaver.saveImage: a Uri, which may be null, or a failure.
 */
package com.zalravia.base.utils

import android.net.Uri

interface SaveImageCallback {
    fun onSaved(uri: Uri?)
    fun onFailed()
}
