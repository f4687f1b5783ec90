/*
 * Binds the mission plan page: a seventeen-slot array holds the root, a LinearLayout, four
 * included layouts and eleven views with ids, which the private constructor casts into the
 * parent's fields. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass on to the four nested bindings. onFieldChange turns a whole-object change reported by
 * nested binding n, for n from 0 to 3, into dirty bit n. The page has no variables of its own, so
 * a pass clears its flags and then runs the nested passes.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class ActivityMissionNewPlanBBindingImpl extends ActivityMissionNewPlanBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(1, ...) places the four included layouts inside slot 1, the LinearLayout,
        // and puts their bindings in slots 2 to 5, matching the casts in the private constructor;
        // 17 is the total slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_mission_header", "mission_empty_view_plan_b", "recite_empty_view_plan_b", "empty_view_fail"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.layout_mission_header, R.layout.mission_empty_view_plan_b, R.layout.recite_empty_view_plan_b, R.layout.empty_view_fail});
        sViewsWithIds = new SparseIntArray();
        // Plain views take slots 6 to 16, after the root, the LinearLayout and the four includes.
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.rg_tab_menu, 8);
        sViewsWithIds.put(R.id.rb_mission, 9);
        sViewsWithIds.put(R.id.rb_recite, 10);
        sViewsWithIds.put(R.id.tv_right_menu, 11);
        sViewsWithIds.put(R.id.layout_new_plan_tip, 12);
        sViewsWithIds.put(R.id.tv_change_plan, 13);
        sViewsWithIds.put(R.id.rl_recite_new, 14);
        sViewsWithIds.put(R.id.mission_list, 15);
        sViewsWithIds.put(R.id.recite_list, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMissionNewPlanBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMissionNewPlanBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 local fields, one per nested binding; onFieldChange receives each one's
        // index as localFieldId.
        super(bindingComponent, root, 4
            , (com.zalravia.databinding.MissionEmptyViewPlanBBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (com.zalravia.databinding.EmptyViewFailBinding) bindings[5]
            , (com.zalravia.databinding.ReciteEmptyViewPlanBBinding) bindings[4]
            , (com.zalravia.databinding.LayoutMissionHeaderBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of each nested one, so a rebind requested by a nested
        // binding is routed through this binding.
        setContainedBinding(this.missionHeader);
        setContainedBinding(this.layoutMissionEmpty);
        setContainedBinding(this.layoutReciteEmpty);
        setContainedBinding(this.layoutNoNetwork);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, invalidate all; each nested binding is invalidated too, so the
                // next pass refreshes all of them.
                mDirtyFlags = 0x10L;
        }
        missionHeader.invalidateAll();
        layoutMissionEmpty.invalidateAll();
        layoutReciteEmpty.invalidateAll();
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
        // The page is pending also when only a nested binding is, even with this binding's own
        // flags clear.
        if (missionHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutMissionEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutReciteEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutNoNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each nested binding gets the same owner, so every included layout follows this page's
        // lifecycle.
        missionHeader.setLifecycleOwner(lifecycleOwner);
        layoutMissionEmpty.setLifecycleOwner(lifecycleOwner);
        layoutReciteEmpty.setLifecycleOwner(lifecycleOwner);
        layoutNoNetwork.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the nested binding: 0 header, 1 mission empty, 2 recite empty, 3 no
        // network; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMissionHeader((com.zalravia.databinding.LayoutMissionHeaderBinding) object, fieldId);
            case 1 :
                return onChangeLayoutMissionEmpty((com.zalravia.databinding.MissionEmptyViewPlanBBinding) object, fieldId);
            case 2 :
                return onChangeLayoutReciteEmpty((com.zalravia.databinding.ReciteEmptyViewPlanBBinding) object, fieldId);
            case 3 :
                return onChangeLayoutNoNetwork((com.zalravia.databinding.EmptyViewFailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMissionHeader(com.zalravia.databinding.LayoutMissionHeaderBinding MissionHeader, int fieldId) {
        // Only fieldId 0, the whole-object change, sets bit 0x1 and reports that a rebind is
        // needed; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMissionEmpty(com.zalravia.databinding.MissionEmptyViewPlanBBinding LayoutMissionEmpty, int fieldId) {
        // The same rule applies to the mission empty layout with bit 0x2, the recite empty layout
        // with 0x4 and the no network layout with 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutReciteEmpty(com.zalravia.databinding.ReciteEmptyViewPlanBBinding LayoutReciteEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoNetwork(com.zalravia.databinding.EmptyViewFailBinding LayoutNoNetwork, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested passes run, so a change reported during them
            // leaves this binding dirty for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Nested passes run in the order header, mission empty, recite empty, no network.
        executeBindingsOn(missionHeader);
        executeBindingsOn(layoutMissionEmpty);
        executeBindingsOn(layoutReciteEmpty);
        executeBindingsOn(layoutNoNetwork);
    }
    /**
     * All bits are set until the constructor's invalidateAll sets flag 4 alone.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): missionHeader
        flag 1 (0x2L): layoutMissionEmpty
        flag 2 (0x4L): layoutReciteEmpty
        flag 3 (0x8L): layoutNoNetwork
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
