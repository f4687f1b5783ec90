/*
 * A bare FrameLayout hosts one child YQQuestionPracticeTypeFragment, which shows the practice.
 * This fragment only fetches the practice stats for the activity's MISSION_ID and passes them to
 * that child. The child is created once and found again by its container id after the view is
 * rebuilt. Both reloadData and jumpToLevel go through the child reference, so they do nothing
 * until onViewCreated has set it.
 */
package com.zalravia.map.missionmap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.YQMapPracticeModel;

/**
 * The practice tab of the mission map: the map's objective practice (YQQuestionPracticeTypeFragment,
 * practice type 0) with its counts loaded from the server.
 */
public class YQQuestionPracticeFragment extends YQBaseFragment {

    private YQQuestionPracticeTypeFragment typeFragment;

    public static YQQuestionPracticeFragment newInstance() {
        return new YQQuestionPracticeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The id lets the child fragment manager place the child in this layout and find it again
        // by that id.
        layout.setId(R.id.layout_content);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a rebuild, the restored child is reused, so a second copy is not added.
        typeFragment = (YQQuestionPracticeTypeFragment) getChildFragmentManager().findFragmentById(R.id.layout_content);
        if (typeFragment == null) {
            typeFragment = YQQuestionPracticeTypeFragment.newInstance(0, requireActivity().getIntent().getIntExtra("MISSION_ID", 0), 0);
            // commitNow adds the child at once, so it is already attached when reloadData asks for
            // the stats.
            getChildFragmentManager().beginTransaction().add(R.id.layout_content, typeFragment).commitNow();
        }
        reloadData();
    }

    /** Called when the mission map has been queried again: the counts are loaded again. */
    public void reloadData() {
        if (typeFragment == null || !isAdded()) {
            return;
        }
        Injection.provideMapPracticeRepository().getPracticeStats(requireActivity().getIntent().getIntExtra("MISSION_ID", 0),
                new YQICourseCallback<YQMapPracticeModel>() {
                    @Override
                    public void onSuccess(YQMapPracticeModel response) {
                        // The child may have been removed while the request was out, so its model
                        // is only updated while it is still added.
                        if (typeFragment.isAdded()) {
                            typeFragment.updateModel(response);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(error);
                    }
                });
    }

    /** Expands the given chapter of the practice after a challenge result. */
    public void jumpToLevel(int chapterId, int levelId) {
        if (typeFragment != null) {
            typeFragment.selectChapter(chapterId, levelId);
        }
    }
}
