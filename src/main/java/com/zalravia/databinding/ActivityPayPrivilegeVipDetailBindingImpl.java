package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

/**
 * Has no variables and no observed fields. The binding only holds view references and its flag
 * exists only to track the pending first pass.
 */
public class ActivityPayPrivilegeVipDetailBindingImpl extends ActivityPayPrivilegeVipDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tool_bar and tv_user_name resolve through the imported R class. Every other id resolves
        // through com.zalravia.R.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(com.zalravia.R.id.iv_back, 2);
        sViewsWithIds.put(com.zalravia.R.id.text_title, 3);
        sViewsWithIds.put(com.zalravia.R.id.iv_background, 4);
        sViewsWithIds.put(com.zalravia.R.id.rl_vip_layout, 5);
        sViewsWithIds.put(com.zalravia.R.id.tv_user_header, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(com.zalravia.R.id.tv_user_vip_status, 8);
        sViewsWithIds.put(com.zalravia.R.id.cl_auto_tab, 9);
        sViewsWithIds.put(com.zalravia.R.id.rl_automatic_renew, 10);
        sViewsWithIds.put(com.zalravia.R.id.tv_automatic, 11);
        sViewsWithIds.put(com.zalravia.R.id.rl_vip_order_list, 12);
        sViewsWithIds.put(com.zalravia.R.id.tv_vip_order_list, 13);
        sViewsWithIds.put(com.zalravia.R.id.iv_order_img, 14);
        sViewsWithIds.put(com.zalravia.R.id.guide_line_pay_record, 15);
        sViewsWithIds.put(com.zalravia.R.id.ll_tab_bottom, 16);
        sViewsWithIds.put(com.zalravia.R.id.ll_content_view, 17);
        sViewsWithIds.put(com.zalravia.R.id.rv_card_vip_detail, 18);
        sViewsWithIds.put(com.zalravia.R.id.card_pay_ads, 19);
        sViewsWithIds.put(com.zalravia.R.id.tv_pay_ads, 20);
        sViewsWithIds.put(com.zalravia.R.id.rl_pay_ads_item1, 21);
        sViewsWithIds.put(com.zalravia.R.id.iv_pay_ads_item1, 22);
        sViewsWithIds.put(com.zalravia.R.id.tv_pay_ads_item_title1, 23);
        sViewsWithIds.put(com.zalravia.R.id.rl_pay_ads_item2, 24);
        sViewsWithIds.put(com.zalravia.R.id.iv_pay_ads_item2, 25);
        sViewsWithIds.put(com.zalravia.R.id.tv_pay_ads_item_title2, 26);
        sViewsWithIds.put(com.zalravia.R.id.rv_other_buy_list, 27);
        sViewsWithIds.put(com.zalravia.R.id.tv_order_buy_foot, 28);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPayPrivilegeVipDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 29 slots: 0 is the root and 1 to 28 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityPayPrivilegeVipDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The cast order must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing can mark this binding dirty after construction.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flags makes hasPendingBindings return false after
        // the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones. The constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
