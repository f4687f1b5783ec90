/*
 * Binds the course page. A search hint shows in a static TextView, a failed or empty load swaps
 * the scroll layout for the error or empty panel, and four views send their clicks to the page
 * object. Two things are observed, each with its own dirty bit: the page object in local field 0
 * and its searchHint ObservableField in local field 1. executeBindings registers the hint field
 * again on every pass, so the subscription follows whichever field the current page object holds.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class FragmentCourseMallPlanBBindingImpl extends FragmentCourseMallPlanBBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.hot_word_view, 2);
        sViewsWithIds.put(R.id.scroll_layout, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.category_recycler_view, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.error_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;

    public FragmentCourseMallPlanBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are used: the root at 0, the seven id'd views at 1 to 7, and three
        // TextViews without ids at 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCourseMallPlanBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the page itself (0) and its search hint (1).
        super(bindingComponent, root, 2
            , (com.zalravia.base.view.YQLifecycleBanner) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zalravia.base.view.YQHotWordView) bindings[2]
            , (com.zalravia.base.view.YQScrollLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 9 is accepted, and the cast throws ClassCastException if the value is not a
        // YQCourseMallPlanBFragment.
        if (9 == variableId) {
            setCourseVM((com.zalravia.shelf.YQCourseMallPlanBFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseVM(@Nullable com.zalravia.shelf.YQCourseMallPlanBFragment courseVM) {
        // Registering before storing replaces the listener on any previous page object, so only
        // the current one can mark this binding dirty.
        updateRegistration(0, courseVM);
        this.courseVM = courseVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The page notifies all its properties at once (field id 0) when its categories load or
        // fail; the search hint notifies when set.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // For example, the page notifying field 0 sets 0x1, which passes both masks in
                // executeBindings. A hint change sets 0x2, which passes 0x7 but not 0x5, so only
                // the hint TextView updates.
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        // Returning true tells the base class that a rebind is needed.
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalravia.shelf.YQCourseMallPlanBFragment courseVM = this.courseVM;
        // With no page object the hint is null, so the TextView is emptied and hidden.
        androidx.databinding.ObservableField<java.lang.String> searchHint = courseVM != null ? courseVM.searchHint : null;
        // Passing null here drops any earlier registration held in slot 1.
        updateRegistration(1, searchHint);
        java.lang.String hint = searchHint != null ? searchHint.get() : null;
        // The static search box shows once it has its hint (one hot word, none, or a failure);
        // several words rotate in the hot word view instead.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, hint);
            this.mboundView8.setVisibility(hint != null ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // No categories shows the empty view, a failed load the error view with its retry.
        if ((dirtyFlags & 0x5L) != 0) {
            // A failure takes priority over emptiness: a failed load with no categories shows only
            // the error view.
            boolean failed = courseVM != null && courseVM.loadFailed;
            boolean empty = courseVM != null && !failed && courseVM.isCategoryEmpty;
            // In every case exactly one of the three areas is visible, including when the page
            // object is null, in which case the scroll layout shows.
            this.scrollLayout.setVisibility(failed || empty ? android.view.View.GONE : android.view.View.VISIBLE);
            this.emptyView.setVisibility(empty ? android.view.View.VISIBLE : android.view.View.GONE);
            this.errorView.setVisibility(failed ? android.view.View.VISIBLE : android.view.View.GONE);
            // Each lambda captures the local courseVM, so a listener keeps calling the object that
            // was bound at this pass until the next pass replaces it.
            this.searchView.setOnClickListener(courseVM == null ? null : v -> courseVM.openSearch());
            this.hotWordView.setOnClickListener(courseVM == null ? null : v -> courseVM.openSearch());
            this.mboundView9.setOnClickListener(courseVM == null ? null : v -> courseVM.openWatchBrowseLog());
            this.mboundView10.setOnClickListener(courseVM == null ? null : v -> courseVM.reloadData());
        }
    }
    /**
     * This starts as all ones, but the constructor's invalidateAll reduces it to 0x4 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseVM
        flag 1 (0x2L): courseVM.searchHint
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
