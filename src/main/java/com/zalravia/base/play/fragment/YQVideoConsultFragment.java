/*
 * Keeps a copy of the course's contacts plus a title, and shows them as one "key：value" row per
 * contact under that title. Each setter stores its values and calls refresh(). refresh() does
 * nothing until onCreateView has found the views, and onCreateView calls it once itself. The
 * setters can therefore run before or after the view exists.
 */
package com.zalravia.base.play.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.logicprocessor.model.course.coursedata.YQContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The course's consultation tab of the player: the course and lesson, and the course's contacts.
 * A phone number opens the dialer when consultation is enabled; the list shows only when
 * consultation is visible.
 */
public class YQVideoConsultFragment extends YQBaseFragment {
    /**
     * The row at index i in the list view is built from element i here, so the click listener can
     * index this list by the clicked position.
     */
    private final List<YQContact> contacts = new ArrayList<>();
    private String title = "";
    private boolean consultEnabled = true;
    private boolean consultVisible = true;
    private TextView titleView;
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_consult, container, false);
        titleView = rootView.findViewById(R.id.tv_video_consult_title);
        listView = rootView.findViewById(R.id.lv_video_consult);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are built one-for-one and in order in refresh(), so position picks the tapped
            // contact.
            YQContact contact = contacts.get(position);
            if (consultEnabled && contact.isPhoneNumber()) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getContactValue())));
            }
        });
        refresh();
        return rootView;
    }

    /**
     * A null list leaves no contacts and shows no rows. courseName replaces the whole title,
     * including any lesson part that setLessonInfo added.
     */
    public void setContacts(List<YQContact> contacts, String courseName) {
        this.contacts.clear();
        if (contacts != null) {
            this.contacts.addAll(contacts);
        }
        title = courseName;
        refresh();
    }

    public void setLessonInfo(int courseId, int lessonId, String courseName, String lessonTitle) {
        // For example, "Algebra" and "Week 1" give "Algebra Week 1". Whichever of this and
        // setContacts runs last decides the title.
        title = courseName + " " + lessonTitle;
        refresh();
    }

    public void setConsultState(boolean enabled, boolean visible) {
        consultEnabled = enabled;
        consultVisible = visible;
        refresh();
    }

    private void refresh() {
        // The views are null before onCreateView. The stored values are shown when onCreateView
        // calls refresh().
        if (listView == null) {
            return;
        }
        titleView.setText(title);
        List<String> rows = new ArrayList<>();
        for (YQContact contact : contacts) {
            rows.add(contact.getContactKey() + "：" + contact.getContactValue());
        }
        // The adapter is rebuilt from the current contacts on every refresh.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        listView.setVisibility(consultVisible ? View.VISIBLE : View.GONE);
    }
}
