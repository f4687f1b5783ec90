package com.zalravia.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalravia.R;
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel;
import com.zalravia.mine.moduleuser.ErrorKnowledgeItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge tree of wrong questions as one list: each knowledge point is followed by its
 * sub points while it is expanded (hasExpand), indented by level, with its error count and a
 * challenge button. The arrow opens or closes a point. In select mode a check box shows the
 * selection status (2 all, 1 part, 0 none). The export guide shows above the first row.
 */
public class YQUserErrorKnowledgeListAdapter extends BaseAdapter {

    private final Context context;

    private List<YQUserErrorKnowledgeTreeModel.KnowledgeListBean> tree = new ArrayList<>();

    private final List<YQUserErrorKnowledgeTreeModel.KnowledgeListBean> rows = new ArrayList<>();

    private ErrorKnowledgeItemListener itemListener;

    private boolean selectMode;

    private boolean showGuide;

    public YQUserErrorKnowledgeListAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(ErrorKnowledgeItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Takes the roots of the tree; the rows are rebuilt from them on every notify.
     */
    public void setDataList(List<YQUserErrorKnowledgeTreeModel.KnowledgeListBean> tree) {
        this.tree = tree;
        buildRows();
    }

    /**
     * The rows shown, in list order.
     */
    public List<YQUserErrorKnowledgeTreeModel.KnowledgeListBean> getDataList() {
        return rows;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    private void buildRows() {
        rows.clear();
        addRows(tree);
    }

    private void addRows(List<YQUserErrorKnowledgeTreeModel.KnowledgeListBean> beans) {
        for (YQUserErrorKnowledgeTreeModel.KnowledgeListBean bean : beans) {
            rows.add(bean);
            if (bean.isHasExpand()) {
                addRows(bean.getKnowledgeList());
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        buildRows();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    /**
     * The row at this position, or null past either end.
     */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_user_error_knowledge, parent, false);
        final YQUserErrorKnowledgeTreeModel.KnowledgeListBean bean = rows.get(position);
        View row = view.findViewById(R.id.ll_knowledge);
        int indent = (int) (16 * context.getResources().getDisplayMetrics().density) * Math.max(0, bean.getLevel() - 1);
        row.setPadding(indent, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_count)).setText(context.getString(R.string.error_count, bean.getCount()));
        view.findViewById(R.id.tv_guide).setVisibility(showGuide && position == 0 ? View.VISIBLE : View.GONE);

        CheckBox selectBox = view.findViewById(R.id.cb_select);
        selectBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        selectBox.setChecked(bean.getSelectedStatus() != 0);
        selectBox.setAlpha(bean.getSelectedStatus() == 1 ? 0.5f : 1f);
        view.findViewById(R.id.tv_challenge).setVisibility(selectMode ? View.GONE : View.VISIBLE);

        View expandView = view.findViewById(R.id.iv_expand);
        expandView.setVisibility(bean.getKnowledgeList().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        expandView.setRotation(bean.isHasExpand() ? 180 : 0);
        expandView.setOnClickListener(v -> {
            bean.setHasExpand(!bean.isHasExpand());
            notifyDataSetChanged();
            if (itemListener != null) {
                itemListener.onKnowledgeExpand(bean);
                itemListener.refreshFooter();
            }
        });
        view.findViewById(R.id.tv_challenge).setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onChallengeClick(position);
            }
        });
        return view;
    }
}
