/*
 * Binds course entries into RecyclerView rows for the free-live column. onCreateViewHolder
 * inflates item_free_live_course, and ItemViewHolder looks up its child views once.
 * onBindViewHolder then reads each entry's course data to load the cover, name and price text,
 * stores the entry as the row's tag, and shows a restarted live animation only for courses flagged
 * as live. Cover opacity follows the night-mode flag that the constructor reads once.
 */
package com.zalravia.homeactivity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.view.YQSemiCircleImageView;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;

public class YQFreeLiveColumnListAdapter extends YQRecyclerViewAdapter<YQTogetherCourseQuery, YQFreeLiveColumnListAdapter.ItemViewHolder> {

    /**
     * Read only in the constructor, so a theme switch after the adapter is built has no effect on
     * the cover alpha until a new adapter is created.
     */
    private boolean nightMode;

    public YQFreeLiveColumnListAdapter(Context context) {
        super(context);
        nightMode = ThemeManager.getInstance().isNightMode();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // items and context come from YQRecyclerViewAdapter; position must be within the current
        // items list.
        YQTogetherCourseQuery column = items.get(position);
        TypedValue typedValue = ThemeAttrResolver.getInstance().resolveAttr(context, R.attr.bg_short_video_default);
        // Applied on every bind because recycled holders keep whatever alpha they were last given.
        applyNightMode(holder);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(typedValue.resourceId);
        ImageLoadUtils.getInstance().loadImage(context, column.getCourseData().getTogetherCover(), requestOptions, holder.coverImage);
        holder.courseName.setText(column.getCourseData().getName());
        // Price is divided as an int, so the fraction is dropped: 1999 becomes "19" and 50 becomes
        // "0".
        holder.courseState.setText(context.getString(R.string.vip_detail_together_price, String.valueOf(column.getCourseData().getPrice() / 100)));
        // Puts the bound entry on the root view so code that holds only the view can read the
        // course back.
        holder.rootView.setTag(column);
        holder.vipTag.setVisibility(View.VISIBLE);
        // Only the value 1 counts as live. Any other value hides the layout, which clears a live
        // badge a recycled holder may still show.
        if (column.getCourseData().getIsNowLive() == 1) {
           holder.liveLayout.setVisibility(View.VISIBLE);
            holder.liveBackground.setBackgroundResource(R.drawable.anim_bg_live_gif);
            // The cast holds only while anim_bg_live_gif is an animation-list drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.liveBackground.getBackground();
            // Stopping first makes start() replay the animation from its first frame instead of
            // being a no-op on a running one.
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable.start();
        } else {
            holder.liveLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_free_live_course, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * 0xa5 is 165 of 255, which dims the cover to about 65% opacity in night mode. 0xff restores
     * it to fully opaque.
     */
    private void applyNightMode(RecyclerView.ViewHolder holder) {
        if (nightMode) {
            ((ItemViewHolder) holder).coverImage.setImageAlpha(0xa5);
        } else {
            ((ItemViewHolder) holder).coverImage.setImageAlpha(0xff);
        }
    }

    class ItemViewHolder extends BaseViewHolder {
        YQSemiCircleImageView coverImage;
        TextView courseName;
        TextView courseState;
        ImageView vipTag;
        LinearLayout liveLayout;
        ImageView liveBackground;
        View rootView;

        /**
         * Looks each child view up once per holder, so binds reuse these references instead of
         * searching the view tree.
         */
        ItemViewHolder(View focusView) {
            super(focusView);
            coverImage = focusView.findViewById(R.id.course_image);
            courseName = focusView.findViewById(R.id.course_name);
            courseState = focusView.findViewById(R.id.course_state);
            vipTag = focusView.findViewById(R.id.iv_vip_tag);
            liveLayout = focusView.findViewById(R.id.ll_live);
            liveBackground = focusView.findViewById(R.id.iv_live_bg);
            rootView = focusView;
        }
    }
}
