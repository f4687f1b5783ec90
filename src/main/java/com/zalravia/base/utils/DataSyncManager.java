package com.zalravia.base.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.base.YQBaseApplication;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/** Uploads of the user's files; what it keeps in memory is dropped with the session's caches. */
public class DataSyncManager {

    private static final DataSyncManager INSTANCE = new DataSyncManager();

    private final Map<String, String> cache = new HashMap<>();

    /** Where the last uploaded picture was stored. */
    public String localUri;

    /** Told of each upload's result besides the broadcast listeners, once the caller's turn ends. */
    public UploadCallback uploadCallback;

    public interface UploadCallback {
        void onUploadSuccess(JSONArray resultArray);

        void onUploadFailed();
    }

    /** index: the photo's place in the list being uploaded, as passed to uploadPhoto. */
    public interface UploadPhotoCallback {
        void onUploadSuccess(int index, LocalMedia media);

        void onUploadError(String message);
    }

    public static DataSyncManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Stores the picture under folder in the app's files (the cloud storage is not rebuilt here) and
     * tells the registered listeners its address, as a one-item JSONArray, or that it failed.
     */
    public void uploadPicture(String path, String folder) {
        File source = new File(path);
        File target = new File(new File(YQBaseApplication.getContext().getFilesDir(), folder), source.getName());
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            ListenerManagerEase.getInstance().sendBroadCast(AppConstants.PICTURE_UPLOAD_FAILURE, null);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (uploadCallback != null) {
                    uploadCallback.onUploadFailed();
                }
            });
            return;
        }
        localUri = Uri.fromFile(target).toString();
        ListenerManagerEase.getInstance().sendBroadCast(AppConstants.PICTURE_UPLOAD_SUCCESS, new JSONArray().put(localUri));
        String uri = localUri;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uploadCallback != null) {
                uploadCallback.onUploadSuccess(new JSONArray().put(uri));
            }
        });
    }

    /**
     * Stores a photo of the answer to a question under folder, like uploadPicture; the media's
     * compressed path becomes the stored address, so it is not uploaded again.
     */
    public void uploadPhoto(int index, LocalMedia media, int questionId, String path, String folder,
                            UploadPhotoCallback callback) {
        File source = new File(path);
        File target = new File(new File(YQBaseApplication.getContext().getFilesDir(), folder),
                questionId + "_" + source.getName());
        Handler main = new Handler(Looper.getMainLooper());
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            main.post(() -> callback.onUploadError(e.getMessage()));
            return;
        }
        media.setCompressPath(Uri.fromFile(target).toString());
        main.post(() -> callback.onUploadSuccess(index, media));
    }
}
