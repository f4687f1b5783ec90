/*
 * Saves a bitmap as a JPEG and reports the resulting Uri through SaveImageCallback. saveImage
 * builds a timestamped name, runs the write on the RxJava io scheduler and calls onSaved on the
 * main thread with whatever Uri the background step stored in a shared reference.
 * StorageCompat.useMediaStore() chooses between a MediaStore insert under DCIM and a direct file
 * write. A successful write recycles the bitmap, so callers must not use it afterwards.
 */
package com.zalravia.base.utils

import android.content.ContentValues
import android.content.Context
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.zalravia.base.compat.StorageCompat
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers

object ImageSaver {

    @JvmStatic
    fun saveImage(context: Context?, bitmap: Bitmap?, fromOtherScene: Boolean, callback: SaveImageCallback?) {
        if (bitmap != null && context != null) {
            // The timestamp has seconds resolution, so two saves within one second get the same
            // name.
            val filename = if (fromOtherScene) buildOtherSceneFileName() else buildJpegFileName()
            val format = CompressFormat.JPEG
            // Carries the Uri out of the background lambda to onComplete. It stays null when
            // saving fails, because saveImageInBackground catches the exception and the
            // Completable still completes.
            val uriRef = Ref.ObjectRef<Uri?>()
            // save on a background scheduler, report the result on the main thread
            io.reactivex.Completable.fromAction {
                saveImageInBackground(uriRef, context, bitmap, filename, "image/jpeg", format)
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onComplete() {
                        callback?.onSaved(uriRef.element)
                    }

                    override fun onError(e: Throwable) {}
                })
        } else {
            // onFailed is called only for a null context or bitmap; a failed write arrives as
            // onSaved(null).
            callback?.onFailed()
        }
    }

    private fun saveImageInBackground(
        uriRef: Ref.ObjectRef<Uri?>,
        context: Context,
        bitmap: Bitmap,
        filename: String,
        mimeType: String,
        format: CompressFormat
    ) {
        try {
            uriRef.element = if (StorageCompat.useMediaStore()) {
                saveImageToMediaStore(context, bitmap, filename, mimeType, format)
            } else {
                saveImageToExternalStorage(context, bitmap, format)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveImageToMediaStore(context: Context, bitmap: Bitmap, filename: String, mimeType: String, format: CompressFormat): Uri? {
        val contentResolver = context.contentResolver
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the item is placed under DCIM through RELATIVE_PATH, while older
            // versions need an absolute file path in the DATA column.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        } else {
            contentValues.put(
                    MediaStore.MediaColumns.DATA,
                    Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM
                        + "/" + filename)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri == null) {
            Log.w("YQSaveImageAsFileUtil", "insert: error: uri == null")
            return null
        }
        // use returns null when openOutputStream gave null. An exception while compressing deletes
        // the inserted row before rethrowing, so no empty entry is left behind.
        val written = try {
            openOutputStream(uri, contentResolver)?.use { fos ->
                bitmap.compress(format, 100, fos)
                fos.close()
                bitmap.recycle()
            }
        } catch (e: Exception) {
            contentResolver.delete(uri, null, null)
            throw e
        }
        if (written == null) {
            contentResolver.delete(uri, null, null)
            return null
        }
        return uri
    }

    /**
     * Turns FileNotFoundException into null so the caller can delete the pending row; other
     * exceptions propagate.
     */
    private fun openOutputStream(uri: Uri, contentResolver: ContentResolver): OutputStream? {
        val outputStream: OutputStream?
        try {
            outputStream = contentResolver.openOutputStream(uri)
        } catch (e: FileNotFoundException) {
            Log.e("YQSaveImageAsFileUtil", "save: open stream error: $e")
            return null
        }
        return outputStream
    }

    /**
     * Writes into the app-specific Pictures directory under a timestamp name. It returns null when
     * storage is not mounted or the file cannot be opened, and otherwise returns a file Uri.
     */
    private fun saveImageToExternalStorage(context: Context, finalBitmap: Bitmap?, format: CompressFormat): Uri? {
        val file = "" + Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        if (TextUtils.isEmpty(file)) {
            return null
        }
        val fileName = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + '/' + DateTimeUtils.getInstance().formatDateTimeSecondsStd(System.currentTimeMillis() / 1000) + ".jpeg"
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            return null
        }
        val fileFinal = File(fileName)
        // An existing file with the same name is replaced.
        if (fileFinal.exists()) {
            fileFinal.delete()
        }
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(fileFinal)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
        val uriFinal = Uri.fromFile(fileFinal)
        out.use { out ->
            finalBitmap?.compress(format, 100, out)
            out!!.flush()
            out.close()
            // The bitmap is also inserted into MediaStore, and a scan broadcast is sent for the
            // file so gallery apps pick it up.
            MediaStore.Images.Media.insertImage(context.contentResolver, finalBitmap, fileFinal.toString(), null)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uriFinal
            context.sendBroadcast(intent)
            finalBitmap?.recycle()
        }
        return uriFinal
    }

    private fun buildJpegFileName(): String {
        return DateTimeUtils.getInstance().formatDateTimeSecondsStd(System.currentTimeMillis() / 1000) + ".jpeg"
    }

    private fun buildOtherSceneFileName(): String {
        return DateTimeUtils.getInstance().formatDateTimeSecondsStd(System.currentTimeMillis() / 1000) + "_otherSceneImage.jpeg"
    }
}
