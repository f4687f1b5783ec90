/*
 * A page for one course category. The category id, exam and test type travel in the fragment
 * arguments, and loadData sends them to the course repository. The answer fills a horizontal row
 * of sub-categories; picking one, or the first on load, fills the vertical course list. showState
 * switches between the list, an empty text and a failure view with a reload button. rootView and
 * courseList exist only after onCreateView, which the scroll and result callbacks check before
 * use.
 */
package com.zalravia.shelf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.adapter.YQRecyclerViewAdapter;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.view.YQScrollLayout;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.CourseOneLevelBean;
import com.zalravia.logicprocessor.model.course.YQCourseData;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One first-level category of the course mall: its second-level categories in a row, and the
 * courses of the chosen one, with empty and no-network states. The mall's scroll layout scrolls
 * the course list; back at its top, the list goes to its first course. A result of request 19
 * (forwarded by the mall) reloads the courses.
 */
public class YQShelfClassFragment extends YQBaseFragment
        implements YQScrollLayout.ScrollerContainer, YQScrollLayout.OnScrollTopListener {

    /**
     * Bundle keys that newInstance writes and loadData reads; both sides must use the same
     * strings.
     */
    private static final String ARG_EXAM = "EXAM";
    private static final String ARG_TEST_TYPE = "TEST_TYPE";
    private static final String ARG_CATEGORY_ID = "CATEGORY_ID";

    /**
     * Null until onCreateView runs; onActivityResult uses it to tell whether the views exist yet.
     */
    private View rootView;
    private RecyclerView courseList;
    private YQShelfClassAdapter classAdapter;
    private CourseAdapter courseAdapter;
    /**
     * Replaced on each successful load, never appended to.
     */
    private List<CourseOneLevelBean.CategoryListBean> classes = new ArrayList<>();

    /**
     * targetInfo, isLast and isFirstKind are what the mall knows of the category; the page itself
     * reads only the exam, test type and category.
     */
    public static YQShelfClassFragment newInstance(String exam, String testType, int categoryId,
            CourseOneLevelBean.CategoryListBean.TargetInfoBean targetInfo, boolean isLast, boolean isFirstKind) {
        // Of the factory's arguments only exam, test type and category id reach the Bundle, so
        // they are all that survive recreation of the fragment.
        YQShelfClassFragment fragment = new YQShelfClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXAM, exam);
        args.putString(ARG_TEST_TYPE, testType);
        args.putInt(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shelf_class, container, false);
        RecyclerView classList = rootView.findViewById(R.id.rv_second_class);
        // Sub-categories scroll sideways in one row; the courses below use a vertical list.
        classList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        classAdapter = new YQShelfClassAdapter(getContext());
        classAdapter.setOnItemClickListener((item, position) -> showClass(item));
        classList.setAdapter(classAdapter);
        courseList = rootView.findViewById(R.id.rv_shelf_courses);
        courseList.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new CourseAdapter(getContext());
        // A tapped course opens the course details route with its id and the forward tag that
        // names the mall page.
        courseAdapter.setOnItemClickListener((course, position) -> ARouter.getInstance()
                .build("/course_details/details")
                .withString("INTENT_FORWARD_TAG", "YQCourseMallPlanBFragment")
                .withInt("INTENT_COURSE_ID", course.getId())
                .navigation());
        courseList.setAdapter(courseAdapter);
        // The reload button on the failure view repeats the whole request, including the network
        // check.
        rootView.findViewById(R.id.button_reload).setOnClickListener(v -> loadData());
        // Data is requested as soon as the views exist, so each new view creation loads again.
        loadData();
        return rootView;
    }

    private void loadData() {
        // With no connection the failure view shows and no request is made.
        if (!NetworkUtils.isConnected()) {
            showState(false, true);
            return;
        }
        // requireArguments throws when no Bundle was set, which holds only if the fragment was
        // made outside newInstance.
        Bundle args = requireArguments();
        Injection.provideCourseShowRepository().getCourseTwoLevelData(args.getInt(ARG_CATEGORY_ID),
                args.getString(ARG_EXAM), args.getString(ARG_TEST_TYPE), new YQICourseCallback<CourseOneLevelBean>() {
                    @Override
                    public void onSuccess(CourseOneLevelBean bean) {
                        // The answer can arrive after the fragment has left its activity; it is
                        // then dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // A missing list counts as an empty one, so the empty check below covers
                        // both cases.
                        classes = bean.getCategory_list() == null ? new ArrayList<>() : bean.getCategory_list();
                        classAdapter.setItems(classes);
                        if (classes.isEmpty()) {
                            // Courses of an earlier load are cleared so that they do not stay
                            // under the empty text.
                            courseAdapter.setItems(null);
                            showState(true, false);
                        } else {
                            // The first sub-category is picked by default, which also sets the
                            // course list and state.
                            showClass(classes.get(0));
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        if (!isAdded()) {
                            return;
                        }
                        // The base fragment handles the error first, then the failure view
                        // replaces the list.
                        handleRequestError(error);
                        showState(false, true);
                    }
                });
    }

    private void showClass(CourseOneLevelBean.CategoryListBean category) {
        // Selection is marked by name, not position, in the category adapter.
        classAdapter.setSelectedName(category.getName());
        courseAdapter.setItems(category.getCourses());
        // Count zero gives the empty state; otherwise the list shows, e.g. three courses give
        // showState(false, false).
        showState(courseAdapter.getItemCount() == 0, false);
    }

    private void showState(boolean empty, boolean failed) {
        // For example, showState(true, false) shows the empty text, hides the failure view and
        // hides the list; the list is visible only when both flags are false.
        rootView.findViewById(R.id.tv_shelf_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.empty_view_fail).setVisibility(failed ? View.VISIBLE : View.GONE);
        courseList.setVisibility(empty || failed ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getScrollableView() {
        // The mall's scroll layout scrolls this list; it is null before onCreateView.
        return courseList;
    }

    @Override
    public void onScrollTop() {
        // The listener can fire before the views exist, hence the null check.
        if (courseList != null) {
            courseList.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19 with RESULT_OK reloads, and only once views exist to show the
        // result.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK && rootView != null) {
            loadData();
        }
    }

    /**
     * The course adapter reads its items and context from the base adapter.
     */
    private static class CourseAdapter extends YQRecyclerViewAdapter<YQCourseData, CourseAdapter.CourseViewHolder> {

        CourseAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shelf_course, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
            YQCourseData course = items.get(position);
            holder.name.setText(course.getName());
            // The stored price is divided by 100 before it fills the price string's placeholder.
            holder.price.setText(context.getString(R.string.vip_detail_together_price, String.valueOf(course.getPrice() / 100)));
        }

        static class CourseViewHolder extends BaseViewHolder {
            final TextView name;
            final TextView price;

            CourseViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_course_name);
                price = itemView.findViewById(R.id.tv_course_price);
            }
        }
    }
}
