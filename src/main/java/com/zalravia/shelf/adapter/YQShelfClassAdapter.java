/*
 * Binds a list of category beans to radio-button rows that show each bean's name. The checked row
 * is the one whose name equals selectedName, which is matched by name rather than by position. The
 * first and last rows also show spacer views. Calling setSelectedName stores the new name and
 * rebinds every row.
 */
package com.zalravia.shelf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.logicprocessor.model.course.CourseOneLevelBean;

import org.jetbrains.annotations.NotNull;

public class YQShelfClassAdapter extends YQRecyclerViewAdapter<CourseOneLevelBean.CategoryListBean, YQShelfClassAdapter.ShelfClassViewHolder> {

    /** 当前选中的二级名称 */
    private String selectedName;

    public YQShelfClassAdapter(Context context) {
        // Kept in the inherited context field for the inflater in onCreateViewHolder.
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull YQShelfClassAdapter.ShelfClassViewHolder holder, int position) {
        CourseOneLevelBean.CategoryListBean categoryListBean = items.get(position);
        holder.radioButton.setText(categoryListBean.getName());

        // TextUtils.equals is null-safe. When selectedName is null, any row whose name is also
        // null is checked.
        if (TextUtils.equals(categoryListBean.getName(), selectedName)) {
            // Both branches set the checked state explicitly, because a recycled holder keeps the
            // state from its previous row.
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // In a list with one item, position 0 is also size - 1, so that row shows both spacers.
        if(position == 0) {
            holder.blankStartView.setVisibility(View.VISIBLE);
        } else {
            holder.blankStartView.setVisibility(View.GONE);
        }

        if (position == items.size() - 1) {
            holder.blankEndView.setVisibility(View.VISIBLE);
        } else {
            holder.blankEndView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public YQShelfClassAdapter.ShelfClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row its layout params.
        return new YQShelfClassAdapter.ShelfClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shelf_second_class, parent, false));
    }

    class ShelfClassViewHolder extends BaseViewHolder {

        RadioButton radioButton;
        View blankStartView;
        View blankEndView;

        ShelfClassViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.tv_name);
            blankStartView = itemView.findViewById(R.id.blank_start);
            blankEndView = itemView.findViewById(R.id.blank_end);
        }
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        // The whole list is rebound because the adapter does not track which positions hold the
        // old and new names.
        notifyDataSetChanged();
    }
}
