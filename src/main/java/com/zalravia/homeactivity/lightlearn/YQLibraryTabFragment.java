package com.zalravia.homeactivity.lightlearn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalravia.R;

/**
 * A page of the library tab whose content the app has no source for (materials, recruitment
 * tests, learning cards): it shows its empty state, scrolled to the top on request.
 */
public class YQLibraryTabFragment extends Fragment {

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_library_tab, container, false);
	}

	public void scrollToTop() {
		if (getView() != null) {
			getView().scrollTo(0, 0);
		}
	}
}
