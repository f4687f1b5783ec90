/*
 * Shows a sign-in reward dialog built from a list of activity entries passed in the fragment
 * arguments. initParams reads that list, and convertView binds the layout. convertView loads the
 * exclusive image and a success GIF. If the list is non-empty, it then picks the consecutive and
 * cumulative entries by type and shows a bonus line for each whose award day matches the current
 * streak or total. Clicks go to onClick, which dismisses the dialog and, for the continuous-day
 * text, hands the original list to the registered OnReceiveListener.
 */
package com.zalravia.diamond;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.HtmlTextUtils;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.RadioImageView;
import com.zalravia.logicprocessor.model.crystal.ConsecutiveAwards;
import com.zalravia.logicprocessor.model.crystal.CumulativeAwards;
import com.zalravia.logicprocessor.model.crystal.YQSignInActivityListModel;

import java.util.ArrayList;
import java.util.List;

public class YQSignInReceiveDialog extends YQBaseDialogFragment implements View.OnClickListener {

    /**
     * Filled by initParams from the "INTENT_SIGIN_IN_RECEIVE" argument and stays null when the
     * fragment has no arguments; a null or empty list makes convertView stop right after the image
     * and GIF setup.
     */
    private List<YQSignInActivityListModel.ActivityLists> activityLists;
    private static final int TYPE_CONSECUTIVE = 1;//连续签到奖励
    private static final int TYPE_CUMULATIVE = 2;//累计签到奖励
    private RadioImageView exclusiveImage;//奖励的专属图片
    private RelativeLayout contentLayout;//dialog容器
    private LinearLayout dialogLayout;
    private boolean hasPermission;
    /**
     * Set to true only inside convertView. Together with hasCumulativeBonus it decides the
     * divider, shown only when both are true, and the today-bonus area, shown when either is true.
     */
    private boolean hasConsecutiveBonus = false;
    private boolean hasCumulativeBonus = false;
    /**
     * Notified only from the continuous-day click, after dismiss has already been called.
     */
    private OnReceiveListener listener;


    /**
     * Receives the same list that was read from the arguments, passed on unchanged.
     */
    interface OnReceiveListener {
        void onReceive(List<YQSignInActivityListModel.ActivityLists> list);
    }


    /**
     * 寻找点击区域是否在dialog?
     */
    private View findTouchedView(View view, float motionEventX, float motionEventY) {
        // Returns the first touchable, in getTouchables order, whose on-screen rectangle contains
        // the point, or null when none does.
        View targetView = null;
        for (View touchable : view.getTouchables()) {
            if (isPointInView(touchable, motionEventX, motionEventY)) {
                targetView = touchable;
                break;
            }
        }
        return targetView;
    }


    /**
     * 判断该坐标是否,在指定View的范围内
     */
    private boolean isPointInView(View locationView, float motionEventX, float motionEventY) {
        if (locationView == null) {
            return false;
        }
        // The rectangle is built from screen coordinates plus measured size, with inclusive edges.
        // A view at (100, 200) measuring 50 by 30 covers x 100..150 and y 200..230, so the point
        // (150, 230) counts as inside.
        int location[] = new int[2];
        locationView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + locationView.getMeasuredWidth();
        int bottom = top + locationView.getMeasuredHeight();

        return motionEventY >= top && motionEventY <= bottom && motionEventX >= left &&
                motionEventX <= right;
    }


    /**
     * 显示专属图片
     */
    public void loadExclusiveImage() {
        // A null or empty photo URL in the session falls back to the bundled drawable; otherwise
        // the URL is loaded into the same view. exclusiveImage must already be bound by
        // convertView before this runs.
        if (TextUtils.isEmpty(UserSession.getInstance().getSignInGodPhotoUrl())) {
            ImageLoadUtils.getInstance().loadImageRes(YQUtils.getInstance().getContext(), R.drawable.nomal_gad, exclusiveImage);
        } else {
            ImageLoadUtils.getInstance().loadImageUrl(YQUtils.getInstance().getContext(), UserSession.getInstance().
                    getSignInGodPhotoUrl(), exclusiveImage);
        }
    }


