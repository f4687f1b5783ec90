/*
 * Binds a list of strings as rows with a title and a check mark, where only the row at
 * selectedPosition shows the check and has its title enabled. setSelectedPosition, removeItem and
 * setItems do not notify the list themselves; only addItems sends its own range-insert
 * notification. The nested transformation is a Glide bitmap transformation that center-crops and
 * then rounds the corners, keying its cache entries by the rounded radius.
 */
package com.zalravia.homeactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.logicprocessor.model.course.YQCourseData;

import java.security.MessageDigest;
import java.util.List;

public class YQlibraryTargetListAdapter extends YQRecyclerViewAdapter<String, YQlibraryTargetListAdapter.TextViewHolder> {
    //选中position
    public int selectedPosition;

    /**
     * Read once, when the adapter is constructed.
     */
    protected boolean darkMode = ThemeManager.getInstance().isDarkMode();

    class TextViewHolder extends BaseViewHolder {
        //文字
        TextView titleView;
        ImageView checkView;


        TextViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            checkView = itemView.findViewById(R.id.check);
        }
    }
    public YQlibraryTargetListAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    private void bindItem(@NonNull TextViewHolder holder, int position) {
        // Binding resets both the check and the enabled state on every call, because recycled
        // holders keep the state of earlier rows.
        String title = items.get(position);
        // 选中状态
        if (selectedPosition == position){
            holder.checkView.setVisibility(View.VISIBLE);
            holder.titleView.setEnabled(true);
        }else {
            holder.checkView.setVisibility(View.GONE);
            holder.titleView.setEnabled(false);
        }
        // A null or empty title clears the text already in the view.
        if (!TextUtils.isEmpty(title)) {
            holder.titleView.setText(title);
        } else {
            holder.titleView.setText("");
        }
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_library_target_text, parent, false));
    }


    public void removeItem(int position) {
        // Out-of-range or negative positions are ignored. No change notification is sent here.
        if (items != null && position >= 0 && position < items.size()) {
            items.remove(position);
        }
    }

    public void setCourses(List<YQCourseData> courses) {
    }

    /**
     * Only stores the index. The caller has to refresh the rows for the check mark to move.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
    }

    public void addItems(List<String> items) {
        // Notifies only the appended range. For example, 5 existing items plus 3 new ones gives
        // notifyItemRangeInserted(5, 3).
        int positionStart = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        bindItem(holder, position);
    }


    class RoundedCornersTransformation extends BitmapTransformation {
        /**
         * 圆角半径
         */
        private float cornerRadius = 0;

        public RoundedCornersTransformation(Context context) {
            this(context, 4);
        }

        public RoundedCornersTransformation(Context context, int cornerRadius) {
            // Converts dp to pixels using the system display density. For example, the default of
            // 4 at density 3 gives 12 pixels.
            this.cornerRadius = cornerRadius * Resources.getSystem().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Center-crops to the requested size first, so the rounded rectangle covers the final
            // output size.
            Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            return roundCorners(pool, bitmap);
        }

        private Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {
            if (null == bitmap) {
                return null;
            }
            // Reuses a pooled ARGB_8888 bitmap of the same size if one is available, and otherwise
            // creates a new one.
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            if (null == result) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The CLAMP shader paints the cropped image only inside the rounded rectangle drawn
            // below.
            paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            // x和y方向使用相同的圆角半径
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key includes the rounded radius, so different radii are cached separately. For
            // example, a radius of 12.0 adds "12" after the class name.
            messageDigest.update(getCacheKey().getBytes(CHARSET));
        }

        public String getCacheKey() {
            return getClass().getName() + Math.round(cornerRadius);
        }
    }
}
