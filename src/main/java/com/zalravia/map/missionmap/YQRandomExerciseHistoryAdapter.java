/*
 * Chooses each row's layout from the item's own type: 0 inflates the group layout, and any other
 * type inflates the log layout. convert binds by the item's class rather than its view type, so a
 * YQHistoryLogGroup gets its day title and every other item is cast to SubmitLog. The caller
 * supplies totalItemCount, which is the row count the divider rule compares against.
 */
package com.zalravia.map.missionmap;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.mission.api.SubmitLog;
import com.zalravia.logicprocessor.model.mission.api.YQHistoryLogGroup;

import java.util.List;

/**
 * The random exercise history: a title row per day (view type 0, its YQHistoryLogGroup) with that
 * day's submits below it once expanded (view type 1, SubmitLog rows with their count, correct
 * count and time). The last of totalItemCount rows draws no divider.
 */
public class YQRandomExerciseHistoryAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Stays 0 until set. Then no layout position equals -1, so every log row keeps its divider.
     */
    private int totalItemCount;

    public YQRandomExerciseHistoryAdapter(List<? extends MultiItemEntity> data) {
        super(R.layout.item_random_exercise_history_log, (List<MultiItemEntity>) data);
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_random_exercise_history_group : R.layout.item_random_exercise_history_log;
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof YQHistoryLogGroup) {
            helper.setText(R.id.group_title, ((YQHistoryLogGroup) item).getCurData());
        } else {
            SubmitLog log = (SubmitLog) item;
            helper.setText(R.id.tv_log_count, mContext.getString(R.string.random_history_log, log.getAnswerCount(), log.getCorrectCount()));
            helper.setText(R.id.tv_log_time, mContext.getString(R.string.local_answer_time_second, String.valueOf(log.getSumCostTime())));
            // setGone shows the view for a true argument. With totalItemCount 5, the log at
            // position 4 hides its divider and the one at position 3 shows it.
            helper.setGone(R.id.v_log_divider, helper.getLayoutPosition() != totalItemCount - 1);
        }
    }
}
