/*
 * Binds the random exercise layout: a static table gives sixteen view ids the slots 1 to 16,
 * mapBindings fills a seventeen-slot array from the root, and the private constructor casts the
 * slots into the parent's fields. Slot 0 stays as the root LinearLayout. The layout has no
 * variables or observed fields, so the binding's only state is a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package com.zalravia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravia.R;

public class ActivityKnowledgeRandomExerciseBindingImpl extends ActivityKnowledgeRandomExerciseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are indexes into the bindings array that the private constructor reads; they do
        // not follow the parent's field order, for example slot 15 goes to the first field.
        sViewsWithIds.put(R.id.iv_title, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.tv_cover, 3);
        sViewsWithIds.put(R.id.tv_total_exercise, 4);
        sViewsWithIds.put(R.id.tv_total_tip, 5);
        sViewsWithIds.put(R.id.rl_selected_questions, 6);
        sViewsWithIds.put(R.id.tv_question_count, 7);
        sViewsWithIds.put(R.id.rl_range_question, 8);
        sViewsWithIds.put(R.id.tv_random_type, 9);
        sViewsWithIds.put(R.id.tv_answer_label, 10);
        sViewsWithIds.put(R.id.tv_today_answer_count, 11);
        sViewsWithIds.put(R.id.tv_today_answer_label, 12);
        sViewsWithIds.put(R.id.tv_correct_rate, 13);
        sViewsWithIds.put(R.id.tv_empty_today, 14);
        sViewsWithIds.put(R.id.history_recycler_view, 15);
        sViewsWithIds.put(R.id.tv_do_random_exercise, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityKnowledgeRandomExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count: the root at 0 plus the sixteen mapped views; it must stay above
        // the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityKnowledgeRandomExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, as the layout has nothing to watch.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Any variable id is reported as set, and the value is dropped.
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
            // There is nothing to apply; clearing the flag under the lock makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set, so the binding counts as pending until its first pass, even before
     * invalidateAll narrows the flag to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
