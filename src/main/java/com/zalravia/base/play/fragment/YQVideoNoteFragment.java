/*
 * Holds note texts and, for a replay, each note's second in a parallel list. A RecyclerView
 * adapter reads both lists to show the notes. setLiveNotes fills only the texts, while
 * setCourseNotes fills both. updateTime picks the highlighted index from the seconds. refresh()
 * tells the adapter to rebind and switches the empty view. Data set before onCreateView is kept
 * and shown by the refresh() that onCreateView runs.
 */
package com.zalravia.base.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.extensible.video.model.ChatMessage;
import com.zalravia.logicprocessor.model.course.YQCourseNote;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The notes of a lesson's video (the note tab, and the note page of the landscape drawer). A live
 * lesson shows the notes its room sends, newest last; a replay shows the course's notes at their
 * seconds in the video, with the note reached by the playback time highlighted.
 */
public class YQVideoNoteFragment extends YQBaseFragment {
    /**
     * Note texts in display order. For a replay, index i matches index i of seconds.
     */
    private final List<String> texts = new ArrayList<>();
    /** Seconds in the video of each note of a replay; empty for live notes. */
    private final List<Integer> seconds = new ArrayList<>();
    private RecyclerView listView;
    private TextView emptyView;
    private NoteAdapter adapter;
    /**
     * While false, the adapter reports zero items and the empty view shows, even though the texts
     * are kept.
     */
    private boolean notesAvailable = true;
    /**
     * The last replay second received. refreshReplay applies it again to a newly loaded list.
     */
    private int currentSeconds;
    /**
     * -1 means no note is highlighted.
     */
    private int currentPosition = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_note, container, false);
        listView = rootView.findViewById(R.id.rv_video_note);
        emptyView = rootView.findViewById(R.id.tv_video_note_empty);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoteAdapter();
        listView.setAdapter(adapter);
        refresh();
        return rootView;
    }

    /**
     * Seconds is cleared, so every row's time shows blank. The order given is kept, and
     * scrollToLatest goes to the last note.
     */
    public void setLiveNotes(List<ChatMessage> notes) {
        texts.clear();
        seconds.clear();
        for (ChatMessage note : notes) {
            texts.add(note.getContent());
        }
        refreshLive();
    }

    public void setCourseNotes(List<YQCourseNote> notes) {
        texts.clear();
        seconds.clear();
        for (YQCourseNote note : notes) {
            texts.add(note.getMsg());
            // The note's time is cast to int and read as the note's second in the video.
            seconds.add((int) note.getTime());
        }
        refreshReplay();
    }

    public void clearNotes() {
        texts.clear();
        seconds.clear();
        currentPosition = -1;
        refresh();
    }

    public void refreshLive() {
        refresh();
        scrollToLatest();
    }

    public void refreshReplay() {
        refresh();
        // This re-runs the highlight for the stored second against the new list before scrolling
        // to that note.
        updateTime(currentSeconds);
        scrollToCurrent();
    }

    /** The second the replay starts from. */
    public void setWatchProgress(int progress) {
        // This only stores the second. The highlight follows on the next updateTime or
        // refreshReplay.
        currentSeconds = progress;
    }

    public void setSavedProgress(int progress) {
        currentSeconds = progress;
    }

    public void setHasNote(boolean hasNote) {
        // Has the same effect as setNotesAvailable.
        notesAvailable = hasNote;
        refresh();
    }

    public void setNotesAvailable(boolean notesAvailable) {
        this.notesAvailable = notesAvailable;
        refresh();
    }

    /** Highlights the last note at or before the given second of the replay. */
    public void updateTime(int time) {
        currentSeconds = time;
        // The loop keeps the last index whose second is at or before time. For example, seconds
        // [10, 60, 120] at time 75 give 1, and time 5 gives -1, so nothing is highlighted. Live
        // notes have no seconds, so the result is always -1.
        int position = -1;
        for (int i = 0; i < seconds.size(); i++) {
            if (seconds.get(i) <= time) {
                position = i;
            }
        }
        // The list is rebound only when the highlighted note changes.
        if (position != currentPosition) {
            currentPosition = position;
            refresh();
        }
    }

    public void scrollToLatest() {
        if (listView != null && !texts.isEmpty()) {
            listView.scrollToPosition(texts.size() - 1);
        }
    }

    public void scrollToCurrent() {
        if (listView != null && currentPosition >= 0) {
            listView.scrollToPosition(currentPosition);
        }
    }

    private void refresh() {
        // The adapter only exists after onCreateView.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // The empty view shows when notes are unavailable or when there are no notes.
        emptyView.setVisibility(notesAvailable && !texts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_time_axis, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Live notes have no seconds, so their time cell is blank.
            if (position < seconds.size()) {
                int second = seconds.get(position);
                // For example, 3725 seconds show as 01:02:05.
                holder.timeView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60));
            } else {
                holder.timeView.setText("");
            }
            holder.textView.setText(texts.get(position));
            // Only the row at currentPosition takes the highlight color.
            holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), position == currentPosition ? R.color.color_27c2b2 : R.color.color_666666));
        }

        @Override
        public int getItemCount() {
            // Reporting zero items hides the rows without dropping the data.
            return notesAvailable ? texts.size() : 0;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView timeView;
            final TextView textView;

            Holder(View itemView) {
                super(itemView);
                timeView = itemView.findViewById(R.id.tv_time_axis_time);
                textView = itemView.findViewById(R.id.tv_time_axis_title);
            }
        }
    }
}
