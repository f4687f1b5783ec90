/*
 * Flattens the server's task groups into one list and keeps a parallel list of header names, both
 * indexed by adapter position. onBindViewHolder reads the two lists, labels the action by the
 * task's status, and routes clicks either to receive or to goToTask, which may call signIn. Each
 * server reply changes the same Tasks object in place, redraws its row through items.indexOf, and
 * passes the new crystal count to the activity, which the adapter takes from the RecyclerView's
 * context on attach.
 */
package com.zalravia.diamond;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.crystal.YQSignInActivityListModel;
import com.zalravia.logicprocessor.model.crystal.YQTaskMyModel;
import com.zalravia.logicprocessor.model.crystal.YQTaskMyModel.TaskGroups.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The task centre's list: the tasks of every group, group after group, one row each, the group's
 * name over its first task. A row shows the task's reward and its action: sign in (the daily
 * sign-in), go to the task, receive the reward of a finished task, or done.
 */
public class YQTaskCenterAdapter extends YQRecyclerViewAdapter<Tasks, YQTaskCenterAdapter.TaskViewHolder> {

    /** The group name of each task, null for all but a group's first task. */
    private final List<String> groupNames = new ArrayList<>();

    /**
     * Null until onAttachedToRecyclerView; every callback and click handler dereferences it, so
     * the adapter must be attached first.
     */
    private YQTaskCenterActivity activity;

    public YQTaskCenterAdapter(List<YQTaskMyModel.TaskGroups> taskGroups) {
        List<Tasks> tasks = new ArrayList<>();
        if (taskGroups != null) {
            for (YQTaskMyModel.TaskGroups group : taskGroups) {
                // Groups with a null task list add nothing to either list; a null taskGroups
                // leaves both empty.
                if (group.getTasks() != null) {
                    for (int i = 0; i < group.getTasks().size(); i++) {
                        // Keeps groupNames the same length as the task list: groups A with two
                        // tasks and B with one give tasks [a1, a2, b1] and names [A, null, B].
                        groupNames.add(i == 0 ? group.getName() : null);
                    }
                    tasks.addAll(group.getTasks());
                }
            }
        }
        items = tasks;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Throws ClassCastException unless the RecyclerView's context is the task centre activity
        // itself.
        activity = (YQTaskCenterActivity) recyclerView.getContext();
    }

    /**
     * Back from the sign-in page: the rows are drawn again.
     */
    public void onSignInResult() {
        notifyDataSetChanged();
    }

    /**
     * 每日签到: signs in through the server once the sign-in task is still to do, then shows the
     * new balance, marks the task done and shows today's sign-in rewards.
     */
    public void signIn() {
        for (final Tasks task : items) {
            // Only the first sign-in task still to do is used; if there is none, the call does
            // nothing.
            if ("sign_in".equals(task.getType()) && task.getStatus() == Tasks.STATUS_TO_DO) {
                Injection.provideCrystalRepository().signIn(new YQICourseCallback<YQSignInActivityListModel>() {
                    @Override
                    public void onSuccess(YQSignInActivityListModel model) {
                        // The status changes only on success, so until the reply arrives the task
                        // still counts as to do.
                        task.setStatus(Tasks.STATUS_RECEIVED);
                        notifyItemChanged(items.indexOf(task));
                        activity.refreshDiamonds(model.getCrystals());
                        YQSignInReceiveDialog dialog = new YQSignInReceiveDialog();
                        Bundle arguments = new Bundle();
                        arguments.putParcelableArrayList("INTENT_SIGIN_IN_RECEIVE", model.getActivityLists());
                        dialog.setArguments(arguments);
                        dialog.showDialog(activity.getSupportFragmentManager());
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        activity.handleRequestError(activity, error);
                    }
                });
                // One request per call: the loop stops after starting it.
                return;
            }
        }
    }

    /**
     * Claims the reward of a finished task; on success the row turns to done and the activity
     * shows the returned crystal count, and on failure the activity handles the error.
     */
    private void receive(Tasks task) {
        Injection.provideCrystalRepository().receiveTask(task.getId(), new YQICourseCallback<YQTaskMyModel>() {
            @Override
            public void onSuccess(YQTaskMyModel model) {
                task.setStatus(Tasks.STATUS_RECEIVED);
                notifyItemChanged(items.indexOf(task));
                activity.refreshDiamonds(model.getCrystals());
            }

            @Override
            public void onFailure(RequestError error) {
                activity.handleRequestError(activity, error);
            }
        });
    }

    /** A task to do: the page where it is done (the question bank for exercise, the app store for share). */
    private void goToTask(Tasks task) {
        // Types other than sign_in, exercise and share fall through with no action.
        if ("sign_in".equals(task.getType())) {
            signIn();
        } else if ("exercise".equals(task.getType())) {
            activity.navigateHome(0);
        } else if ("share".equals(task.getType())) {
            activity.openMarketRating();
        }
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_center, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        final Tasks task = items.get(position);
        String groupName = groupNames.get(position);
        // A row without a group name hides its header; setText(null) then leaves it empty.
        holder.groupText.setVisibility(groupName == null ? View.GONE : View.VISIBLE);
        holder.groupText.setText(groupName);
        holder.nameText.setText(task.getName());
        holder.rewardText.setText(holder.itemView.getContext().getString(R.string.receive_diamond, task.getCrystals()));
        if (task.getStatus() == Tasks.STATUS_TO_RECEIVE) {
            holder.actionText.setText(R.string.go_to_accept);
        } else if (task.getStatus() == Tasks.STATUS_RECEIVED) {
            holder.actionText.setText(R.string.mission_finish);
        } else {
            // Any status other than to-receive or received gets a to-do label: sign in for the
            // sign-in task and go to finish otherwise.
            holder.actionText.setText("sign_in".equals(task.getType()) ? R.string.sign_in : R.string.go_to_finish);
        }
        // Done tasks get a disabled button, and the click handler also ignores them.
        holder.actionText.setEnabled(task.getStatus() != Tasks.STATUS_RECEIVED);
        holder.actionText.setOnClickListener(v -> {
            // Clicks that checkFastClick rejects are dropped before any request starts.
            if (activity.checkFastClick()) {
                return;
            }
            // The status is read at click time, not bind time, so a reply that arrived after
            // binding is honoured.
            if (task.getStatus() == Tasks.STATUS_TO_RECEIVE) {
                receive(task);
            } else if (task.getStatus() == Tasks.STATUS_TO_DO) {
                goToTask(task);
            }
        });
    }

    /**
     * Holds the four text views of an item_task_center row, looked up once when the holder is
     * created.
     */
    static class TaskViewHolder extends YQRecyclerViewAdapter.BaseViewHolder {

        final TextView groupText;

        final TextView nameText;

        final TextView rewardText;

        final TextView actionText;

        TaskViewHolder(View itemView) {
            super(itemView);
            groupText = itemView.findViewById(R.id.tv_task_group);
            nameText = itemView.findViewById(R.id.tv_task_name);
            rewardText = itemView.findViewById(R.id.tv_task_reward);
            actionText = itemView.findViewById(R.id.tv_task_action);
        }
    }
}
