package com.zalravia.map.practice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.map.missionmap.YQQuestionMissionMapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a map's practice, each with its count of questions done out of its total; an
 * expanded chapter shows its levels, each with its answered count. The level last opened for
 * practice (MissionDataManager's selected index) is marked until the practice comes back.
 */
public class YQPracticeStudyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private final YQQuestionMissionMapActivity activity;
    private int selectedLevelId = -1;

    public YQPracticeStudyAdapter(List<YQChapter> chapters, YQQuestionMissionMapActivity activity, YQMap missionMap, boolean subjective) {
        super(R.layout.item_practice_study, new ArrayList<Object>(chapters));
        this.activity = activity;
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
        }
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
