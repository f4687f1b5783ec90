/*
 * Implements the mission row binding with a dirty-bit scheme: each setter stores its value, sets
 * one bit in mDirtyFlags under the object's lock, notifies listeners and asks for a rebind. When
 * the pass runs, executeBindings takes and clears the bits, then updates only the view groups
 * whose own bit or the invalidate-all bit (0x100) is set. Seventeen view slots come from
 * mapBindings: slot 0 is the root ConstraintLayout, slots 1 to 10 are the views listed in the id
 * table, and slots 11 to 16 go into private fields. No observable fields are tracked, so every
 * update arrives through the setters.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class ItemMissionListPlanCBindingImpl extends ItemMissionListPlanCBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the constructor's casts read the
        // same slots, e.g. R.id.btn_enter_map goes to slot 8, which becomes btnEnterMap.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeline_guide, 1);
        sViewsWithIds.put(R.id.poster_layout, 2);
        sViewsWithIds.put(R.id.complete_bg, 3);
        sViewsWithIds.put(R.id.tv_progress_title, 4);
        sViewsWithIds.put(R.id.tv_progress_title_two, 5);
        sViewsWithIds.put(R.id.tv_progress_percent2, 6);
        sViewsWithIds.put(R.id.tv_challenge_progress, 7);
        sViewsWithIds.put(R.id.btn_enter_map, 8);
        sViewsWithIds.put(R.id.rl_expand, 9);
        sViewsWithIds.put(R.id.iv_btn_expanded, 10);
    }
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.view.View mboundView16;

    public ItemMissionListPlanCBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 17 slots, one more than the highest index (16) the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemMissionListPlanCBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; slot 0 is the root and
        // becomes clClick. Zero local fields are registered, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalravia.base.view.YQMaxWidthFrameLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.zalravia.base.view.YQMaxWidthFrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the view tag on the root and on each private view once mapped; setRootTag then
        // ties the root view to this binding.
        this.clClick.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        setRootTag(root);
        // Starts with a full pass so every view group is set even before any variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all other bits with the invalidate-all bit; each mask in
                // executeBindings includes 0x100, so every group is refreshed on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the setter that notifies with the same id; unknown ids
        // return false and change nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (51 == variableId) {
            setMission((com.zalravia.logicprocessor.model.mission.YQMap) variable);
        }
        else if (14 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (48 == variableId) {
            setFirst((java.lang.Boolean) variable);
        }
        else if (42 == variableId) {
            setShowExpand((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setLast((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setShowBottom((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setShowProgress((java.lang.Boolean) variable);
        }
        else if (53 == variableId) {
            setAdded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMission(@Nullable com.zalravia.logicprocessor.model.mission.YQMap mission) {
        // Stores the value before marking bit 0x1 dirty; repeated calls before the next pass only
        // re-set the same bit, so just the last value is bound.
        this.mission = mission;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean isSelected) {
        this.isSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setFirst(@Nullable java.lang.Boolean first) {
        this.first = first;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setShowExpand(@Nullable java.lang.Boolean showExpand) {
        this.showExpand = showExpand;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLast(@Nullable java.lang.Boolean last) {
        this.last = last;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setShowBottom(@Nullable java.lang.Boolean showBottom) {
        this.showBottom = showBottom;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setShowProgress(@Nullable java.lang.Boolean showProgress) {
        this.showProgress = showProgress;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setAdded(@Nullable java.lang.Boolean added) {
        this.added = added;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding observes no fields, so no observable change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and resets them in one locked step, so a setter call during the pass
            // sets a fresh bit for the following pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox turns a null Boolean into false; both values are read on every pass but used
        // only in the 0x142 block.
        boolean selected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        boolean progress = androidx.databinding.ViewDataBinding.safeUnbox(showProgress);
        // The mission's name and its added label.
        if ((dirtyFlags & 0x101L) != 0) {
            // 0x101 is invalidate-all plus the mission bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mission != null ? mission.getName() : null);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // GONE rather than INVISIBLE, so a false or null added frees the label's space.
            this.mboundView13.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(added) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The timeline starts at the first row and ends at the last.
        if ((dirtyFlags & 0x104L) != 0) {
            // INVISIBLE rather than GONE, so the guide keeps its space in the layout when first is
            // true.
            this.timelineGuide.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(first) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mboundView11.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(last) ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        }
        // The selected row is highlighted and shows its progress large; the others in one line.
        if ((dirtyFlags & 0x142L) != 0) {
            // 0x142 joins invalidate-all, isSelected (0x2) and showProgress (0x40), since these
            // views depend on both values. With progress true and selected false, mboundView14 is
            // VISIBLE and mboundView15 GONE; with both true it is the reverse; with progress false
            // both are GONE, so at most one of the two shows.
            this.clClick.setSelected(selected);
            this.mboundView14.setVisibility(progress && !selected ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView15.setVisibility(progress && selected ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // One computed value drives both rlExpand and ivBtnExpanded, so the two always share
            // visibility.
            int expandVisibility = androidx.databinding.ViewDataBinding.safeUnbox(showExpand) ? android.view.View.VISIBLE : android.view.View.GONE;
            this.rlExpand.setVisibility(expandVisibility);
            this.ivBtnExpanded.setVisibility(expandVisibility);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // 0x120 pairs invalidate-all with showBottom; null hides the view.
            this.mboundView16.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showBottom) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll then overwrites it
     * with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mission
        flag 1 (0x2L): isSelected
        flag 2 (0x4L): first
        flag 3 (0x8L): showExpand
        flag 4 (0x10L): last
        flag 5 (0x20L): showBottom
        flag 6 (0x40L): showProgress
        flag 7 (0x80L): added
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
