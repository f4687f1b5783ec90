/*
 * Binds a page of id'd views whose slot 1 is an included empty_view_fail layout, held as a nested
 * EmptyViewFailBinding. There are no variables, and the only observed field is that nested binding
 * in local field 0. Invalidation, pending checks and the lifecycle owner are all passed down to
 * it. A pass here only clears this binding's own flags and then runs the nested binding.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class FragmentErrorLibraryPlanBBindingImpl extends FragmentErrorLibraryPlanBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Index 0 is the root that contains the include. The included layout's root fills slot 1
        // and becomes an EmptyViewFailBinding rather than a plain View.
        sIncludes.setIncludes(0, 
            new String[] {"empty_view_fail"},
            new int[] {1},
            new int[] {R.layout.empty_view_fail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_review, 2);
        sViewsWithIds.put(R.id.tv_total_count, 3);
        sViewsWithIds.put(R.id.tv_today_count, 4);
        sViewsWithIds.put(R.id.tv_today_tag, 5);
        sViewsWithIds.put(R.id.tv_add_count, 6);
        sViewsWithIds.put(R.id.error_range_choice_view, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(R.id.ll_list, 9);
        sViewsWithIds.put(R.id.elv_error, 10);
        sViewsWithIds.put(R.id.ll_empty, 11);
        sViewsWithIds.put(R.id.tv_error_question_export, 12);
        sViewsWithIds.put(R.id.vip_open_view, 13);
        sViewsWithIds.put(R.id.vip_effect_view, 14);
        sViewsWithIds.put(R.id.ll_export, 15);
        sViewsWithIds.put(R.id.tv_export_rule, 16);
        sViewsWithIds.put(R.id.tv_export_cost, 17);
        sViewsWithIds.put(R.id.ll_export_bottom, 18);
        sViewsWithIds.put(R.id.tv_export, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentErrorLibraryPlanBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots are used: the root at 0, the include at 1, and the eighteen id'd views at 2
        // to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentErrorLibraryPlanBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ExpandableListView) bindings[10]
            , (com.zalravia.base.view.YQErrorRangeChoiceView) bindings[7]
            , (com.zalravia.databinding.EmptyViewFailBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.zalravia.base.view.YQVipTakeEffectView) bindings[14]
            , (com.zalravia.base.view.YQVipOpenView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This marks layoutNoNetwork as contained in this binding, which ViewDataBinding uses to
        // route the nested binding's rebinds through this one.
        setContainedBinding(this.layoutNoNetwork);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well means a full refresh also redraws the included
        // layout.
        layoutNoNetwork.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts too, so a caller waiting on this binding also
        // waits for the include.
        if (layoutNoNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included layout's lifecycle-aware bindings in step with
        // this page.
        layoutNoNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the nested binding, and any other id is ignored by returning
                // false.
                return onChangeLayoutNoNetwork((com.zalravia.databinding.EmptyViewFailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNoNetwork(com.zalravia.databinding.EmptyViewFailBinding LayoutNoNetwork, int fieldId) {
        // Only field id 0, which signals that all properties changed, sets bit 0x1; notifications
        // for specific property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The nested binding runs after this binding's flags are cleared, so its own dirty bits
        // decide whether it touches its views.
        executeBindingsOn(layoutNoNetwork);
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNoNetwork
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
