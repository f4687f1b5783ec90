/*
 * Binds a list of activity items to rows that each show only the item's name. The base adapter
 * supplies the context and the items list, and this class adds the row layout and the binding.
 */
package com.zalravia.homeactivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.logicprocessor.model.activitys.YQActivity;

/**
 * The activities and mock exams of the together tab, one name per row.
 */
public class YQTogetherAdapter extends YQRecyclerViewAdapter<YQActivity, YQTogetherAdapter.ActivityViewHolder> {

    public YQTogetherAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the RecyclerView can add the row
        // itself.
        return new ActivityViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_together_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        // Reads the item at the bound position from the base adapter's items list, so there is one
        // row per list entry.
        holder.nameView.setText(items.get(position).getName());
    }

    /**
     * Looks up the name view once, when the holder is built, so binding only sets text.
     */
    static class ActivityViewHolder extends BaseViewHolder {
        TextView nameView;

        ActivityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
