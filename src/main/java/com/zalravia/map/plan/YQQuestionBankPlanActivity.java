package com.zalravia.map.plan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.fragment.YQVipRenewDialog;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;
import com.zalravia.logicprocessor.model.mission.YQQuestionBankProgressBean;

import java.util.List;

/**
 * A map's question bank plan, opened with its MISSION_ID: one task page (YQQuestionBankTaskFragment)
 * per chapter of the map, which is loaded from the server with the user's progress in its levels and
 * kept in MissionDataManager for the pages.
 */
@Route(path = "/question/bank")
public class YQQuestionBankPlanActivity extends YQBaseActivity {

    /** Set while the pages are to take fresh map data; the last chapter's page clears it. */
    public boolean pendingRefresh;

    public List<YQChapter> chapters;

    /** The first-start guide shows until a task is opened. */
    public boolean showStartGuide = true;

    private int mapId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_plan);
        mapId = getIntent().getIntExtra("MISSION_ID", 0);
        showLoading();
        Injection.provideMapsRepository().getMapQuery(mapId, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onDataNotAvailable(RequestError error) {
                dismissLoading();
                handleRequestError(YQQuestionBankPlanActivity.this, error);
            }

            @Override
            public void onMapQueryLoaded(YQMap map) {
                Injection.provideMapsRepository().getQuestionBankProgress(mapId, new YQMapsDataSource.QuestionBankProgressCallback() {
                    @Override
                    public void onSuccess(YQQuestionBankProgressBean progress) {
                        dismissLoading();
                        map.setQuestionBankProgressBean(progress);
                        showMap(map);
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        dismissLoading();
                        handleRequestError(YQQuestionBankPlanActivity.this, error);
                    }
                });
            }
        });
    }

    private void showMap(YQMap map) {
        MissionDataManager.getInstance().setMap(map);
        chapters = map.getChapterData();
        ((TextView) findViewById(R.id.tv_bank_plan_title)).setText(map.getName());
        ViewPager pager = findViewById(R.id.vp_bank_plan);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return YQQuestionBankTaskFragment.newInstance(position, chapters.get(position), mapId,
                        getIntent().getStringExtra("INTENT_EXAM_TYPE_ARR"));
            }

            @Override
            public int getCount() {
                return chapters.size();
            }
        });
    }

    /** A map added by a VIP that has since expired: the notice that the VIP must be renewed. */
    public void showVipExpiredDialog() {
        YQVipRenewDialog dialog = new YQVipRenewDialog();
        Bundle args = new Bundle();
        args.putInt("ARG_PARAM1", R.string.vip_expired);
        args.putInt("ARG_PARAM3", R.string.close);
        dialog.setArguments(args);
        dialog.showDialog(getSupportFragmentManager());
    }

    /** True for a click that follows the last one too quickly. */
    public boolean isBusy() {
        return FastClickUtils.isFastClick();
    }

    public void refreshMenu() {
        invalidateOptionsMenu();
    }
}
