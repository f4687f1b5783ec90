package com.zalravia.diamond;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.logicprocessor.model.crystal.YQTaskMyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The task centre's list: the tasks of every group, group after group, one row each.
 */
public class YQTaskCenterAdapter extends YQRecyclerViewAdapter<YQTaskMyModel.TaskGroups.Tasks, YQTaskCenterAdapter.TaskViewHolder> {

    public YQTaskCenterAdapter(List<YQTaskMyModel.TaskGroups> taskGroups) {
        List<YQTaskMyModel.TaskGroups.Tasks> tasks = new ArrayList<>();
        if (taskGroups != null) {
            for (YQTaskMyModel.TaskGroups group : taskGroups) {
                if (group.getTasks() != null) {
                    tasks.addAll(group.getTasks());
                }
            }
        }
        items = tasks;
    }

    /**
     * Back from the sign-in page: the rows are drawn again.
     */
    public void onSignInResult() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_center, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());
    }

    static class TaskViewHolder extends YQRecyclerViewAdapter.BaseViewHolder {

        final TextView nameText;

        TaskViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_task_name);
        }
    }
}