    /**
     * 加载成功动画
     */
    private void initLoadPassedAnimation(DialogHolder view) {
        // The GIF is cached on disk as a decoded resource and scaled with fitCenter before being
        // loaded into the success image view.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter();
        ImageView m_imageView = (ImageView) view.findViewById(R.id.iv_gif_topic_result_success);
        ImageLoadUtils.getInstance().loadGifRes(context, R.drawable.bg_gif_topic_result_success
                , options, m_imageView, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in_receive;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment fragment) {
        dialogLayout = (LinearLayout) holder.findViewById(R.id.ll_sign_in_dialog);
        contentLayout = (RelativeLayout) holder.findViewById(R.id.rl_content);
        hasPermission = ThemeManager.getInstance().hasPermission();
        exclusiveImage = (RadioImageView) holder.findViewById(R.id.iv_sign_in_exclusive);
        holder.setOnClickListener(R.id.iv_dialog_sign_in_close, this);
        //初始化,显示今日奖励
        loadExclusiveImage();
        initLoadPassedAnimation(holder);
        // With no activity entries, the continuous-day text gets no click handler and neither
        // bonus line is made visible.
        if (activityLists == null || activityLists.size() == 0) return;
        holder.setOnClickListener(R.id.tv_continuous_day, this);
        TextView left = (TextView) holder.findViewById(R.id.tv_continuous_day);
        List<ConsecutiveAwards> consecutiveAwards = new ArrayList<>();
        List<CumulativeAwards> cumulativeAwards = new ArrayList<>();
        int consecutiveDay = 0;
        int cumulativeDay = 0;
        // If several entries share a type, the last one wins, because each match overwrites the
        // award list and day. The default empty lists mean a missing type simply produces no bonus
        // line.
        for (YQSignInActivityListModel.ActivityLists activityList : activityLists) {
            if (activityList.getType() == TYPE_CONSECUTIVE) {
                consecutiveAwards = activityList.getConsecutiveAwards();
                consecutiveDay = activityList.getConsecutiveDay();
                left.setText(HtmlTextUtils.fromHtml(context.getString(R.string.
                        continuous_sign_in, activityList.getConsecutiveDay())));
            } else if (activityList.getType() == TYPE_CUMULATIVE) {
                cumulativeAwards = activityList.getCumulativeAwards();
                cumulativeDay = activityList.getCumulativeDay();
            }
        }
        TextView consecutiveTxt = (TextView) holder.findViewById(R.id.tv_consecutive_bonus);
        for (ConsecutiveAwards awards : consecutiveAwards) {
            // Only an award whose day equals the current streak is shown: with consecutiveDay 7,
            // an award for day 7 is displayed and awards for days 3 or 14 are skipped. Object type
            // 4 gets the diamond icon and diamond text, and any other type gets the VIP-card icon
            // and days text, both formatted with getObjectNum.
            if (awards.getDay() == consecutiveDay) {
                holder.setVisible(R.id.tv_consecutive_bonus, true);
                hasConsecutiveBonus = true;
                if (awards.getObjectType()==4){
                    consecutiveTxt.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.ic_today_award_diamonds,0,0);
                    holder.setText(R.id.tv_consecutive_bonus, context.getString(R.string.
                            receive_diamond, awards.getObjectNum()));
                }else {
                    consecutiveTxt.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.ic_today_award_vip_card,0,0);
                    holder.setText(R.id.tv_consecutive_bonus, context.getString(R.string.
                            vip_days, awards.getObjectNum()));
                }
            }
        }
        for (CumulativeAwards awards : cumulativeAwards) {
            // Cumulative awards only toggle visibility of their line; no text or icon is set for
            // them here.
            if (awards.getDay() == cumulativeDay) {
                hasCumulativeBonus = true;
                holder.setVisible(R.id.tv_cumulative_bonus, true);
            }
        }
        holder.setVisible(R.id.view_line, hasConsecutiveBonus && hasCumulativeBonus);
        holder.setVisible(R.id.today_bonus_view, hasConsecutiveBonus || hasCumulativeBonus);
    }

    @Override
    public void initParams(Bundle bundle) {
        super.initParams(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            activityLists = arguments.getParcelableArrayList("INTENT_SIGIN_IN_RECEIVE");
        }
    }

    @Override
    public void onClick(View view) {
        // The point tested is dialogLayout's x and y position. When it falls inside a touchable of
        // the clicked view whose id equals contentLayout's, the dialog is dismissed and none of
        // the id-specific branches below run.
        View selectedView = findTouchedView(view, dialogLayout.getX(), dialogLayout.getY());
        if (null != selectedView && selectedView.getId() == contentLayout.getId()) {
            dismiss();
            return;
        }
        if (view.getId() == R.id.iv_dialog_sign_in_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_continuous_day) {
            // Dismissing first means the listener runs while the dialog is already going away.
            dismiss();
            if (listener != null) {
                listener.onReceive(activityLists);
            }
        }
    }

    public void setListener(OnReceiveListener listener) {
        this.listener = listener;
    }
}
