/*
 * Builds its list in code: a plain RecyclerView with one row per level, filled by flattening the
 * chapters of a YQMap in chapter order. The map comes from the fragment's own field, then from
 * MissionDataManager, then from a map query for the activity's MISSION_ID extra, in that order of
 * preference. A tap finds the chapter that holds the level and hands both to the hosting
 * YQQuestionMissionMapActivity, so this fragment must live in that activity.
 */
package com.zalravia.map.missionmap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The challenge tab of the mission map: the map's levels as the server has them, each with its
 * answered count; a tap opens the level's challenge.
 */
public class YQChallengeFragment extends YQBaseFragment {

    /**
     * Set only by showLevels. It outlives the view, so a recreated view shows the same levels
     * without a new request.
     */
    private YQMap map;
    private BaseQuickAdapter<YQLevel, BaseViewHolder> adapter;

    public static YQChallengeFragment newInstance() {
        return new YQChallengeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BaseQuickAdapter<YQLevel, BaseViewHolder>(R.layout.item_practice_study, null) {
            @Override
            protected void convert(BaseViewHolder helper, YQLevel level) {
                helper.setText(R.id.tv_name, level.getName());
                helper.setText(R.id.tv_count, getString(R.string.study_question_count, String.valueOf(level.getAnsweredCount())));
            }
        };
        // Rows exist only after showLevels has filled the list, and showLevels sets map first, so
        // map is not null when a row is tapped.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            YQLevel level = adapter.getData().get(position);
            // Levels are matched with contains, so a level that no chapter holds opens nothing.
            for (YQChapter chapter : map.getChapterData()) {
                if (chapter.getLevels().contains(level)) {
                    ((YQQuestionMissionMapActivity) requireActivity()).openLevel(chapter, level, null);
                    return;
                }
            }
        });
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The levels of the map last shown, or of the one the screen has just loaded and kept; only
     * without either are they asked for.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YQMap shown = map != null ? map : MissionDataManager.getInstance().getMap();
        if (shown == null) {
            reloadData();
        } else {
            showLevels(shown);
        }
    }

    /** Called when the mission map has been queried again: the levels are loaded again. */
    public void reloadData() {
        // Before onCreateView there is no adapter to fill, and a detached fragment has no activity
        // to read the id from, so in either case the call returns without a request.
        if (adapter == null || !isAdded()) {
            return;
        }
        // A missing MISSION_ID extra queries map 0.
        Injection.provideMapsRepository().getMapQuery(requireActivity().getIntent().getIntExtra("MISSION_ID", 0),
                new YQMapsDataSource.GetMapQueryCallback() {
                    @Override
                    public void onMapQueryLoaded(YQMap loaded) {
                        showLevels(loaded);
                    }

                    @Override
                    public void onDataNotAvailable(RequestError error) {
                        handleRequestError(error);
                    }
                });
    }

    /**
     * Replaces the whole list and keeps the map for later clicks. A map whose three chapters hold
     * 2, 0 and 4 levels gives six rows, with the first chapter's two on top.
     */
    private void showLevels(YQMap loaded) {
        map = loaded;
        List<YQLevel> levels = new ArrayList<>();
        for (YQChapter chapter : loaded.getChapterData()) {
            levels.addAll(chapter.getLevels());
        }
        adapter.setNewData(levels);
    }
}
