/*
 * Shows a video's chapter list of start time and title, highlights the entry the playback time
 * falls in, and seeks the player when an entry is tapped. setPages converts LocalPage items, and
 * refreshList rebuilds a parallel list of start seconds and the adapter data. List index 0 is a
 * header view, so adapter index equals list position minus one throughout. While the user is
 * scrolling, or the arrow is showing, time updates only move the highlight, and the arrow offers a
 * jump back. A "HIDE_TIME_AXIS" string on the RxBus swaps the list for the no-data view.
 */
package com.zalravia.base.play.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.play.YQBaseVideoActivity;
import com.zalravia.base.play.adapter.YQVideoTimeAxisAdapter;
import com.zalravia.base.rxbus.DisposableHelper;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.extensible.video.model.LocalPage;
import com.zalravia.extensible.video.model.YQTimeAxisPageInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class YQVideoTimeAxisFragment extends YQBaseFragment implements AbsListView.OnScrollListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private View rootView;
    private View headerView;
    private ListView listView;
    private ImageView arrowView;
    private TextView noDataView;
    private ArrayList<YQTimeAxisPageInfo> pages;
    private YQBaseVideoActivity activity;
    private YQVideoTimeAxisAdapter timeAxisAdapter;
    private boolean isScrolling;
    private boolean pendingScroll;
    private int pendingPosition;
    private List<Integer> positions;
    private int currentPosition;
    /**
     * Set after a tap so that the next time lookup returns the tapped entry once, whatever time is
     * reported.
     */
    private int pendingSelection = -1;

    /**
     * Returns the entry with the largest start time not after the given time. Example: starts [0,
     * 60, 120] and time 90 give diffs 90 and then 30, so the result is 1; 120 is skipped. A time
     * before every start gives -1. Equal starts favor the later entry because of the >= test.
     */
    private int findPositionForTime(int time) {
        if (pendingSelection != -1) {
            int position = pendingSelection;
            pendingSelection = -1;
            return position;
        }
        int position = -1;
        long minDiff = -1L;
        for (int i = 0; i < positions.size(); ++i) {
            if (positions.get(i) <= time && (minDiff >= time - positions.get(i) || minDiff == -1L)) {
                minDiff = time - positions.get(i);
                position = i;
            }
        }
        return position;
    }

    /**
     * first and last are converted to adapter indexes by the one-row header offset. Example: first
     * visible 5 and current 3 gives 3 < 4, so the entry is above the view and the arrow is rotated
     * 180 degrees. An entry below the view gets an unrotated arrow.
     */
    private void updateArrow() {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition() - 1;
        if (currentPosition < first - 1) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_bottom));
            arrowView.setRotation(180.0F);
        } else if (currentPosition > last) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_bottom));
            arrowView.setRotation(0.0F);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs both the inflated view and non-empty pages. It is called from initView and from
     * setPages, so whichever happens second fills the list.
     */
    private void refreshList() {
        if (rootView == null || pages == null || pages.size() <= 0)
            return;
        if (positions != null) {
            positions.clear();
        }
        positions = new ArrayList<>();
        for (int i = 0; i < pages.size(); ++i) {
            positions.add(pages.get(i).getSeconds());
        }

        timeAxisAdapter.setData(pages);
        listView.setAdapter(timeAxisAdapter);
        // 如果需要 preseek
        if (pendingScroll) {
            scrollToTime(pendingPosition);
            pendingScroll = false;
        }
    }

    private void initView() {
        listView = rootView.findViewById(R.id.video_time_axis_list);
        arrowView = rootView.findViewById(R.id.video_time_axis_arrow);
        noDataView = rootView.findViewById(R.id.tv_video_time_no_data);
        noDataView.setVisibility(View.GONE);
        listView.addHeaderView(headerView);
        timeAxisAdapter = new YQVideoTimeAxisAdapter(activity);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        arrowView.setOnClickListener(this);
        refreshList();
    }

    private Disposable subscription;

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        subscription = RxBus.getInstance().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if (event.equals("HIDE_TIME_AXIS")) {
                    listView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
        DisposableHelper.add(subscription);
    }

    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        DisposableHelper.dispose(subscription);
    }

    /**
     * A null list is ignored and null entries are skipped; each page keeps its time as start
     * seconds.
     */
    public void setPages(List<LocalPage> pages) {
        if (pages == null)
            return;
        if (this.pages != null) {
            this.pages.clear();
        } else {
            this.pages = new ArrayList<>();
        }
        for (LocalPage page : pages) {
            if (page != null) {
                this.pages.add(new YQTimeAxisPageInfo(page.getTime(), page.getTitle()));
            }
        }
        refreshList();
    }

    /**
     * Stores a time to scroll to at the next refreshList.
     */
    public void setPendingScroll(boolean pendingScroll, int pendingPosition) {
        this.pendingScroll = pendingScroll;
        this.pendingPosition = pendingPosition;
    }

    /**
     * Returns early until refreshList has built positions. When the arrow is showing or the list
     * is scrolling, only the highlight and arrow are updated, so the list is not moved under the
     * user.
     */
    public void scrollToTime(int time) {
        refreshState();
        if (positions == null)
            return;
        final int position = findPositionForTime(time);
        currentPosition = position;
        if (position >= 0) {
            if (timeAxisAdapter != null) {
                timeAxisAdapter.setSelectedPosition(position);
            }
            if (arrowView.getVisibility() == View.VISIBLE || isScrolling) {
                if (!isScrolling) {
                    updateArrow();
                }
                timeAxisAdapter.notifyDataSetChanged();
                return;
            }
            // Posted so the visible range is read after the list has laid out.
            listView.post(new Runnable() {

                public void run() {
                    int first = listView.getFirstVisiblePosition();
                    int last = listView.getLastVisiblePosition() - 1;
                    if (position < first - 1 || position > last) {
                        // Adds one to skip the header row.
                        listView.setSelection(position + 1);
                    }
                }
            });
        }
        if (timeAxisAdapter != null) {
            timeAxisAdapter.setSelectedPosition(position);
        }
        timeAxisAdapter.notifyDataSetChanged();
    }

    /**
     * An index of -1 (no entry) maps to the header row at 0.
     */
    public void restoreSelection() {
        if (arrowView != null && arrowView.getVisibility() == View.VISIBLE)
            arrowView.setVisibility(View.GONE);
        if (listView != null)
            listView.setSelection(currentPosition < 0 ? 0 : currentPosition + 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (YQBaseVideoActivity) context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_time_axis_arrow) {
            arrowView.setVisibility(View.GONE);
            listView.requestFocusFromTouch();
            listView.setSelection(currentPosition + 1);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pages restored here are in place before initView calls refreshList.
        if (savedInstanceState != null) {
            pages = savedInstanceState.getParcelableArrayList("data");
        }
        rootView = inflater.inflate(R.layout.fragment_video_time_axis, container, false);
        headerView = inflater.inflate(R.layout.header_video_time_axis, null);
        initView();
        return rootView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onItemClick(AdapterView<?> parent, View view, final int position, long seconds) {
        if (activity.isSeekBlocked())
            return;
        if (pages.size() > 0 && position > 0) {
            if (NetworkUtils.isMobileNetwork()) {
                showMobileNetworkTip();
            }
            final int index = position - 1;
            currentPosition = index;
            listView.post(new Runnable() {
                public void run() {
                    listView.setSelection(position);
                }
            });
            if (timeAxisAdapter != null) {
                timeAxisAdapter.setSelectedPosition(currentPosition);
            }
            timeAxisAdapter.notifyDataSetChanged();
            activity.seekTo(pages.get(index).getSeconds() * 1000);
            pendingSelection = index;
            arrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        // Pages are saved so onCreateView can rebuild the list after recreation.
        state.putParcelableArrayList("data", pages);
        super.onSaveInstanceState(state);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only once scrolling stops does scrollToTime move the list again, and the arrow is
        // recomputed.
        if (scrollState == SCROLL_STATE_IDLE) {
            isScrolling = false;
            updateArrow();
        } else {
            isScrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
