package com.zalravia.homeactivity.mall;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.course.CourseOneLevelBean;

/**
 * First-level course categories of the course mall, one name per row; the selected row's name is
 * shown selected.
 */
public class YQCourseOneLevelAdapter extends BaseQuickAdapter<CourseOneLevelBean.CategoryListBean, BaseViewHolder> {

    private int selectedPosition;

    public YQCourseOneLevelAdapter() {
        super(R.layout.item_course_one_level, null);
    }

    /**
     * Only stores the index; the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseOneLevelBean.CategoryListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.tv_name).setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
