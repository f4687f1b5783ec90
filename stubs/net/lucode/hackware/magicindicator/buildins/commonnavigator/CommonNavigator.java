/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
 * the navigator that lays out its adapter's titles in a row, with the indicator drawn over them.
 * In adjust mode the titles share the full width; otherwise they keep their own width and the row
 * scrolls to the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (attached) {
                build();
            }
        }
    };
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private boolean adjustMode;
    private boolean attached;
    private int currentIndex;
    private int lastScrolledPosition = -1;
    private float lastScrollSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        if (attached) {
            build();
        }
    }

    /** Called by MagicIndicator.setNavigator: the titles are built from here on. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        int count = adapter == null ? 0 : adapter.getCount();
        LinearLayout titleContainer = new LinearLayout(context);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                // Every title weighs 1 in adjust mode here; the library takes each title's weight
                // from its adapter.
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, params);
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        lastScrolledPosition = -1;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == currentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) {
            return;
        }
        // The title row and the indicator share one parent, so title bounds are indicator
        // coordinates.
        List<Rect> titleBounds = new ArrayList<>();
        for (IPagerTitleView title : titles) {
            Rect bounds = new Rect();
            if (title instanceof View) {
                View view = (View) title;
                bounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
            titleBounds.add(bounds);
        }
        // The library's navigator gives its indicator position data that also holds each title's
        // text edges, and after layout it re-selects the current index and replays a zero-offset
        // scroll. This stub passes only view bounds and replays nothing.
        indicator.onPositionDataProvide(titleBounds);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        float scrollSum = position + positionOffset;
        boolean leftToRight = scrollSum >= lastScrollSum;
        lastScrollSum = scrollSum;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, leftToRight);
            } else if (i == lastScrolledPosition || i == lastScrolledPosition + 1) {
                // Out of the pair between which the pager now is: fully left.
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        lastScrolledPosition = position;
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (position != currentIndex && currentIndex < count && titles.get(currentIndex) != null) {
            titles.get(currentIndex).onDeselected(currentIndex, count);
        }
        currentIndex = position;
        if (position < 0 || position >= count) {
            return;
        }
        IPagerTitleView title = titles.get(position);
        if (title != null) {
            title.onSelected(position, count);
        }
        if (scrollView != null && title instanceof View) {
            View view = (View) title;
            // By default the library's navigator scrolls the row along with the drag in
            // onPageScrolled; this stub scrolls only here, once a page is selected.
            scrollView.smoothScrollTo(view.getLeft() + view.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }
}
