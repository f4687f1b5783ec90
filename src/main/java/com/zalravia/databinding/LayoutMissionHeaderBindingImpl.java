/*
 * Drives four Boolean variables that set the visibility of the two banners, the function
 * RecyclerView and the news row of a header layout. The constructor maps the tree into fourteen
 * slots, passes thirteen views to the base class and marks everything dirty. Each setter stores
 * its value, sets one dirty bit, notifies observers and requests a rebind. executeBindings then
 * snapshots and clears the bits under the lock and updates only the views whose own bit or the
 * invalidate-all bit is set.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class LayoutMissionHeaderBindingImpl extends LayoutMissionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 stays free for the
        // root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.normal_scene_view, 4);
        sViewsWithIds.put(R.id.rv_function, 5);
        sViewsWithIds.put(R.id.function_space, 6);
        sViewsWithIds.put(R.id.function_divider, 7);
        sViewsWithIds.put(R.id.news_layout, 8);
        sViewsWithIds.put(R.id.tv_news, 9);
        sViewsWithIds.put(R.id.news_space, 10);
        sViewsWithIds.put(R.id.news_divider, 11);
        sViewsWithIds.put(R.id.banner2, 12);
        sViewsWithIds.put(R.id.bottom_space, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMissionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots are needed: the root at 0 plus the thirteen registered ids at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutMissionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table, e.g. bindings[2] is banner and bindings[12] is banner2, and
        // are passed in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.zalravia.base.view.YQLifecycleBanner) bindings[2]
            , (com.zalravia.base.view.YQLifecycleBanner) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, one above the four variable bits, so it matches
                // every mask in executeBindings.
                mDirtyFlags = 0x10L;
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
        // Ids 4, 5, 15 and 16 match the ids the setters pass to notifyPropertyChanged; any other
        // id returns false, and a non-Boolean value for a matched id fails the cast.
        if (4 == variableId) {
            setShowBanner((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setShowBanner2((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setShowFunction((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setShowNews((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBanner(@Nullable java.lang.Boolean showBanner) {
        this.showBanner = showBanner;
        synchronized(this) {
            // Bit 0x1 marks showBanner; the lock keeps this OR from interleaving with the
            // snapshot-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setShowBanner2(@Nullable java.lang.Boolean showBanner2) {
        this.showBanner2 = showBanner2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setShowFunction(@Nullable java.lang.Boolean showFunction) {
        this.showFunction = showFunction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setShowNews(@Nullable java.lang.Boolean showNews) {
        this.showNews = showNews;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs while views are being
            // updated sets a fresh bit and its own requestRebind brings another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Mask 0x11 is showBanner's bit plus invalidate-all, and safeUnbox turns null into
            // false, so a null flag gives GONE. Example: after only setShowNews, the flags are
            // 0x8, so only the 0x18 check passes.
            this.banner.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showBanner) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.banner2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showBanner2) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // showFunction affects the RecyclerView only, not functionSpace or functionDivider.
            this.rvFunction.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showFunction) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only newsLayout is toggled; newsSpace and newsDivider keep whatever visibility the
            // layout gave them.
            this.newsLayout.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(showNews) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * The all-ones start value is replaced with 0x10 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBanner
        flag 1 (0x2L): showBanner2
        flag 2 (0x4L): showFunction
        flag 3 (0x8L): showNews
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
