/*
 * Builds the recruitment-exam tab of the library home, passing its exam type, tab id, cover image
 * and object to the fragment.
 */
package com.zalravia.homeactivity.lightlearn;

import android.os.Bundle;

/**
 * 题库首页的招聘考试标签.
 */
public class YQRecruitmentTestFragment extends YQLibraryTabFragment {

	/**
	 * The values go in the argument bundle, which Android keeps when it recreates the fragment.
	 */
	public static YQRecruitmentTestFragment newInstance(String targetType, int tabId, String coverImg, String object) {
		YQRecruitmentTestFragment fragment = new YQRecruitmentTestFragment();
		Bundle bundle = new Bundle();
		bundle.putString("INTENT_EXAM_TYPE", targetType);
		bundle.putInt("INTENT_TAB_ID", tabId);
		bundle.putString("INTENT_COVER_IMG", coverImg);
		bundle.putString("INTENT_OBJECT", object);
		fragment.setArguments(bundle);
		return fragment;
	}
}
