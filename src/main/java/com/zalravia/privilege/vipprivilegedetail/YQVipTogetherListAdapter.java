package com.zalravia.privilege.vipprivilegedetail;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.logicprocessor.model.order.YQVipPrivilegeProductModel;

import java.util.List;

/**
 * Binds each TogetherBean into item_vip_course: rounded cover, name, price line and a live badge
 * shown only when getIsNowLive() is 1.
 */
public class YQVipTogetherListAdapter extends BaseQuickAdapter<YQVipPrivilegeProductModel.TogetherBean, BaseViewHolder> {
    public YQVipTogetherListAdapter(@Nullable List<YQVipPrivilegeProductModel.TogetherBean> data) {
        super(R.layout.item_vip_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YQVipPrivilegeProductModel.TogetherBean item) {
        // Corners are rounded by 5dp converted to pixels for the current screen density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(YQUtils.getInstance().dp2px(mContext, 5.0F)));
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        //设置占位图
        options = options.placeholder(R.drawable.bg_vip_course_occupation_map).error(R.drawable.bg_vip_course_occupation_map);
        Glide.with(mContext)
                .load(item.getTogetherCover())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_bg));

        helper.setText(R.id.tv_title, item.getName());
        // Integer division drops the remainder, so a getPrice() of 1999 shows as 19.
        String togetherPrice = mContext.getString(R.string.vip_detail_together_price, String.valueOf(item.getPrice() / 100));
        helper.setText(R.id.tv_vip_status, togetherPrice);

        helper.setVisible(R.id.tv_price, false);

        // Only the item at adapter position 0 gets a 15dp left margin.
        RelativeLayout mParentView = helper.getView(R.id.parent);
        RecyclerView.LayoutParams mRecyclerViewLayoutParams = (RecyclerView.LayoutParams) mParentView.getLayoutParams();
        mRecyclerViewLayoutParams.leftMargin = helper.getAdapterPosition() == 0 ? YQUtils.getInstance().dp2px(mContext, 15.0F) : 0;
        mParentView.setLayoutParams(mRecyclerViewLayoutParams);

        if (item.getIsNowLive() == 1) {
            LinearLayout ll_live = helper.getView(R.id.ll_live);
            ImageView iv_live_bg = helper.getView(R.id.iv_live_bg);
            ll_live.setVisibility(View.VISIBLE);
            // Each bind sets a fresh animation drawable on the background before it is started.
            iv_live_bg.setBackgroundResource(R.drawable.anim_bg_live_gif);
            AnimationDrawable animation = (AnimationDrawable) iv_live_bg.getBackground();
            // start() does nothing while the animation is already running, so stopping first makes
            // it restart from the first frame.
            if (animation.isRunning()) {
                animation.stop();
            }
            animation.start();
        } else {
            helper.getView(R.id.ll_live).setVisibility(View.GONE);
        }
    }
}
