package com.zalravia.homeactivity.lightlearn;

import androidx.fragment.app.Fragment;

/**
 * 轻学的视频内容页: its panel and menu are closed by the back key of the library home.
 */
public class YQLightLearnContentFragment extends Fragment {
	public boolean panelShowing;
	public boolean menuShowing;

	/** Shows or closes the panel; closing it closes the menu too. */
	public void switchPanel(boolean show, boolean animate) {
		this.panelShowing = show;
		if (!show) {
			this.menuShowing = false;
		}
	}
}
