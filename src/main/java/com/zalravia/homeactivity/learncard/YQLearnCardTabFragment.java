/*
 * Creates a library tab page that inherits its view and scroll handling from YQLibraryTabFragment
 * and carries the exam type and tab id as arguments.
 */
package com.zalravia.homeactivity.learncard;

import android.os.Bundle;

import com.zalravia.homeactivity.lightlearn.YQLibraryTabFragment;

/**
 * 题库首页的学习卡片标签.
 */
public class YQLearnCardTabFragment extends YQLibraryTabFragment {

	/**
	 * Stores the exam type under INTENT_EXAM_TYPE and the tab id under INTENT_TAB_ID.
	 */
	public static YQLearnCardTabFragment newInstance(String targetType, int tabId) {
		YQLearnCardTabFragment fragment = new YQLearnCardTabFragment();
		Bundle bundle = new Bundle();
		bundle.putString("INTENT_EXAM_TYPE", targetType);
		bundle.putInt("INTENT_TAB_ID", tabId);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onTabSelected() {
	}
}
