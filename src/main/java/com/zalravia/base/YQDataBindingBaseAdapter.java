package com.zalravia.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * BaseQuickAdapter whose rows are one data-bound layout: each row view is bound once when it is
 * made, and bindItem fills the row's binding.
 */
public abstract class YQDataBindingBaseAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T, BaseViewHolder> {

    public YQDataBindingBaseAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    /** Resolves theme values and widths; called with mContext set, when the list takes the adapter. */
    protected abstract void initThemeAndWidth();

    protected abstract void bindItem(@Nullable B binding, T item, int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        initThemeAndWidth();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        DataBindingUtil.bind(holder.itemView);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        B binding = DataBindingUtil.getBinding(helper.itemView);
        bindItem(binding, item, helper.getLayoutPosition());
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
