package com.zalravia.homeactivity.lightlearn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.lightlearn.YQTabsBean;
import com.zalravia.logicprocessor.model.lightlearn.api.YQHomeTabListModule;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;

/**
 * 题库首页的轻学标签: the server's video tabs.
 */
public class YQLightLearnHomeFragment extends YQBaseFragment {
	private ScrollView scrollView;
	private LinearLayout tabsLayout;
	private YQLightLearnContentFragment contentFragment;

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
		YQLightLearnRepository.getInstance().getTabList(new YQILightLearnCallback<YQHomeTabListModule>() {
			@Override
			public void onSuccess(YQHomeTabListModule data) {
				if (!isAdded() || data.getTabs() == null) {
					return;
				}
				tabsLayout.removeAllViews();
				for (YQTabsBean tab : data.getTabs()) {
					TextView title = new TextView(getContext());
					title.setText(tab.getName());
					tabsLayout.addView(title);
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

	/** The video content page, while one is open. */
	public YQLightLearnContentFragment getContentFragment() {
		return contentFragment;
	}

	public void scrollToTop() {
		if (scrollView != null) {
			scrollView.scrollTo(0, 0);
		}
	}

	public void onTabSelected() {
	}

	public void onSearchClick() {
	}
}
