/*
 * Builds the binding for a layout with a ConstraintLayout root and 21 child views found by
 * resource id. A static table gives each id a slot from 1 to 21. mapBindings fills a 22-slot array
 * in one pass over the view tree, and the private constructor casts each slot into the matching
 * superclass field. After that, a one-bit dirty flag under the object's lock is the only state,
 * and executeBindings just clears it, since nothing is bound to write.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class ActivityUserErrorKnowledgePlanBBindingImpl extends ActivityUserErrorKnowledgePlanBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and lower than the array size given to mapBindings; adding a
        // view here means taking slot 22 and raising that size to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_error_question_manage, 3);
        sViewsWithIds.put(R.id.tv_total_count, 4);
        sViewsWithIds.put(R.id.today_error_layout, 5);
        sViewsWithIds.put(R.id.tv_today_count, 6);
        sViewsWithIds.put(R.id.rl_error_all_view, 7);
        sViewsWithIds.put(R.id.cl_review, 8);
        sViewsWithIds.put(R.id.choice_view, 9);
        sViewsWithIds.put(R.id.fl_list_container, 10);
        sViewsWithIds.put(R.id.lv_knowledge, 11);
        sViewsWithIds.put(R.id.empty_layout, 12);
        sViewsWithIds.put(R.id.login_tip_view, 13);
        sViewsWithIds.put(R.id.vip_open_view, 14);
        sViewsWithIds.put(R.id.vip_take_effect_view, 15);
        sViewsWithIds.put(R.id.bottom_tip_layout, 16);
        sViewsWithIds.put(R.id.ll_export_bar, 17);
        sViewsWithIds.put(R.id.tv_export_rule, 18);
        sViewsWithIds.put(R.id.tv_export_cost, 19);
        sViewsWithIds.put(R.id.ll_export_bottom, 20);
        sViewsWithIds.put(R.id.tv_export_text, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUserErrorKnowledgePlanBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is slot 0 for the root plus slots 1 to 21 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityUserErrorKnowledgePlanBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so bottomTipLayout
        // comes first but is slot 16; for example, R.id.iv_back maps to 2, so bindings[2] becomes
        // ivBack, the seventh argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (com.zalravia.base.view.YQErrorChoiceView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (com.zalravia.login.moduleSplash.YQLoginTipView) bindings[13]
            , (android.widget.ListView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.zalravia.base.view.YQVipOpenView) bindings[14]
            , (com.zalravia.base.view.YQVipTakeEffectView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped children were found by id.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later lookup from the root view returns this
        // object.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist, so any id is accepted and reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
