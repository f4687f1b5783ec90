/*
 * Adapter that passes view types, holder creation, binding and item count straight to the adapter
 * it wraps, at identical positions. An observer registered on the inner adapter in the constructor
 * re-issues its notifications on the wrapper. A RecyclerView attached to the wrapper therefore
 * updates when the inner adapter reports changes.
 */
package com.zalravia.base.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter that shows the rows of the adapter it wraps; changes the wrapped adapter notifies are
 * passed on to the list.
 */
public class YQHeaderFooterRecyclerViewWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;

    @SuppressWarnings("rawtypes")
    public YQHeaderFooterRecyclerViewWrapper(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // The list observes only the wrapper; without this observer it would miss notify calls
        // made on the inner adapter.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding through the inner adapter's bindViewHolder makes it the holder's binding
        // adapter, so a position asked of the holder comes back through
        // findRelativeAdapterPositionIn.
        innerAdapter.bindViewHolder(holder, position);
    }

    /**
     * A row's position in the wrapped adapter is its position here.
     */
    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                             @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        // The wrapper adds no rows, so a position here is the same position in the inner adapter;
        // for any other adapter the default answer is used.
        return adapter == innerAdapter ? localPosition
                : super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    @Override
    public int getItemCount() {
        // The count equals the inner count, with no rows added.
        return innerAdapter.getItemCount();
    }
}
