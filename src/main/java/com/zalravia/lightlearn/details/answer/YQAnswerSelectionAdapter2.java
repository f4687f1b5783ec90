package com.zalravia.lightlearn.details.answer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQQuestionInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.answer.YQQuestionSelectionsBean;

import java.util.List;

/**
 * The selections of the question shown, one row each with its key and text, the chosen one
 * selected; it also keeps the whole question list.
 */
public class YQAnswerSelectionAdapter2 extends BaseQuickAdapter<YQQuestionSelectionsBean, BaseViewHolder> {
    private List<YQQuestionInfoBean> questions;
    private String chosenKey;

    public YQAnswerSelectionAdapter2() {
        super(R.layout.item_answer_selection, null);
    }

    public void setQuestions(List<YQQuestionInfoBean> questions) {
        this.questions = questions;
    }

    /** The key of the chosen selection, shown selected; null when none is chosen. */
    public void setChosenKey(String chosenKey) {
        this.chosenKey = chosenKey;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, YQQuestionSelectionsBean selection) {
        holder.setText(R.id.tv_answer_selection, selection.getKey() + ". " + selection.getContent());
        holder.getView(R.id.tv_answer_selection).setSelected(selection.getKey().equals(chosenKey));
    }
}
