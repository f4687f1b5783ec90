/*
 * Creates a library tab page whose arguments carry the exam type, tab id, tab type and exam
 * position. Its view and scrolling come from YQLibraryTabFragment.
 */
package com.zalravia.homeactivity.lightlearn;

import android.os.Bundle;

/**
 * 题库首页的资料标签.
 */
public class YQLibraryMaterialsFragment extends YQLibraryTabFragment {

	/**
	 * Passes targetIndex under the key INTENT_EXAM_POSITION, not under a name matching the
	 * parameter.
	 */
	public static YQLibraryMaterialsFragment newInstance(String targetType, int tabId, int tabType, int targetIndex) {
		YQLibraryMaterialsFragment fragment = new YQLibraryMaterialsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("INTENT_EXAM_TYPE", targetType);
		bundle.putInt("INTENT_TAB_ID", tabId);
		bundle.putInt("INTENT_TAB_TYPE", tabType);
		bundle.putInt("INTENT_EXAM_POSITION", targetIndex);
		fragment.setArguments(bundle);
		return fragment;
	}
}
