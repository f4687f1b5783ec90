/*
 * Fills a scrolling page in three asynchronous steps through the light-learn repository. Creating
 * the view fetches the tab list and draws one title per tab, then clicks the first one. Each tab
 * click fetches that tab's video groups. Each group then fetches its own videos into its own
 * layout. Every callback checks isAdded before touching views, and a request counter shared
 * between clicks discards group lists that arrive for a superseded click.
 */
package com.zalravia.homeactivity.lightlearn;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.lightlearn.YQTabsBean;
import com.zalravia.logicprocessor.model.lightlearn.YQVideoGroupBean;
import com.zalravia.logicprocessor.model.lightlearn.api.YQHomeTabListModule;
import com.zalravia.logicprocessor.model.lightlearn.api.YQHomeVideoListModule;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;

/**
 * 题库首页的轻学标签: the server's video tabs; the chosen one (the first to begin with) lists its
 * video groups, each under its name with its videos, and a video opens its lecture.
 */
public class YQLightLearnHomeFragment extends YQBaseFragment {
	/**
	 * The views below are set in onCreateView and are null before it, which is why scrollToTop
	 * checks for null.
	 */
	private ScrollView scrollView;
	private LinearLayout tabsLayout;
	private LinearLayout videosLayout;
	private YQLightLearnContentFragment contentFragment;
	/**
	 * Counts group-list requests. Only the callback whose captured number equals the latest value
	 * is allowed to draw.
	 */
	private int tabRequest;

	public static YQLightLearnHomeFragment newInstance(String targetType, int tabId) {
		YQLightLearnHomeFragment fragment = new YQLightLearnHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("INTENT_EXAM_TYPE", targetType);
		bundle.putInt("INTENT_TAB_ID", tabId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_light_learn_home, container, false);
		scrollView = rootView.findViewById(R.id.light_learn_scroll);
		tabsLayout = rootView.findViewById(R.id.light_learn_tabs);
		videosLayout = rootView.findViewById(R.id.light_learn_videos);
		// The tab list is fetched again every time the view is recreated, for example after
		// returning from the back stack.
		YQLightLearnRepository.getInstance().getTabList(new YQILightLearnCallback<YQHomeTabListModule>() {
			@Override
			public void onSuccess(YQHomeTabListModule data) {
				// The callback can arrive after the fragment is detached, so it returns without
				// touching views in that case or when no tabs came back.
				if (!isAdded() || data.getTabs() == null) {
					return;
				}
				// Clears the old titles so a second answer replaces the list rather than appending
				// to it.
				tabsLayout.removeAllViews();
				for (YQTabsBean tab : data.getTabs()) {
					TextView title = row(tab.getName());
					title.setOnClickListener(v -> showTab(title, tab.getId()));
					tabsLayout.addView(title);
				}
				if (tabsLayout.getChildCount() > 0) {
					// Runs the first title's click listener, so showTab selects it and loads its
					// groups exactly as a user tap would.
					tabsLayout.getChildAt(0).performClick();
				}
			}

			@Override
			public void onFailure(RequestError error) {
				if (isAdded()) {
					handleRequestError(error);
				}
			}
		});
		return rootView;
	}

	/** Selects the tab's title (in bold) and lists the tab's groups in place of the last tab's. */
	private void showTab(TextView title, int tabId) {
		// Every child is a TextView made by row() in the tab-list callback, which makes the cast
		// hold.
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabsLayout.getChildAt(i);
			tab.setSelected(tab == title);
			tab.setTypeface(null, tab == title ? Typeface.BOLD : Typeface.NORMAL);
		}
		// Empties the group area at once, so the old tab's groups vanish before the new answer
		// arrives.
		videosLayout.removeAllViews();
		// For example, tapping tab A makes request 1 and tapping tab B makes request 2. If A's
		// answer arrives later it carries 1, which is not equal to 2, so it is dropped.
		final int request = ++tabRequest;
		YQLightLearnRepository.getInstance().getVideoGroupList(tabId, new YQILightLearnCallback<YQHomeVideoListModule>() {
			@Override
			public void onSuccess(YQHomeVideoListModule data) {
				// An answer for a tab no longer chosen, or for an earlier request, is dropped.
				if (!isAdded() || request != tabRequest || !title.isSelected() || data.getGroups() == null) {
					return;
				}
				// Adds the groups in server order, each with its bold name. Each group's videos
				// arrive through their own request and land in that group's layout, whatever order
				// the answers come back in.
				for (YQVideoGroupBean group : data.getGroups()) {
					LinearLayout groupLayout = new LinearLayout(getContext());
					groupLayout.setOrientation(LinearLayout.VERTICAL);
					TextView name = row(group.getName());
					name.setTypeface(null, Typeface.BOLD);
					groupLayout.addView(name);
					videosLayout.addView(groupLayout);
					showVideos(groupLayout, group.getId());
				}
			}

			@Override
			public void onFailure(RequestError error) {
				if (isAdded()) {
					handleRequestError(error);
				}
			}
		});
	}

	/** Adds the group's videos under its name; a tap opens the video's lecture, with its handout. */
	private void showVideos(LinearLayout groupLayout, int groupId) {
		YQLightLearnRepository.getInstance().getGroupVideos(groupId, new YQILightLearnCallback<YQHomeVideoListModule>() {
			@Override
			public void onSuccess(YQHomeVideoListModule data) {
				// Missing videos leave the group showing only its name.
				if (!isAdded() || data.getVideos() == null) {
					return;
				}
				for (YQHomeVideoListModule.Video video : data.getVideos()) {
					TextView row = row(video.getName());
					// Opens the details route with the video id, its group id and FROM_TYPE set to
					// "HANDOUT". The group id is captured from showVideos's parameter.
					row.setOnClickListener(v -> ARouter.getInstance().build("/light/learn/details")
							.withInt("KEY_VIDEO_ID", video.getId())
							.withInt("KEY_VIDEO_GROUP_ID", groupId)
							.withString("FROM_TYPE", "HANDOUT")
							.navigation());
					groupLayout.addView(row);
				}
			}

			@Override
			public void onFailure(RequestError error) {
				if (isAdded()) {
					handleRequestError(error);
				}
			}
		});
	}

	private TextView row(String text) {
		TextView row = new TextView(getContext());
		// 12 dp is converted to pixels for the current density and applied to all four sides.
		int padding = YQUtils.getInstance().dipToPx(12f);
		row.setPadding(padding, padding, padding, padding);
		row.setText(text);
		return row;
	}

	/** The video content page, while one is open. */
	public YQLightLearnContentFragment getContentFragment() {
		return contentFragment;
	}

	public void scrollToTop() {
		// Does nothing until onCreateView has found the scroll view.
		if (scrollView != null) {
			scrollView.scrollTo(0, 0);
		}
	}

	public void onTabSelected() {
	}

	public void onSearchClick() {
	}
}
