/*
 * Shows images from a list of URLs in a full-width ViewPager, with one Glide-loaded ImageView per
 * page and a text index that follows the selected page. The page count comes from the list, while
 * the index denominator comes from imageCount, which is set on its own. Tapping any image closes
 * the dialog.
 */
package com.zalravia.base.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalravia.R;

import java.util.ArrayList;

/**
 * Full-screen pager of images with a "position/count" index; a tap on an image closes it.
 */
public class YQImgViewPageDialog extends YQBaseDialogFragment {

    /**
     * Starts empty, so getCount returns 0 when setImageUrls is never called.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private int imageCount;

    public static YQImgViewPageDialog newInstance() {
        return new YQImgViewPageDialog();
    }

    public YQImgViewPageDialog setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public YQImgViewPageDialog setImageCount(int imageCount) {
        this.imageCount = imageCount;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_img_view_page;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        setFullWidth(true);
        final TextView index = holder.findViewById(R.id.tv_index);
        ViewPager pager = holder.findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its view by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(image).load(imageUrls.get(position)).into(image);
                image.setOnClickListener(v -> dismissAllowingStateLoss());
                // The pager expects instantiateItem to add the view to the container; destroyItem
                // removes that same object.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third page (position 2) with imageCount 5 reads
                // "3/5".
                index.setText((position + 1) + "/" + imageCount);
            }
        });
        // onPageSelected does not fire for the page shown first, so the starting index is set
        // here.
        index.setText("1/" + imageCount);
    }
}
