/*
 * The three-argument onBindViewHolder is overridden. It lets super run the two-argument bind that
 * subclasses implement, then attaches the row's tap and long-press handlers. The handlers look up
 * the row's position when pressed, not when bound. items is the only data. setItems replaces it
 * and redraws everything, while getItem and getItemCount read it directly.
 */
package com.zalravia.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a list of items. Subclasses create and bind their holders; a tap on a row is
 * reported to the item click listener with the row's item and position.
 */
public abstract class YQRecyclerViewAdapter<T, VH extends YQRecyclerViewAdapter.BaseViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * Null when the no-argument constructor is used, so subclasses built that way cannot rely on
     * it.
     */
    protected Context context;

    protected List<T> items = new ArrayList<>();

    private OnItemClickListener<T> onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    public YQRecyclerViewAdapter() {
    }

    public YQRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // A null argument becomes an empty list, so getItem and getItemCount keep working. A
        // non-null list is kept as given, not copied.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // setItems never stores null, but items is protected, so a subclass may still set it to
        // null.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Subclasses bind in onBindViewHolder(holder, position); the row listeners are set here so
     * they need not call super.
     */
    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position, @NonNull List<Object> payloads) {
        // super's payload version calls the two-argument onBindViewHolder, where subclass binding
        // runs. Listeners are set after it, so they replace any click or long-click listener a
        // subclass put on itemView.
        super.onBindViewHolder(holder, position, payloads);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at press time because the row may have moved since binding. NO_POSITION,
                // during removal or a pending update, is skipped.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(getItem(adapterPosition), adapterPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (onItemLongClickListener == null || adapterPosition == RecyclerView.NO_POSITION) {
                    // Returning false leaves the long press unconsumed, so lifting the finger can
                    // still count as a tap.
                    return false;
                }
                onItemLongClickListener.onLongClickItem(v, adapterPosition);
                // Consuming the long press stops a tap from following on release.
                return true;
            }
        });
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public interface OnItemLongClickListener {
        void onLongClickItem(View view, int position);
    }
}
