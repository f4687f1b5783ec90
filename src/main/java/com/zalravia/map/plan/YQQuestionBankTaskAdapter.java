package com.zalravia.map.plan;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMapVideo;

import java.util.ArrayList;

/**
 * The levels of one chapter of the question bank plan: each row shows the level's name and how
 * many of its questions were answered; the selected level is highlighted. A click on the row is
 * the item click; the list entry, shown when the chapter mixes level types, opens the level's
 * question list.
 */
public class YQQuestionBankTaskAdapter extends BaseQuickAdapter<YQLevel, BaseViewHolder> {

    private boolean levelManyType;

    private int selectedLevelId = -1;

    private OnLevelListClickListener levelListClickListener;

    private OnVideoClickListener videoClickListener;

    public YQQuestionBankTaskAdapter() {
        super(R.layout.item_question_bank_task_level, new ArrayList<YQLevel>());
    }

    public void setLevelManyType(boolean levelManyType) {
        this.levelManyType = levelManyType;
    }

    /**
     * Highlights the level with this real level id; -1 highlights none.
     */
    public void setSelectedLevelId(int selectedLevelId) {
        this.selectedLevelId = selectedLevelId;
        notifyDataSetChanged();
    }

    public void setOnLevelListClickListener(OnLevelListClickListener listener) {
        this.levelListClickListener = listener;
    }

    /**
     * Levels here carry no videos of their own, so no row offers one.
     */
    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.videoClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final YQLevel item) {
        helper.setText(R.id.tv_level_name, item.getName());
        helper.setText(R.id.tv_level_answered, mContext.getString(R.string.level_answered_count, item.getAnsweredCount()));
        TypedValue color = new TypedValue();
        mContext.getTheme().resolveAttribute(item.getRealLevelId() == selectedLevelId
                ? R.attr.color_27c2b2_44b6fe : R.attr.color_222222_e0e0e0, color, true);
        TextView nameView = helper.getView(R.id.tv_level_name);
        nameView.setTextColor(ContextCompat.getColor(mContext, color.resourceId));
        helper.setGone(R.id.tv_level_list, levelManyType);
        helper.setOnClickListener(R.id.tv_level_list, v -> {
            if (levelListClickListener != null) {
                levelListClickListener.onLevelListClick(helper.getLayoutPosition(), item);
            }
        });
    }

    public interface OnLevelListClickListener {
        void onLevelListClick(int position, YQLevel level);
    }

    public interface OnVideoClickListener {
        void onVideoClick(int position, ArrayList<YQMapVideo> videoList, boolean allHidden);
    }
}
