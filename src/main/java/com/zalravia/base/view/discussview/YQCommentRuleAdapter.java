/*
 * Binds each comment rule to a list row: it picks a themed icon by rule type, fills the title and
 * description, and lets rows that have a description expand or collapse a bottom section by
 * tapping. Type 1 gets the remind icon, type 2 the warning icon, and any other type the encourage
 * icon.
 */
package com.zalravia.base.view.discussview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.logicprocessor.model.mission.api.YQCommentRule;

import java.util.List;

public class YQCommentRuleAdapter extends BaseQuickAdapter<YQCommentRule.YQRule, BaseViewHolder> {

    private final static int TYPE_REMIND = 1;
    private final static int TYPE_WARNING = 2;
    private final static int TYPE_ENCOURAGE = 3;

    public YQCommentRuleAdapter(@Nullable List<YQCommentRule.YQRule> data) {
        super(R.layout.item_comment_rule, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder,final YQCommentRule.YQRule rule) {
        int iconResID;
        if (rule.getType() == TYPE_REMIND) {
            iconResID = ThemeAttrResolver.getInstance().resolve(mContext, R.attr.ic_comment_remind).resourceId;
        } else if (rule.getType() == TYPE_WARNING) {
            iconResID = ThemeAttrResolver.getInstance().resolve(mContext, R.attr.ic_warning).resourceId;
        } else {
            iconResID = ThemeAttrResolver.getInstance().resolve(mContext, R.attr.ic_encourage).resourceId;
        }
        holder.setImageResource(R.id.iv_comment_rule_icon, iconResID);
        // An empty name or description clears that view.
        if (!TextUtils.isEmpty(rule.getName())) {
            holder.setText(R.id.tv_comment_rule_title, rule.getName());
        } else {
            holder.setText(R.id.tv_comment_rule_title, "");
        }
        if (!TextUtils.isEmpty(rule.getDesc())) {
            holder.setText(R.id.tv_rule_desc, rule.getDesc());
        } else {
            holder.setText(R.id.tv_rule_desc, "");
        }
        // The right-side area, which holds the open icon, is shown only when the rule has a
        // description.
        holder.setVisible(R.id.ll_comment_rule_right, !TextUtils.isEmpty(rule.getDesc()));
        final ImageView openIcon = holder.getView(R.id.iv_comment_rule_open);
        // Rows are recycled, so every bind starts collapsed with the icon deselected.
        openIcon.setSelected(false);
        holder.setGone(R.id.ll_bottom_desc, false);
        holder.setOnClickListener(R.id.ll_rule_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rules without a description ignore taps; otherwise the icon's selected state
                // decides whether the bottom section is shown.
                if (!TextUtils.isEmpty(rule.getDesc())) {
                    openIcon.setSelected(!openIcon.isSelected());
                    holder.setGone(R.id.ll_bottom_desc, openIcon.isSelected());
                }
            }
        });
    }
}
