/*
 * Builds the mission screen's binding from a view tree and keeps two panels in step with the
 * showFirst value. Two static tables tell mapBindings where each view belongs in a 47-slot array:
 * sIncludes places five included layouts, and sViewsWithIds places the views that have ids. The
 * constructor casts these slots into the parent's fields. After that, mDirtyFlags is the shared
 * state: setShowFirst, invalidateAll and the change callbacks of included bindings set bits in it,
 * and requestRebind schedules executeBindings. executeBindings takes and clears the bits, sets
 * which of the two RelativeLayouts is visible when the showFirst or invalidate-all bit is set, and
 * then runs each included binding.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class ActivityMissionNewPlanCBindingImpl extends ActivityMissionNewPlanCBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table size of 47 equals the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // Slot 0 is the root RelativeLayout; it contains one include, the mock reminder, whose
        // binding goes to slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"layout_my_mission_mock_reminder"},
            new int[] {8},
            new int[] {R.layout.layout_my_mission_mock_reminder});
        // Slot 1 is a LinearLayout containing four includes, bound to slots 4 through 7 in the
        // same order as the names and layout ids.
        sIncludes.setIncludes(1, 
            new String[] {"layout_mission_header", "mission_empty_view_plan_c", "recite_empty_view_plan_c", "empty_view_fail"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.layout_mission_header,
                R.layout.mission_empty_view_plan_c, R.layout.recite_empty_view_plan_c,
                R.layout.empty_view_fail});
        // Each id maps to a fixed slot, for example mission_list to 21. The constructor below
        // reads these same indexes, so a change here must also be made in the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshable_view, 9);
        sViewsWithIds.put(R.id.mission_scroll, 10);
        sViewsWithIds.put(R.id.cl_top_view, 11);
        sViewsWithIds.put(R.id.rg_my_mission_tab, 12);
        sViewsWithIds.put(R.id.rb_mission, 13);
        sViewsWithIds.put(R.id.rb_recite_the_plan, 14);
        sViewsWithIds.put(R.id.iv_renew, 15);
        sViewsWithIds.put(R.id.tv_right_menu, 16);
        sViewsWithIds.put(R.id.rl_recite_new, 17);
        sViewsWithIds.put(R.id.iv_recite_new, 18);
        sViewsWithIds.put(R.id.tv_recite_new, 19);
        sViewsWithIds.put(R.id.view_plan_a_line, 20);
        sViewsWithIds.put(R.id.mission_list, 21);
        sViewsWithIds.put(R.id.recite_list, 22);
        sViewsWithIds.put(R.id.cl_study_andr_course, 23);
        sViewsWithIds.put(R.id.cl_today_study, 24);
        sViewsWithIds.put(R.id.tv_today_study, 25);
        sViewsWithIds.put(R.id.tv_weekly, 26);
        sViewsWithIds.put(R.id.tv_segmentation_line, 27);
        sViewsWithIds.put(R.id.guideline, 28);
        sViewsWithIds.put(R.id.left_vertical_guide_line, 29);
        sViewsWithIds.put(R.id.horizontal_guide_line, 30);
        sViewsWithIds.put(R.id.right_vertical_guide_line, 31);
        sViewsWithIds.put(R.id.ll_study_count, 32);
        sViewsWithIds.put(R.id.tv_study_count, 33);
        sViewsWithIds.put(R.id.tv_today_question_count, 34);
        sViewsWithIds.put(R.id.tv_brush_question, 35);
        sViewsWithIds.put(R.id.tv_attended_lectures, 36);
        sViewsWithIds.put(R.id.tv_attended_lectures_minute, 37);
        sViewsWithIds.put(R.id.tv_today_minute, 38);
        sViewsWithIds.put(R.id.view_center_line, 39);
        sViewsWithIds.put(R.id.cl_my_course, 40);
        sViewsWithIds.put(R.id.tv_my_course, 41);
        sViewsWithIds.put(R.id.tv_mission_more_course, 42);
        sViewsWithIds.put(R.id.tv_last_study, 43);
        sViewsWithIds.put(R.id.tv_go_course, 44);
        sViewsWithIds.put(R.id.tv_my_course_one, 45);
        sViewsWithIds.put(R.id.tv_my_course_two, 46);
    }
    /**
     * Slots 0 to 3 hold views that have no id. They are kept private, and only mboundView2 and
     * mboundView3 are written during binding.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    public ActivityMissionNewPlanCBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 47 slots from sIncludes, sViewsWithIds and the
        // views' tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityMissionNewPlanCBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 5 is the count of observed local fields; it matches cases 0 to 4 in
        // onFieldChange and flag bits 0x1 to 0x10.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.zalravia.databinding.EmptyViewFailBinding) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (com.zalravia.databinding.LayoutMyMissionMockReminderBinding) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.zalravia.databinding.MissionEmptyViewPlanCBinding) bindings[5]
            , (com.zalravia.databinding.LayoutMissionHeaderBinding) bindings[4]
            , (com.zalravia.base.view.YQFullRecyclerView) bindings[21]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (com.zalravia.databinding.ReciteEmptyViewPlanCBinding) bindings[6]
            , (com.zalravia.base.view.YQFullRecyclerView) bindings[22]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[27]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[33]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[38]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[34]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[20]
            );
        // Each included binding is registered as contained in this one, which is how its changes
        // reach onFieldChange under its local field id.
        setContainedBinding(this.emptyViewFail);
        setContainedBinding(this.myMissionMockReminder);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this untagged view, so the tag no longer
        // refers to the binding layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.missionEmptyView);
        setContainedBinding(this.missionHeader);
        setContainedBinding(this.reciteEmptyView);
        // Stores this binding on the root so that binding lookups on the root view return this
        // instance.
        setRootTag(root);
        // Makes the first executeBindings apply the visibilities even before showFirst is set;
        // showFirst is still null then, so the second panel becomes visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than OR-ing them in, because a full rebind covers every
                // pending change; 0x40 also falls inside the 0x60 mask that executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty state, so each one has to be invalidated
        // separately.
        missionHeader.invalidateAll();
        missionEmptyView.invalidateAll();
        reciteEmptyView.invalidateAll();
        emptyViewFail.invalidateAll();
        myMissionMockReminder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks at this binding's flags first, then at each included binding in turn, and returns
        // true at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (missionHeader.hasPendingBindings()) {
            return true;
        }
        if (missionEmptyView.hasPendingBindings()) {
            return true;
        }
        if (reciteEmptyView.hasPendingBindings()) {
            return true;
        }
        if (emptyViewFail.hasPendingBindings()) {
            return true;
        }
        if (myMissionMockReminder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id used for showFirst, matching notifyPropertyChanged below. Any
        // other id returns false, and a non-Boolean value fails at the cast.
        if (14 == variableId) {
            setShowFirst((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowFirst(@Nullable java.lang.Boolean showFirst) {
        // The field is assigned before the bit is set, so a pass that sees 0x20 reads the new
        // value.
        this.showFirst = showFirst;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property observers of this binding before the rebind request.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to all five included bindings, so they observe under
        // the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        missionHeader.setLifecycleOwner(lifecycleOwner);
        missionEmptyView.setLifecycleOwner(lifecycleOwner);
        reciteEmptyView.setLifecycleOwner(lifecycleOwner);
        emptyViewFail.setLifecycleOwner(lifecycleOwner);
        myMissionMockReminder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n corresponds to dirty bit 1<<n, so 0 maps to 0x1 and 4 maps to 0x10.
        // Unknown ids return false, leaving the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeMockReminder((com.zalravia.databinding.LayoutMyMissionMockReminderBinding) object, fieldId);
            case 1 :
                return onChangeMissionEmptyView((com.zalravia.databinding.MissionEmptyViewPlanCBinding) object, fieldId);
            case 2 :
                return onChangeReciteEmptyView((com.zalravia.databinding.ReciteEmptyViewPlanCBinding) object, fieldId);
            case 3 :
                return onChangeEmptyViewFail((com.zalravia.databinding.EmptyViewFailBinding) object, fieldId);
            case 4 :
                return onChangeMissionHeader((com.zalravia.databinding.LayoutMissionHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMockReminder(com.zalravia.databinding.LayoutMyMissionMockReminderBinding MockReminder, int fieldId) {
        // Only fieldId 0 marks the bit and reports a change; any other field id returns false. The
        // four callbacks below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMissionEmptyView(com.zalravia.databinding.MissionEmptyViewPlanCBinding MissionEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReciteEmptyView(com.zalravia.databinding.ReciteEmptyViewPlanCBinding ReciteEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyViewFail(com.zalravia.databinding.EmptyViewFailBinding EmptyViewFail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMissionHeader(com.zalravia.databinding.LayoutMissionHeaderBinding MissionHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while this pass
        // runs therefore sets fresh bits, which the next pass handles.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            boolean showFirstUnboxed = false;
            java.lang.Boolean showFirst = this.showFirst;
            int firstVisibility = 0;
            int secondVisibility = 0;
        // 0x60 combines the showFirst bit (0x20) with the invalidate-all bit (0x40). The bits 0x1
        // to 0x10 from included bindings do not enter this branch.
        if ((dirtyFlags & 0x60L) != 0) {

                // read safeUnbox(showFirst)
                showFirstUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showFirst);

                if((dirtyFlags & 0x60L) != 0) {
                    if(showFirstUnboxed) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x400L;
                    }
                }
            // read safeUnbox(showFirst) ? View.VISIBLE : View.INVISIBLE
            firstVisibility = ((showFirstUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read !safeUnbox(showFirst)
            boolean hideFirst = !showFirstUnboxed;
            // read !safeUnbox(showFirst) ? View.VISIBLE : View.INVISIBLE
            secondVisibility = ((hideFirst) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Because the two values are computed from one boolean, exactly one of the two panels
            // is visible after each such pass.
            this.mboundView2.setVisibility(firstVisibility);
            this.mboundView3.setVisibility(secondVisibility);
        }
        // The included bindings are executed on every pass, whether or not any of this binding's
        // own bits were set.
        executeBindingsOn(missionHeader);
        executeBindingsOn(missionEmptyView);
        executeBindingsOn(reciteEmptyView);
        executeBindingsOn(emptyViewFail);
        executeBindingsOn(myMissionMockReminder);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myMissionMockReminder
        flag 1 (0x2L): missionEmptyView
        flag 2 (0x4L): reciteEmptyView
        flag 3 (0x8L): emptyViewFail
        flag 4 (0x10L): missionHeader
        flag 5 (0x20L): showFirst
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): safeUnbox(showFirst) is false
        flag 8 (0x100L): safeUnbox(showFirst) is true
        flag 9 (0x200L): !safeUnbox(showFirst) is false
        flag 10 (0x400L): !safeUnbox(showFirst) is true
    flag mapping end*/
}
