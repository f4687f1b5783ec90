/*
 * onCreate reads the arguments that newInstance set, and onCreateView builds the list. Every load
 * goes through reloadData, which fetches the current tab's list from the activity repository. Each
 * outcome goes to showState, the one place that toggles the list, the empty text and the failure
 * view and ends the parent's pull to refresh.
 */
package com.zalravia.homeactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.activitys.api.YQFreeLiveListModel;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

/**
 * One day's free live courses (tab 1 yesterday, 2 today, 3 tomorrow) of the free live tab's exam
 * and test type, with an empty state and a no-network state. A page loads when it is first shown
 * (needLoad) and again whenever the tab sets its day, which is how a pull to refresh reaches it;
 * the tab's refresh layout is finished when the list is in.
 */
public class YQFreeLiveChildFragment extends YQBaseFragment {

    /**
     * These keys are shared by newInstance and onCreate, so renaming one side breaks argument
     * passing.
     */
    private static final String ARG_TAB = "TAB";
    private static final String ARG_EXAM = "EXAM";
    private static final String ARG_TEST_TYPE = "TEST_TYPE";
    private static final String ARG_POSITION = "POSITION";

    /** The page still loads on its next resume. */
    public boolean needLoad = true;

    private int tab;
    private String exam;
    private String testType;
    private View rootView;
    private RecyclerView listView;
    private YQFreeLiveColumnListAdapter adapter;

    /**
     * position is not kept as a field; onCreate only reports it as the page's test_type parameter.
     */
    public static YQFreeLiveChildFragment newInstance(int tab, String exam, String testType, int position) {
        YQFreeLiveChildFragment fragment = new YQFreeLiveChildFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        args.putString(ARG_EXAM, exam);
        args.putString(ARG_TEST_TYPE, testType);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was made without the arguments that newInstance
        // sets.
        tab = requireArguments().getInt(ARG_TAB);
        exam = requireArguments().getString(ARG_EXAM);
        testType = requireArguments().getString(ARG_TEST_TYPE);
        putPageParam("test_type", requireArguments().getInt(ARG_POSITION));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_free_live_child, container, false);
        listView = rootView.findViewById(R.id.rv_free_live);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new YQFreeLiveColumnListAdapter(getContext());
        // A row opens the welfare lesson route with that row's course id.
        adapter.setOnItemClickListener((item, position) -> ARouter.getInstance()
                .build("/togethercourse/welfare_lesson")
                .withString("INTENT_FORWARD_TAG", "YQFreeLiveFragment")
                .withInt("WELFARE_LESSON_COURSE", item.getCourseData().getId())
                .navigation());
        listView.setAdapter(adapter);
        // The reload button retries the current tab.
        rootView.findViewById(R.id.button_reload).setOnClickListener(v -> reloadData());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads: reloadData clears needLoad, so coming back to the page
        // later does not fetch again.
        if (needLoad) {
            reloadData();
        }
    }

    /**
     * A tab set before the view exists is kept and used by the first load; once the view exists,
     * the tab reloads at once.
     */
    public void setTabIndex(int tab) {
        this.tab = tab;
        if (rootView != null) {
            reloadData();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    public void reloadData() {
        // Before onCreateView nothing can be shown, and needLoad stays true, so onResume loads
        // later.
        if (rootView == null) {
            return;
        }
        // needLoad is cleared before the network check, so an offline attempt also counts as the
        // load; a retry then needs the reload button or a new tab.
        needLoad = false;
        // When offline, the request is skipped and the failure view is shown, which also finishes
        // the parent's refresh.
        if (!NetworkUtils.isConnected()) {
            showState(false, true);
            return;
        }
        Injection.provideActivityRepository().getFreeLiveList(exam, testType, tab, new YQICourseCallback<YQFreeLiveListModel>() {
            @Override
            public void onSuccess(YQFreeLiveListModel model) {
                // The answer may arrive after the fragment is detached, and then its views are
                // left alone.
                if (!isAdded()) {
                    return;
                }
                adapter.setItems(model.getLives());
                // An empty list shows the empty text and hides the list.
                showState(model.getLives().isEmpty(), false);
            }

            @Override
            public void onFailure(RequestError error) {
                if (!isAdded()) {
                    return;
                }
                // The base class handles the error first, then the failure view is shown.
                handleRequestError(error);
                showState(false, true);
            }
        });
    }

    private void showState(boolean empty, boolean failed) {
        rootView.findViewById(R.id.tv_free_live_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.empty_view_fail).setVisibility(failed ? View.VISIBLE : View.GONE);
        // The list shows only when the result is neither empty nor failed.
        listView.setVisibility(empty || failed ? View.GONE : View.VISIBLE);
        // The refresh layout belongs to the parent fragment's view; with no parent, no view, or a
        // view of another type, there is nothing to finish.
        Fragment parent = getParentFragment();
        View refreshLayout = parent == null || parent.getView() == null ? null
                : parent.getView().findViewById(R.id.refreshable_view);
        if (refreshLayout instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) refreshLayout).finishRefresh();
        }
    }
}
