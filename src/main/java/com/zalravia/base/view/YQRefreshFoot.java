package com.zalravia.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer: a spinner that turns while more rows load. Once there is no more data the
 * spinner is hidden. The tag names the page the footer belongs to.
 */
public class YQRefreshFoot extends SimpleComponent implements RefreshFooter {

    private final ProgressBar progressBar;
    private boolean noMoreData;

    public YQRefreshFoot(Context context, String tag) {
        super(context, null, 0);
        setTag(tag);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progressBar.setVisibility(noMoreData ? View.INVISIBLE : View.VISIBLE);
        return true;
    }
}
