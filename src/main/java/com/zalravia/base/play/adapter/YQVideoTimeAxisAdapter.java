/*
 * Feeds an AdapterView from a list of pages, showing each as an HH:MM:SS timestamp and a title.
 * getItemId returns the page's second, so a click handler gets the time to seek to without reading
 * the item itself.
 */
package com.zalravia.base.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalravia.R;
import com.zalravia.extensible.video.model.YQTimeAxisPageInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the video's time axis: the second a page is shown at and its title. The row of the
 * selected position (the page now playing) is highlighted.
 */
public class YQVideoTimeAxisAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<YQTimeAxisPageInfo> pages = new ArrayList<>();
    /**
     * Starts at -1, so no row is highlighted before setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public YQVideoTimeAxisAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<YQTimeAxisPageInfo> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    /** -1 selects no row. */
    public void setSelectedPosition(int selectedPosition) {
        // Does not notify the list: the highlight moves at the next getView, so call
        // notifyDataSetChanged to repaint rows already on screen.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // setData may store null; the count is then 0 and the list requests no rows.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public YQTimeAxisPageInfo getItem(int position) {
        return pages.get(position);
    }

    /** The page's second, which the list's item click receives as its id. */
    @Override
    public long getItemId(int position) {
        return pages.get(position).getSeconds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one in. Both text colors are set on every
        // call, so a reused row does not keep an old highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_time_axis, parent, false);
        }
        TextView timeView = convertView.findViewById(R.id.tv_time_axis_time);
        TextView titleView = convertView.findViewById(R.id.tv_time_axis_title);
        YQTimeAxisPageInfo page = getItem(position);
        int seconds = page.getSeconds();
        // Example: 3725 seconds gives 01:02:05 (3725/3600 = 1, 3725%3600 = 125 and 125/60 = 2,
        // 3725%60 = 5).
        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
        titleView.setText(page.getTitle());
        int color = ContextCompat.getColor(context, position == selectedPosition ? R.color.color_27c2b2 : R.color.color_666666);
        timeView.setTextColor(color);
        titleView.setTextColor(color);
        return convertView;
    }
}
