/*
 * Shows or hides four views of a layout based on four nullable Boolean variables. Each setter
 * stores its value, sets one bit in the shared mDirtyFlags mask under the object lock, notifies
 * property listeners and requests a rebind. executeBindings later takes and clears the mask, then
 * sets View.VISIBLE or View.GONE only on views whose bit, or the invalidate bit 0x10, is set. The
 * constructor looks up every view once through mapBindings and ends with invalidateAll, so the
 * first pass updates all four views.
 */
package com.zalravia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalravia.R;

/**
 * Adds only the root layout and the dirty mask to the superclass state; the four Boolean values
 * are inherited fields that the setters assign.
 */
public class ActivityExamHomeworkResultBindingImpl extends ActivityExamHomeworkResultBinding {

    /**
     * There are no included layouts, so no child bindings are built and hasPendingBindings only
     * checks this object's own mask.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 4 are
        // absent here: slot 0 is cast to the root layout, and slots 1 to 4 include the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids run from slot 5 up to slot 23, so the array needs 24 entries, the size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.tv_back, 6);
        sViewsWithIds.put(R.id.exam_name, 7);
        sViewsWithIds.put(R.id.cl_result_content, 8);
        sViewsWithIds.put(R.id.tv_personal_achievement, 9);
        sViewsWithIds.put(R.id.view_left, 10);
        sViewsWithIds.put(R.id.tv_score_hundred, 11);
        sViewsWithIds.put(R.id.tv_score_ten, 12);
        sViewsWithIds.put(R.id.tv_score_the_unit, 13);
        sViewsWithIds.put(R.id.answer_time, 14);
        sViewsWithIds.put(R.id.user_time, 15);
        sViewsWithIds.put(R.id.homework_total_score, 16);
        sViewsWithIds.put(R.id.tv_scores_detail, 17);
        sViewsWithIds.put(R.id.rv_exam_result_score, 18);
        sViewsWithIds.put(R.id.rv_exam_knowledge, 19);
        sViewsWithIds.put(R.id.cl_homework_bottom_view, 20);
        sViewsWithIds.put(R.id.tv_homework_do_again, 21);
        sViewsWithIds.put(R.id.tv_homework_wrong_parsing, 22);
        sViewsWithIds.put(R.id.tv_homework_all_analytical, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityExamHomeworkResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 24-slot view array from the inflated tree and hands it to the private
        // constructor, so each view is looked up only once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityExamHomeworkResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order. For example, the
        // first argument is slot 14 and the second is slot 20. The 0 means no observable fields
        // are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zalravia.base.view.YQFullRecyclerView) bindings[19]
            , (com.zalravia.base.view.YQFullRecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[11]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[12]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[13]
            , (com.zalravia.base.view.YQNoPaddingTextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            );
        // Clears the tags on the root and on the four views whose visibility is bound.
        this.firstSection.setTag(null);
        this.secondSection.setTag(null);
        this.thirdSection.setTag(null);
        // Slot 0 is the layout root, a ConstraintLayout, and this class keeps its own reference to
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointsText.setTag(null);
        // Associates this binding with the root view, so a later lookup from that view returns
        // this object.
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags; this call replaces that value with
        // 0x10, and the first pass still refreshes all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask executeBindings tests (0x11, 0x12, 0x14 and
                // 0x18), so one invalidate reaches every view; any pending per-variable bits are
                // dropped.
                mDirtyFlags = 0x10L;
        }
        // Only schedules executeBindings; the views change when that pass runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from the moment any setter or invalidateAll runs until executeBindings
            // takes and clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its setter; each setter passes the same id to
     * notifyPropertyChanged. A value that is not a Boolean makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setShowScoreBar((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setShowWrongParsing((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setShowDoAgain((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setShowAllAnalytical((java.lang.Boolean) variable);
        }
        else {
            // For an unknown id, nothing is stored and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which executeBindings pairs with 0x10 to update firstSection. Null is
     * accepted and ends as View.GONE, because safeUnbox turns null into false.
     */
    @Override
    public void setShowScoreBar(@Nullable java.lang.Boolean ShowScoreBar) {
        this.mShowScoreBar = ShowScoreBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which controls pointsText through mask 0x12.
     */
    @Override
    public void setShowWrongParsing(@Nullable java.lang.Boolean ShowWrongParsing) {
        this.mShowWrongParsing = ShowWrongParsing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4, which controls secondSection through mask 0x14.
     */
    @Override
    public void setShowDoAgain(@Nullable java.lang.Boolean ShowDoAgain) {
        this.mShowDoAgain = ShowDoAgain;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8, which controls thirdSection through mask 0x18.
     */
    @Override
    public void setShowAllAnalytical(@Nullable java.lang.Boolean ShowAllAnalytical) {
        this.mShowAllAnalytical = ShowAllAnalytical;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after only setShowDoAgain(true), the taken mask is 0x4. Only the 0x14 test passes,
     * so secondSection becomes VISIBLE and the other three views keep their current visibility.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local for the rest of this pass.
        java.lang.Boolean showScoreBar = mShowScoreBar;
        java.lang.Boolean showWrongParsing = mShowWrongParsing;
        java.lang.Boolean showDoAgain = mShowDoAgain;
        java.lang.Boolean showAllAnalytical = mShowAllAnalytical;

        // These defaults of 0 are never written to a view: each result is applied only under the
        // same mask test that computed it.
        int showScoreBarViewVISIBLEViewGONE = 0;
        int showWrongParsingViewVISIBLEViewGONE = 0;
        int showDoAgainViewVISIBLEViewGONE = 0;
        int showAllAnalyticalViewVISIBLEViewGONE = 0;

        // Each mask combines one variable's bit with the invalidate bit 0x10. safeUnbox maps a
        // null Boolean to false, so an unset variable gives View.GONE.
        if ((dirtyFlags & 0x11L) != 0) {
            // read Boolean.valueOf(showScoreBar)
            boolean showScoreBarViewVISIBLEViewGONEJavaLangBooleanShowScoreBar = androidx.databinding.ViewDataBinding.safeUnbox(showScoreBar);
            if((dirtyFlags & 0x11L) != 0) {
                if(Boolean.valueOf(showScoreBarViewVISIBLEViewGONEJavaLangBooleanShowScoreBar)) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read Boolean.valueOf(showScoreBar) ? View.VISIBLE : View.GONE
            showScoreBarViewVISIBLEViewGONE = ((showScoreBarViewVISIBLEViewGONEJavaLangBooleanShowScoreBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read Boolean.valueOf(showWrongParsing)
            boolean showWrongParsingViewVISIBLEViewGONEJavaLangBooleanShowWrongParsing = androidx.databinding.ViewDataBinding.safeUnbox(showWrongParsing);
            if((dirtyFlags & 0x12L) != 0) {
                if(Boolean.valueOf(showWrongParsingViewVISIBLEViewGONEJavaLangBooleanShowWrongParsing)) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read Boolean.valueOf(showWrongParsing) ? View.VISIBLE : View.GONE
            showWrongParsingViewVISIBLEViewGONE = ((showWrongParsingViewVISIBLEViewGONEJavaLangBooleanShowWrongParsing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read Boolean.valueOf(showDoAgain)
            boolean showDoAgainViewVISIBLEViewGONEJavaLangBooleanShowDoAgain = androidx.databinding.ViewDataBinding.safeUnbox(showDoAgain);
            if((dirtyFlags & 0x14L) != 0) {
                if(Boolean.valueOf(showDoAgainViewVISIBLEViewGONEJavaLangBooleanShowDoAgain)) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // read Boolean.valueOf(showDoAgain) ? View.VISIBLE : View.GONE
            showDoAgainViewVISIBLEViewGONE = ((showDoAgainViewVISIBLEViewGONEJavaLangBooleanShowDoAgain) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read Boolean.valueOf(showAllAnalytical)
            boolean showAllAnalyticalViewVISIBLEViewGONEJavaLangBooleanShowAllAnalytical = androidx.databinding.ViewDataBinding.safeUnbox(showAllAnalytical);
            if((dirtyFlags & 0x18L) != 0) {
                if(Boolean.valueOf(showAllAnalyticalViewVISIBLEViewGONEJavaLangBooleanShowAllAnalytical)) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read Boolean.valueOf(showAllAnalytical) ? View.VISIBLE : View.GONE
            showAllAnalyticalViewVISIBLEViewGONE = ((showAllAnalyticalViewVISIBLEViewGONEJavaLangBooleanShowAllAnalytical) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Views are written only after all four results are computed. Each write targets a
            // different view, so their order carries no dependency.
            this.firstSection.setVisibility(showScoreBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.secondSection.setVisibility(showDoAgainViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.thirdSection.setVisibility(showAllAnalyticalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // pointsText follows showWrongParsing under mask 0x12.
            this.pointsText.setVisibility(showWrongParsingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showScoreBar
        flag 1 (0x2L): showWrongParsing
        flag 2 (0x4L): showDoAgain
        flag 3 (0x8L): showAllAnalytical
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(showScoreBar)? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(showScoreBar)? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(showWrongParsing)? View.VISIBLE : View.GONE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(showWrongParsing)? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(showDoAgain)? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(showDoAgain)? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(showAllAnalytical)? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(showAllAnalytical)? View.VISIBLE : View.GONE
    flag mapping end*/
}
