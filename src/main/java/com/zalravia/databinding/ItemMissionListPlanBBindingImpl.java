/*
 * Drives one mission-list row. Each of the seven setters records a value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose masks they hit. Every mask also contains the invalidate-all bit 0x80, so
 * the first pass after construction, and any pass after invalidateAll, refreshes every bound view.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class ItemMissionListPlanBBindingImpl extends ItemMissionListPlanBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array; slots 1 to 17 become the parent's
        // public views, while slots 0 and 18 to 24 have no id entry and feed the private fields
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.challenge, 1);
        sViewsWithIds.put(R.id.challenge_progress_symbol2, 2);
        sViewsWithIds.put(R.id.star, 3);
        sViewsWithIds.put(R.id.star_progress_symbol2, 4);
        sViewsWithIds.put(R.id.tv_add, 5);
        sViewsWithIds.put(R.id.ll_tags, 6);
        sViewsWithIds.put(R.id.tv_people, 7);
        sViewsWithIds.put(R.id.tv_progress_label, 8);
        sViewsWithIds.put(R.id.tv_objective_progress, 9);
        sViewsWithIds.put(R.id.tv_objective_accuracy_count, 10);
        sViewsWithIds.put(R.id.tv_accurancy_label, 11);
        sViewsWithIds.put(R.id.tv_challenge_progress, 12);
        sViewsWithIds.put(R.id.tv_challenge_progress_count, 13);
        sViewsWithIds.put(R.id.mission_progress_bar, 14);
        sViewsWithIds.put(R.id.mission_achievement_bar, 15);
        sViewsWithIds.put(R.id.summary_guide, 16);
        sViewsWithIds.put(R.id.complete, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;

    public ItemMissionListPlanBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: index 0 for the root, 1 to 17 from the id map, and 18 to 24 for the views this
        // class writes directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemMissionListPlanBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: complete is
        // slot 17 yet the third argument, and missionProgressBar (slot 14) comes after
        // missionAchievementBar (slot 15).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.zalravia.base.view.YQMaxWidthFrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (com.zalravia.base.view.YQPercentBar) bindings[15]
            , (com.zalravia.base.view.YQPercentBar) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones mDirtyFlags with the
        // invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, yet each mask in executeBindings includes it; for example
                // 0x80 & 0x88 is nonzero, so all seven update blocks run.
                mDirtyFlags = 0x80L;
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
        // Each id is matched against a fixed number, the same one its setter passes to
        // notifyPropertyChanged. A value of the wrong type fails the cast with ClassCastException,
        // and an unknown id returns false without storing anything.
        if (36 == variableId) {
            setExpired((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setBoughtValid((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setAlternateMode((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setMission((com.zalravia.logicprocessor.model.mission.YQMap) variable);
        }
        else if (43 == variableId) {
            setShowNew((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setShowProgress((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpired(@Nullable java.lang.Boolean expired) {
        // Stores the value before setting bit 0x1 under the lock; the expired label is the only
        // view whose mask, 0x81, holds this bit.
        this.expired = expired;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setBoughtValid(@Nullable java.lang.Boolean boughtValid) {
        // Bit 0x2 reaches only mask 0x82, the bought label's visibility.
        this.boughtValid = boughtValid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setAlternateMode(@Nullable java.lang.Boolean alternateMode) {
        // Bit 0x4 appears only in mask 0xa4, so changing the mode alone re-evaluates just the edge
        // marker, not the row's selected state.
        this.alternateMode = alternateMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setMission(@Nullable com.zalravia.logicprocessor.model.mission.YQMap mission) {
        // Only getName() is read, during executeBindings. With zero local fields and onFieldChange
        // returning false, edits inside the object appear only after the next rebind, for example
        // after calling setMission again.
        this.mission = mission;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setShowNew(@Nullable java.lang.Boolean showNew) {
        // Bit 0x10 drives only the new badge, through mask 0x90.
        this.showNew = showNew;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean isSelected) {
        // Bit 0x20 hits two masks: 0xa0 for the row's selected state and 0xa4 for the edge marker.
        this.isSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setShowProgress(@Nullable java.lang.Boolean showProgress) {
        // Bit 0x40 matches mask 0xc0, which switches both content groups together.
        this.showProgress = showProgress;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the local field count passed to
        // the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter called during this pass sets
        // a fresh bit for the next pass instead of having it cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Computed on every pass, even when neither selection mask matches; safeUnbox turns a null
        // isSelected into false.
        boolean selected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        // The mission's name, its new badge, and its expired or bought label.
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, mission != null ? mission.getName() : null);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // A null showNew unboxes to false and hides the badge with GONE, so it takes no layout
            // space.
            this.mboundView20.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showNew) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView21.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(expired) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView22.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(boughtValid) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The selected row is highlighted; in the default mode its edge is marked too.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView0.setSelected(selected);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // Example: selected true with alternateMode null gives true && !false, so the marker
            // shows; alternateMode true hides it whatever the selection.
            this.mboundView18.setVisibility(selected && !androidx.databinding.ViewDataBinding.safeUnbox(alternateMode) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Progress, or else the add status and learner count.
        if ((dirtyFlags & 0xc0L) != 0) {
            // Exactly one of the two groups is VISIBLE. When progress is true, mboundView24 shows
            // and mboundView23 is gone; when it is false or null, the reverse holds.
            boolean progress = androidx.databinding.ViewDataBinding.safeUnbox(showProgress);
            this.mboundView23.setVisibility(progress ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView24.setVisibility(progress ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x80. Every read
     * or write in the methods happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expired
        flag 1 (0x2L): boughtValid
        flag 2 (0x4L): alternateMode
        flag 3 (0x8L): mission
        flag 4 (0x10L): showNew
        flag 5 (0x20L): isSelected
        flag 6 (0x40L): showProgress
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
