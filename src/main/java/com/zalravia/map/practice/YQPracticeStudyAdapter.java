package com.zalravia.map.practice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.zalravia.R;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQExerciseQuestionStats;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.map.missionmap.YQQuestionMissionMapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a map's practice, each with its count of questions done out of its total. A tap
 * on a chapter shows or hides its levels (each with its answered count), a tap on a level its
 * practice types (question types, with those answered out of their count), and a tap on a type
 * opens the level's practice of that type. The level last opened for practice (MissionDataManager's
 * selected index) is marked until the practice comes back.
 */
public class YQPracticeStudyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private final YQQuestionMissionMapActivity activity;
    private int selectedLevelId = -1;

    public YQPracticeStudyAdapter(List<YQChapter> chapters, YQQuestionMissionMapActivity activity, YQMap missionMap, boolean subjective) {
        super(R.layout.item_practice_study, new ArrayList<Object>(chapters));
        this.activity = activity;
        setOnItemClickListener((adapter, view, position) -> onRowClick(position));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof YQChapter) {
            YQChapter chapter = (YQChapter) item;
            helper.setText(R.id.tv_name, chapter.getName());
            helper.setText(R.id.tv_count, chapter.getCompleteQuestionCount() + "/" + chapter.getChapterQuestionTotalCount());
        } else if (item instanceof YQLevel) {
            YQLevel level = (YQLevel) item;
            helper.setText(R.id.tv_name, level.getId() == selectedLevelId ? "> " + level.getName() : level.getName());
            helper.setText(R.id.tv_count, activity.getString(R.string.study_question_count, String.valueOf(level.getAnsweredCount())));
        } else if (item instanceof YQExerciseQuestionStats.Stats.TypeStats) {
            YQExerciseQuestionStats.Stats.TypeStats type = (YQExerciseQuestionStats.Stats.TypeStats) item;
            helper.setText(R.id.tv_name, type.getType());
            helper.setText(R.id.tv_count, (type.getCorrect() + type.getWrong()) + "/" + type.getCount());
        }
    }

    private void onRowClick(int position) {
        Object item = getData().get(position);
        if (item instanceof YQChapter || item instanceof YQLevel) {
            if (((IExpandable<?>) item).isExpanded()) {
                collapse(position);
            } else {
                expand(position);
            }
        } else if (item instanceof YQExerciseQuestionStats.Stats.TypeStats) {
            YQLevel level = (YQLevel) above(position, YQLevel.class);
            MissionDataManager.getInstance().setSelectedIndex(level.getId());
            activity.openLevel((YQChapter) above(position, YQChapter.class), level,
                    ((YQExerciseQuestionStats.Stats.TypeStats) item).getType());
        }
    }

    /** The nearest row of this kind above the position: the level or chapter a row lies under. */
    private Object above(int position, Class<?> kind) {
        for (int i = position - 1; i >= 0; i--) {
            if (kind.isInstance(getData().get(i))) {
                return getData().get(i);
            }
        }
        return null;
    }

    /** Reads which level is open for practice. */
    public void refreshState() {
        selectedLevelId = MissionDataManager.getInstance().getSelectedIndex();
    }

    /** A practice came back: no level is open any more. */
    public void updateAfterPractice() {
        selectedLevelId = -1;
        notifyDataSetChanged();
    }
}
