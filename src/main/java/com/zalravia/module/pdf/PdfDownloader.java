/*
 * Streams a PDF over one shared OkHttp client on a new thread, writing into a .part file that is
 * renamed to the final name only after the whole body is written. Progress, success and error are
 * posted to the main thread through a handler. A cached copy skips the network entirely.
 */
package com.zalravia.module.pdf;

import android.os.Handler;
import android.os.Looper;

import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.course.coursedata.YQPdfInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a course or lesson PDF into the app's files (one file per pair of ids) and reports on
 * the main thread.
 */
public class PdfDownloader {

    /**
     * Calls from a download arrive on the main thread, except onDownloaded for a cached copy,
     * which runs on the caller's thread.
     */
    public interface DownloadCallback {
        void onDownloaded(String path);

        void onProgress(int progress);

        void onError(Throwable error);
    }

    /**
     * Static, so every downloader shares one client and its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A file already downloaded for the ids is used as it is unless overwrite asks for a new copy.
     */
    public void download(int courseId, int lessonId, YQPdfInfo pdfInfo, boolean overwrite, DownloadCallback callback) {
        // Example: course 12, lesson 3 gives files/pdf/12_3.pdf, and the partial download goes to
        // files/pdf/12_3.pdf.part.
        File file = new File(new File(YQUtils.getInstance().getContext().getFilesDir(), "pdf"), courseId + "_" + lessonId + ".pdf");
        File part = new File(file.getPath() + ".part");
        if (file.exists() && !overwrite) {
            // Called directly, not posted, so it runs before download returns.
            callback.onDownloaded(file.getPath());
            return;
        }
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(pdfInfo.getPdfUrl()).build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is turned into an IOException so it takes the
                // same cleanup path as any other failure.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                file.getParentFile().mkdirs();
                // contentLength is -1 when the size is unknown, so no progress is reported then.
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Multiplying before dividing keeps the percentage exact in integer
                            // math: 4096 of 16384 bytes gives 409600 / 16384 = 25.
                            int progress = (int) (done * 100 / total);
                            handler.post(() -> callback.onProgress(progress));
                        }
                    }
                }
                // The rename runs after try-with-resources has closed the output stream, so the
                // file is complete when it gets its final name.
                if (!part.renameTo(file)) {
                    throw new IOException("rename failed");
                }
                handler.post(() -> callback.onDownloaded(file.getPath()));
            } catch (Exception e) {
                part.delete();
                // The final file is deleted too, so a failed overwrite also removes the copy that
                // was there before.
                file.delete();
                handler.post(() -> callback.onError(e));
            }
        }).start();
    }
}
