/*
 * Builds one badge-capable title view for each entry of the activity's tabTitles, for the
 * MagicIndicator navigator that setupTabs creates. A title gets a theme-resolved top icon when its
 * text matches one of the localized tab names. Each title also gets a TabClickListener that
 * selects its page and a TabTitleChangeListener that restyles it with the two theme colors passed
 * in. Only the error-library title receives the count badge, whose view is stored on the activity
 * for showErrorCount and hideErrorBadge.
 */
package com.zalravia.map.missionmap;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalravia.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

class TabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Both listener classes go through this field to reach the activity's pager, tab titles and
     * badge.
     */
    final YQQuestionMissionMapActivity activity;
    final TypedValue selectedColor;
    final TypedValue unselectedColor;

    TabNavigatorAdapter(YQQuestionMissionMapActivity activity, TypedValue selector, TypedValue unSelect) {
        this.activity = activity;
        this.selectedColor = selector;
        this.unselectedColor = unSelect;
    }

    @Override
    public int getCount() {
        // buildFragments rebuilds tabTitles before this adapter is attached, so the count matches
        // the fragment list the pager shows.
        return this.activity.tabTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);

        // Returning null leaves the navigator without an indicator line under the tabs.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The activity field is overwritten on every call, so once all titles are built it refers
        // to the last one. The badge rules below are applied while it still refers to the view
        // being built here.
        this.activity.badgeTitleView = new BadgePagerTitleView(context);
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(this.activity);
        commonPagerTitleView.setContentView(R.layout.tab_simple_title_layout);
        this.activity.badgeTitleView.setInnerPagerTitleView(commonPagerTitleView);

        TextView titleView = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
        titleView.setText(this.activity.tabTitles.get(index));

        // Titles are matched by their localized strings, so a branch fires only for text that
        // buildFragments added from the same resources. A title that matches none of them gets no
        // icon.
        if (this.activity.tabTitles.get(index).equals(this.activity.getResources().getString(R.string.funny_challenge))) {
            TypedValue drawableTypedValueAction = new TypedValue();
            this.activity.getTheme().resolveAttribute(R.attr.icon_tab_pattern_barriers_selected, drawableTypedValueAction, true);

            // Only the top drawable is set; a resource id of 0 leaves the left, right and bottom
            // slots empty.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTypedValueAction.resourceId, 0, 0);

        } else if (this.activity.tabTitles.get(index).equals(this.activity.getResources().getString(R.string.practice))) {
            TypedValue drawableTypedValueAction = new TypedValue();
            this.activity.getTheme().resolveAttribute(R.attr.icon_tab_pattern_practices_selected, drawableTypedValueAction, true);

            titleView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTypedValueAction.resourceId, 0, 0);

        } else if (this.activity.tabTitles.get(index).equals(this.activity.getResources().getString(R.string.recite_short_answer))) {
            TypedValue drawableTypedValueAction = new TypedValue();
            this.activity.getTheme().resolveAttribute(R.attr.icon_tab_pattern_recites_selected, drawableTypedValueAction, true);

            titleView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTypedValueAction.resourceId, 0, 0);

            // Building the recite tab hides the favorites guide image, just as selecting that tab
            // does in setupTabs.
            if (this.activity.favoriteGuideView != null) {
                this.activity.favoriteGuideView.setVisibility(View.GONE);
            }
        } else if (this.activity.tabTitles.get(index).equals(this.activity.getResources().getString(R.string.real_exam))) {
            TypedValue drawableTypedValueAction = new TypedValue();
            this.activity.getTheme().resolveAttribute(R.attr.icon_tab_pattern_testpapers_selected, drawableTypedValueAction, true);

            titleView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTypedValueAction.resourceId, 0, 0);

        } else if (this.activity.tabTitles.get(index).equals(this.activity.getResources().getString(R.string.error_library))) {
            TypedValue drawableTypedValueAction = new TypedValue();
            this.activity.getTheme().resolveAttribute(R.attr.icon_tab_pattern_wrongtopics_selected, drawableTypedValueAction, true);

            titleView.setCompoundDrawablesWithIntrinsicBounds(0, drawableTypedValueAction.resourceId, 0, 0);

            // The badge is inflated without a parent and becomes the activity's errorCountBadge,
            // which reportTabIndex, showErrorCount and hideErrorBadge read.
            this.activity.errorCountBadge = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_error_count_badge, null);

            this.activity.badgeTitleView.setBadgeView(this.activity.errorCountBadge);

            // The X offset is measured leftwards from the right edge of the title content and
            // shrinks as tabs are added: 2 tabs give 85dp, 3 give 55dp, 4 give 40dp, and 1 or 5
            // and more give 30dp.
            if (this.activity.tabTitles.size() == 2) {
                this.activity.badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 85)));
            } else if (this.activity.tabTitles.size() == 3) {
                this.activity.badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 55)));
            } else if (this.activity.tabTitles.size() == 4) {
                this.activity.badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 40)));
            } else {
                this.activity.badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 30)));
            }

            // The Y offset of 8 is passed as is, not converted from dp like the X offset.
            this.activity.badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 8));
        }

        commonPagerTitleView.setOnClickListener(new TabClickListener(this, index));

        commonPagerTitleView.setOnPagerTitleChangeListener(new TabTitleChangeListener(this, titleView));

        // With auto-cancel off, the badge stays when its tab is selected; hideErrorBadge hides it
        // instead.
        this.activity.badgeTitleView.setAutoCancelBadge(false);
        return this.activity.badgeTitleView;
    }
}
