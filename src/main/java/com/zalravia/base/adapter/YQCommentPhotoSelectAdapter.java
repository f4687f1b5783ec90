/*
 * Rows are plain square ImageViews built in code, loaded with Glide from each picture's compressed
 * file, or else its original path. setData keeps the caller's list itself and calls no notify
 * method, so the caller must notify after changing it. getItemCount clips the list to maxCount, so
 * positions past the cap are never bound.
 */
package com.zalravia.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.base.YQBaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The grid of pictures picked for a comment, at most maxCount; a tap on one previews it. */
public class YQCommentPhotoSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPreviewListener {
        void onPreview(int position, View view);
    }

    private final YQBaseActivity activity;
    private List<LocalMedia> data = new ArrayList<>();
    /**
     * MAX_VALUE means no cap until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;
    private OnPreviewListener onPreviewListener;

    public YQCommentPhotoSelectAdapter(YQBaseActivity activity) {
        this.activity = activity;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnPreviewListener(OnPreviewListener onPreviewListener) {
        this.onPreviewListener = onPreviewListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // 80 dp in pixels, truncated by the cast: density 2.0 gives 160 px, and density 1.5 gives
        // 120 px.
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(image) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocalMedia media = data.get(position);
        // getCompressPath is null when the picture was not compressed, so the original path is
        // shown then.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(activity).load(path).into((ImageView) holder.itemView);
        // The click reads getAdapterPosition when it happens, not the position bound here, so it
        // stays right after rows move. During a removal it may be NO_POSITION (-1), which is
        // passed on as is.
        holder.itemView.setOnClickListener(v -> {
            if (onPreviewListener != null) {
                onPreviewListener.onPreview(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 12 pictures with maxCount 9 show 9.
        return Math.min(data.size(), maxCount);
    }
}
