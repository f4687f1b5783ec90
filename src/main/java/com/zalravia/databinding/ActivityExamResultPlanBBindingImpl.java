/*
 * Implements ActivityExamResultPlanBBinding, turning four nullable Boolean variables into
 * View.VISIBLE or View.GONE on four views. Each setter stores its value, sets one bit of
 * mDirtyFlags under the object lock, notifies listeners and requests a rebind. executeBindings
 * then takes and clears the mask and updates only views whose bit, or the invalidate bit 0x10, is
 * set. The constructor resolves all 43 view slots once through mapBindings, passes them
 * positionally to the superclass, and ends with invalidateAll so the first pass sets every bound
 * view.
 */
package com.zalravia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adds only the root layout and the dirty mask to the superclass state.
 */
public class ActivityExamResultPlanBBindingImpl extends ActivityExamResultPlanBBinding {

    /**
     * There are no included layouts, so there are no child bindings to build or to check for
     * pending work.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 through 42 of the array that mapBindings fills. Slot 0 is the
        // root, and slots 1 to 4 hold the views whose tags the constructor clears; none of these
        // appear here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalravia.R.id.ll_title, 5);
        sViewsWithIds.put(com.zalravia.R.id.tv_back, 6);
        sViewsWithIds.put(com.zalravia.R.id.exam_name, 7);
        sViewsWithIds.put(com.zalravia.R.id.cl_result_content, 8);
        sViewsWithIds.put(com.zalravia.R.id.tv_personal_achievement, 9);
        sViewsWithIds.put(com.zalravia.R.id.view_left, 10);
        sViewsWithIds.put(com.zalravia.R.id.tv_score_hundred, 11);
        sViewsWithIds.put(com.zalravia.R.id.tv_score_ten, 12);
        sViewsWithIds.put(com.zalravia.R.id.tv_score_the_unit, 13);
        sViewsWithIds.put(com.zalravia.R.id.answer_time, 14);
        sViewsWithIds.put(com.zalravia.R.id.user_time, 15);
        sViewsWithIds.put(com.zalravia.R.id.cl_score_detail, 16);
        sViewsWithIds.put(com.zalravia.R.id.bottom_guide_line_1, 17);
        sViewsWithIds.put(com.zalravia.R.id.bottom_guide_line_2, 18);
        sViewsWithIds.put(com.zalravia.R.id.tv_average_score_of_station, 19);
        sViewsWithIds.put(com.zalravia.R.id.tv_average_score_of_station_txt, 20);
        sViewsWithIds.put(com.zalravia.R.id.tv_more_than_the_total, 21);
        sViewsWithIds.put(com.zalravia.R.id.tv_tv_more_than_the_total_txt, 22);
        sViewsWithIds.put(com.zalravia.R.id.tv_test_scores, 23);
        sViewsWithIds.put(com.zalravia.R.id.tv_exam_total_score, 24);
        sViewsWithIds.put(com.zalravia.R.id.tv_scores_detail, 25);
        sViewsWithIds.put(com.zalravia.R.id.rv_exam_result_score, 26);
        sViewsWithIds.put(com.zalravia.R.id.rv_exam_knowledge, 27);
        sViewsWithIds.put(com.zalravia.R.id.ll_comment, 28);
        // This entry takes its id from the com.luck.picture.lib R class rather than the app's.
        // Slot 29 becomes the superclass parameter photo.
        sViewsWithIds.put(com.luck.picture.lib.R.id.iv_photo, 29);
        sViewsWithIds.put(com.zalravia.R.id.tv_send_comment, 30);
        sViewsWithIds.put(com.zalravia.R.id.comment_view, 31);
        sViewsWithIds.put(com.zalravia.R.id.rl_empty_comment, 32);
        sViewsWithIds.put(com.zalravia.R.id.tv_empty_comment, 33);
        sViewsWithIds.put(com.zalravia.R.id.tv_all_comment, 34);
        sViewsWithIds.put(com.zalravia.R.id.ll_more_loading, 35);
        sViewsWithIds.put(com.zalravia.R.id.loading, 36);
        sViewsWithIds.put(com.zalravia.R.id.ll_try_again, 37);
        sViewsWithIds.put(com.zalravia.R.id.cl_bottom_view, 38);
        sViewsWithIds.put(com.zalravia.R.id.guide_center, 39);
        sViewsWithIds.put(com.zalravia.R.id.view_center_line, 40);
        sViewsWithIds.put(com.zalravia.R.id.tv_all_analytical, 41);
        // The highest slot is 42, so the array size passed to mapBindings is 43.
        sViewsWithIds.put(com.zalravia.R.id.tv_wrong_parsing, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityExamResultPlanBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the view array once from the inflated tree and passes it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityExamResultPlanBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // is slot 14 (answerTime) and the tenth is slot 29 (photo). A wrong slot of the same type
        // compiles and only shows up as the wrong view in a field. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.zalravia.base.view.discussview.YQDiscussView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[37]
            , (pl.droidsonroids.gif.GifImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.zalravia.base.view.YQFullRecyclerView) bindings[27]
            , (com.zalravia.base.view.YQFullRecyclerView) bindings[26]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[11]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[12]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[13]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[10]
            );
        // Clears the tags on the four views whose visibility this class sets, and below, on the
        // root.
        this.firstSection.setTag(null);
        this.secondSection.setTag(null);
        this.thirdSection.setTag(null);
        // Slot 0 is the layout root; the cast fails if the root element changes type.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointsText.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with the single invalidate bit
        // 0x10. Every mask in executeBindings includes that bit, so the first pass updates all
        // four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending per-variable bits are discarded here, because 0x10 alone forces all four
                // views to refresh from the current values.
                mDirtyFlags = 0x10L;
        }
        // Only schedules the pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from any setter or invalidateAll until executeBindings takes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its setter; each setter passes the same id to
     * notifyPropertyChanged. Here 60 selects showThirdSection and 62 selects showFourthSection. A
     * non-Boolean value makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setShowFirstSection((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setShowThirdSection((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setShowFourthSection((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setShowSecondSection((java.lang.Boolean) variable);
        }
        else {
            // For an unknown id, nothing is stored and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, tested together with 0x10 as mask 0x11 to update firstSection. Null ends as
     * GONE through safeUnbox.
     */
    @Override
    public void setShowFirstSection(@Nullable java.lang.Boolean ShowFirstSection) {
        this.showFirstSection = ShowFirstSection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, tested as mask 0x12, which updates thirdSection.
     */
    @Override
    public void setShowThirdSection(@Nullable java.lang.Boolean ShowThirdSection) {
        this.showThirdSection = ShowThirdSection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4, tested as mask 0x14, which updates pointsText. No binding in this class
     * changes fourthSection.
     */
    @Override
    public void setShowFourthSection(@Nullable java.lang.Boolean ShowFourthSection) {
        this.showFourthSection = ShowFourthSection;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8, tested as mask 0x18, which updates secondSection. Bits and ids are not
     * assigned in section order.
     */
    @Override
    public void setShowSecondSection(@Nullable java.lang.Boolean ShowSecondSection) {
        this.showSecondSection = ShowSecondSection;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * The superclass was given 0 observable fields, so no field change can arrive.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: invalidateAll followed by setShowThirdSection(false) leaves mask 0x12. Tests 0x11,
     * 0x14 and 0x18 also pass through bit 0x10, so all four views are set: thirdSection to GONE,
     * and the others from their current values, with null giving GONE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask in one locked step. A setter running during this pass
        // therefore leaves a new bit and a new rebind request instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local for the rest of this pass.
        java.lang.Boolean showFirstSection = this.showFirstSection;
        java.lang.Boolean showThirdSection = this.showThirdSection;
        java.lang.Boolean showFourthSection = this.showFourthSection;
        java.lang.Boolean showSecondSection = this.showSecondSection;

        // These defaults of 0 are never written: each result is used only under the same mask test
        // that computed it.
        int showFirstSectionViewVISIBLEViewGONE = 0;
        int showThirdSectionViewVISIBLEViewGONE = 0;
        int showFourthSectionViewVISIBLEViewGONE = 0;
        int showSecondSectionViewVISIBLEViewGONE = 0;

        // safeUnbox turns null into false, so an unset variable hides its view.
        if ((dirtyFlags & 0x11L) != 0) {
            // read Boolean.valueOf(showFirstSection)
            boolean showFirstSectionViewVISIBLEViewGONEJavaLangBooleanShowFirstSection = androidx.databinding.ViewDataBinding.safeUnbox(showFirstSection);
            if((dirtyFlags & 0x11L) != 0) {
                if(Boolean.valueOf(showFirstSectionViewVISIBLEViewGONEJavaLangBooleanShowFirstSection)) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read Boolean.valueOf(showFirstSection) ? View.VISIBLE : View.GONE
            showFirstSectionViewVISIBLEViewGONE = ((showFirstSectionViewVISIBLEViewGONEJavaLangBooleanShowFirstSection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x12 combines showThirdSection's bit with the invalidate bit.
        if ((dirtyFlags & 0x12L) != 0) {
            // read Boolean.valueOf(showThirdSection)
            boolean showThirdSectionViewVISIBLEViewGONEJavaLangBooleanShowThirdSection = androidx.databinding.ViewDataBinding.safeUnbox(showThirdSection);
            if((dirtyFlags & 0x12L) != 0) {
                if(Boolean.valueOf(showThirdSectionViewVISIBLEViewGONEJavaLangBooleanShowThirdSection)) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // read Boolean.valueOf(showThirdSection) ? View.VISIBLE : View.GONE
            showThirdSectionViewVISIBLEViewGONE = ((showThirdSectionViewVISIBLEViewGONEJavaLangBooleanShowThirdSection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x14 covers showFourthSection; its result is applied to pointsText below.
        if ((dirtyFlags & 0x14L) != 0) {
            // read Boolean.valueOf(showFourthSection)
            boolean showFourthSectionViewVISIBLEViewGONEJavaLangBooleanShowFourthSection = androidx.databinding.ViewDataBinding.safeUnbox(showFourthSection);
            if((dirtyFlags & 0x14L) != 0) {
                if(Boolean.valueOf(showFourthSectionViewVISIBLEViewGONEJavaLangBooleanShowFourthSection)) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read Boolean.valueOf(showFourthSection) ? View.VISIBLE : View.GONE
            showFourthSectionViewVISIBLEViewGONE = ((showFourthSectionViewVISIBLEViewGONEJavaLangBooleanShowFourthSection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 covers showSecondSection, which holds the highest variable bit.
        if ((dirtyFlags & 0x18L) != 0) {
            // read Boolean.valueOf(showSecondSection)
            boolean showSecondSectionViewVISIBLEViewGONEJavaLangBooleanShowSecondSection = androidx.databinding.ViewDataBinding.safeUnbox(showSecondSection);
            if((dirtyFlags & 0x18L) != 0) {
                if(Boolean.valueOf(showSecondSectionViewVISIBLEViewGONEJavaLangBooleanShowSecondSection)) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read Boolean.valueOf(showSecondSection) ? View.VISIBLE : View.GONE
            showSecondSectionViewVISIBLEViewGONE = ((showSecondSectionViewVISIBLEViewGONEJavaLangBooleanShowSecondSection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Writes happen only after all results are computed. Each targets a different view, so
            // their order carries no dependency.
            this.firstSection.setVisibility(showFirstSectionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.secondSection.setVisibility(showSecondSectionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.thirdSection.setVisibility(showThirdSectionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // pointsText follows showFourthSection under mask 0x14.
            this.pointsText.setVisibility(showFourthSectionViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showFirstSection
        flag 1 (0x2L): showThirdSection
        flag 2 (0x4L): showFourthSection
        flag 3 (0x8L): showSecondSection
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(showFirstSection)? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(showFirstSection)? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(showSecondSection)? View.VISIBLE : View.GONE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(showSecondSection)? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(showThirdSection)? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(showThirdSection)? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(showFourthSection)? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(showFourthSection)? View.VISIBLE : View.GONE
    flag mapping end*/
}
