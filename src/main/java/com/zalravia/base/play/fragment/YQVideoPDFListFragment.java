/*
 * Builds the lecture-notes list from the video message passed in the fragment's arguments.
 * newInstance parcels the message under INTENT_VIDEO_MESSAGE, and onCreateView reads it back and
 * collects the entered classroom's PDF entries. It shows their names in a plain ListView and opens
 * a tapped entry's URL with an ACTION_VIEW intent. The names list and the pdfs list share indexes,
 * so a click position maps straight to its PDF.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.logicprocessor.model.course.coursedata.YQPdfInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "lecture notes" tab of the player: the PDF handouts of the lesson's classroom, each opened
 * by its link.
 */
public class YQVideoPDFListFragment extends YQBaseFragment {

    /**
     * Use this rather than the bare constructor, because onCreateView calls requireArguments,
     * which throws when no arguments were set.
     */
    public static YQVideoPDFListFragment newInstance(YQVideoIntentMessage intentMessage) {
        YQVideoPDFListFragment fragment = new YQVideoPDFListFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_VIDEO_MESSAGE", intentMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        YQVideoIntentMessage intentMessage = requireArguments().getParcelable("INTENT_VIDEO_MESSAGE");
        final List<YQPdfInfo> pdfs = new ArrayList<>();
        // A missing message, room or entered classroom leaves the list empty, so the fragment
        // shows an empty ListView instead of failing.
        if (intentMessage != null && intentMessage.getRoom() != null && intentMessage.getRoom().getEnterClassRoom() != null) {
            pdfs.addAll(intentMessage.getRoom().getEnterClassRoom().getPdfInfoList());
        }
        // Filled in the same order as pdfs, so row n of the adapter is pdfs.get(n); for example,
        // tapping the third row opens the third PDF's URL.
        List<String> names = new ArrayList<>();
        for (YQPdfInfo pdf : pdfs) {
            names.add(pdf.getName());
        }
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        // The URL is parsed at click time, and the system chooses the app that views it.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdfs.get(position).getPdfUrl()))));
        return listView;
    }
}
