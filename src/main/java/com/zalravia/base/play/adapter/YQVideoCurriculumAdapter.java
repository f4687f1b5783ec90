/*
 * Turns a list of groups, each holding its lessons, into the rows of a RecyclerView. setData
 * builds an index table of (group, child) pairs, and view types, binding and pinning all read that
 * table rather than the groups. The setters for the current lesson, play mode and folder flag do
 * not notify the adapter, so they change rows only at the next bind; reset does notify. A tap on a
 * lesson row compares the lesson's start time with the clock and calls one of the two listener
 * callbacks.
 */
package com.zalravia.base.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.view.recyclerexpandview.PinnedHeaderItemDecoration;
import com.zalravia.base.view.recyclerexpandview.expand.ExpandGroup;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The course's timetable in the player: each group's header row (pinned while its lessons scroll,
 * when the course is in folders), then its lessons. The current lesson is highlighted; a lesson
 * that has not started yet is reported as such instead of being opened.
 */
public class YQVideoCurriculumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PinnedHeaderItemDecoration.PinnedHeaderAdapter {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_LESSON = 1;

    private final Context context;
    /**
     * Replaced as a whole by setData; rows holds indices into this list, so changing it without
     * going through setData leaves rows out of step.
     */
    private List<ExpandGroup<YQLesson, YQLesson>> groups = new ArrayList<>();
    /** Group index and child index of each row; the child index is -1 for a header. */
    private final List<int[]> rows = new ArrayList<>();
    private OnLessonItemClickListener listener;
    /**
     * Compared with each lesson's getId() at bind time; reset puts it back to 0, which highlights
     * only a lesson whose id is 0.
     */
    private int currentLessonId;
    private boolean noPlayMode;
    /**
     * Decides whether header rows are shown and pinned; setFolder does not refresh, so set it
     * before setData or notify afterwards.
     */
    private boolean folder;
    private YQTogetherCourseQuery courseQuery;

    public interface OnLessonItemClickListener {
        void onLessonClick(int groupIndex, int childIndex);

        void onCourseNotStarted(int groupIndex, int childIndex, boolean subscribed);
    }

    public YQVideoCurriculumAdapter(Context context) {
        this.context = context;
    }

    public void setOnLessonItemClickListener(OnLessonItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only later binds see the new id; rows already on screen keep their color until the adapter
     * is notified.
     */
    public void setCurrentLessonId(int currentLessonId) {
        this.currentLessonId = currentLessonId;
    }

    /** The current lesson can't be played (it is only shown); it is not marked as playing. */
    public void setNoPlayMode(boolean noPlayMode) {
        this.noPlayMode = noPlayMode;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    /** The course whose timetable this is. */
    public void setCourseQuery(YQTogetherCourseQuery courseQuery) {
        this.courseQuery = courseQuery;
    }

    public void reset() {
        groups = new ArrayList<>();
        rows.clear();
        currentLessonId = 0;
        noPlayMode = false;
        folder = false;
        notifyDataSetChanged();
    }

    /**
     * Example: two groups with 2 and 0 lessons give rows {0,-1}, {0,0}, {0,1}, {1,-1}, four
     * positions in all; a group whose children list is null still gets its header row.
     */
    public void setData(List<ExpandGroup<YQLesson, YQLesson>> groups) {
        this.groups = groups;
        rows.clear();
        for (int i = 0; i < groups.size(); i++) {
            rows.add(new int[]{i, -1});
            List<YQLesson> lessons = groups.get(i).getChildren();
            for (int j = 0; lessons != null && j < lessons.size(); j++) {
                rows.add(new int[]{i, j});
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Without folders no position is pinned, so the hidden zero-height headers are never drawn
        // pinned over the list.
        return folder && getItemViewType(position) == TYPE_GROUP;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative child index marks a header row.
        return rows.get(position)[1] < 0 ? TYPE_GROUP : TYPE_LESSON;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GROUP ? R.layout.item_video_curriculum_group : R.layout.item_video_curriculum_lesson;
        // A plain anonymous holder is enough, because onBindViewHolder looks its views up by id on
        // every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int groupIndex = rows.get(position)[0];
        final int childIndex = rows.get(position)[1];
        ExpandGroup<YQLesson, YQLesson> group = groups.get(groupIndex);
        if (childIndex < 0) {
            // Without folders the header row stays in place (positions count it) but shows nothing.
            TextView nameView = holder.itemView.findViewById(R.id.tv_curriculum_group_name);
            nameView.setText(group.getGroup() == null ? "" : group.getGroup().getName());
            holder.itemView.setVisibility(folder ? View.VISIBLE : View.GONE);
            // 40dp turned into pixels: at density 2.0 the header is 80 px high. With folders off
            // the height is 0, so the row takes no space.
            holder.itemView.getLayoutParams().height = folder ? Math.round(40 * context.getResources().getDisplayMetrics().density) : 0;
            return;
        }
        final YQLesson lesson = group.getChildren().get(childIndex);
        TextView nameView = holder.itemView.findViewById(R.id.tv_curriculum_lesson_name);
        TextView timeView = holder.itemView.findViewById(R.id.tv_curriculum_lesson_time);
        nameView.setText(lesson.getNumber() + ". " + lesson.getName());
        // The start time is in seconds and Date takes milliseconds, hence the factor of 1000.
        timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(lesson.getStartTime() * 1000)));
        // Both conditions must hold for the highlight. Every other row is set back to the plain
        // color, because holders are reused.
        boolean current = lesson.getId() == currentLessonId && !noPlayMode;
        nameView.setTextColor(ContextCompat.getColor(context, current ? R.color.color_27c2b2 : R.color.color_666666));
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // Both sides are in seconds: a lesson that starts now or earlier opens, and one that
            // starts later is reported along with its subscription flag.
            if (lesson.getStartTime() > System.currentTimeMillis() / 1000) {
                listener.onCourseNotStarted(groupIndex, childIndex, lesson.isSubscribe());
            } else {
                listener.onLessonClick(groupIndex, childIndex);
            }
        });
    }
}
