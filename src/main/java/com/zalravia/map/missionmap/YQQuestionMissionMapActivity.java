/*
 * Hosts the tabbed page for one mission map. onCreate reads the intent; when YQUserMaps has a map
 * for the id, loadMapQuery's callback runs initViews, which runs setupTabs, which runs
 * buildFragments to fill tabTitles and fragments in step before the pager and navigator are
 * attached. The last selected tab is kept per mission and user in PreferenceUtils2, and the
 * error-library badge follows the repository's count. Favorited questions load in batches of
 * PAGE_SIZE ids before the favorites mission page opens, and activity results are passed on to
 * every fragment.
 */
package com.zalravia.map.missionmap;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.helpdesk.easeui.interfaces.IListener;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.dialog.YQNewQuestionDialog;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.fragment.YQInterceptLoginDialog;
import com.zalravia.base.model.UserManager;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.manager.DialogManager;
import com.zalravia.base.rxbus.DisposableHelper;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ShanYanLoginHelper;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.crystal.YQTaskMyModel;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQFavorite;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapFunctionDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapLevelDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;
import com.zalravia.logicprocessor.model.mission.YQModuleInfo;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.YQUserMaps;
import com.zalravia.logicprocessor.model.mission.api.YQMapRefreshModel;
import com.zalravia.logicprocessor.model.mission.api.YQMapUserErrorCountModel;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionQueryModel;
import com.zalravia.logicprocessor.model.mission.api.YQUserFavoriteDetailsModel;
import com.zalravia.login.moduleSplash.YQLoginTipView;
import com.zalravia.map.entry.YQEntryFragment;
import com.zalravia.map.error.YQBaseErrorLibraryFragment;
import com.zalravia.map.error.YQErrorLibraryPlanBFragment;
import com.zalravia.map.exam.YQTeacherPaperPracticeFragment;
import com.zalravia.database.dao.DoubtStore;
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager;
import com.zalravia.question.data.MissionCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 关卡地图主页
 */

@Route(path = "/mission/question_mission_map")
public class YQQuestionMissionMapActivity extends YQBaseActivity implements View.OnClickListener, IListener {

    /**
     * The largest number of favorite question ids sent in one request; buildFavoriteIdBatches
     * splits the favorites into groups of this size.
     */
    private static final int PAGE_SIZE = 300;

    /**
     * This field and the three below are package-private so TabNavigatorAdapter and the tab
     * listeners can reach them; viewPager is set in initViews.
     */
    ViewPager viewPager;
    ImageView favoriteGuideView;
    /**
     * TabNavigatorAdapter sets this for each title it builds. It stays null until the tabs exist,
     * which hideErrorBadge and showErrorCount check.
     */
    BadgePagerTitleView badgeTitleView;
    /**
     * Inflated only for the error-library tab, so it stays null when that tab is missing.
     */
    TextView errorCountBadge;

    private boolean challengeResultExercise;
    private int missionId, fromType;
    private int missionBeforeQuestion;
    private int missionBeforeAnimation;
    /**
     * currentMissionKey names the preference that holds the last selected tab code. It is built
     * from the mission id and the user id, so each user keeps a separate tab per mission.
     */
    private String currentMissionKey, forwardTag;
    /**
     * Accumulates questions across favorite batches; the favorites click clears it before a new
     * load.
     */
    private ArrayList<YQQuestion> questions = new ArrayList<>();
    /**
     * Index of the next batch that loadFavoriteQuestions fetches; the favorites click resets it to
     * 0.
     */
    private int favoriteBatchIndex;
    /**
     * Update time stored per mission. A value of 0 means none is stored and makes findUpdatedIndex
     * return 0.
     */
    private long favoriteUpdateTime;
    private Disposable eventSubscription;
    private MagicIndicator magicIndicator;
    private YQMap map;
    private ArrayList<YQModuleInfo> moduleInfos;
    private YQChallengeFragment challengeFragment;
    private YQQuestionPracticeFragment practiceFragment;
    private YQEntryFragment entryFragment;
    private YQTeacherPaperPracticeFragment paperPracticeFragment;
    private YQBaseErrorLibraryFragment errorLibraryFragment;
    /**
     * Parallel to tabTitles: buildFragments adds a title and its fragment together, so a position
     * means the same tab in both lists.
     */
    private List<YQBaseFragment> fragments;
    private CountDownHelper guideTimer;
    List<String> tabTitles = new ArrayList<>();
    public YQLoginTipView loginTipView;
    private YQNewQuestionDialog newQuestionDialog;
    private YQErrorLibraryPlanBFragment errorLibraryPlanBFragment;
    private boolean firstPageSelect = true;//第一次选择tab


    /**
     * Sends a map refresh request for missionId; both callbacks are empty, so nothing on this page
     * reacts to the response. Callers send it only when ErrorLibraryChoiceManager reports an error
     * count above 0.
     */
    private void refreshMap() {
        Injection.provideMapsRepository().getMapRefresh(missionId, new YQMapsDataSource.GetMapRefreshCallback() {

            @Override
            public void onDataNotAvailable(RequestError error) {
            }

            @Override
            public void onMapRefreshLoaded(YQMapRefreshModel refreshModel) {

            }
        });
    }


    /**
     * 隐藏错题库角标
     */
    final void hideErrorBadge() {
        // Both checks stand for the adapter having built the error-library title and therefore
        // inflated errorCountBadge.
        if (badgeTitleView == null || !tabTitles.contains(getResources().getString(R.string.error_library))) return;

        errorCountBadge.setVisibility(View.GONE);
        // Besides hiding the view, clears the mission's user error count in the maps repository.
        Injection.provideMapsRepository().clearMapUserErrorCountById(missionId);
    }

    /**
     * Returns the first position whose update time is at or before favoriteUpdateTime, or the last
     * position if none is. Update times 50, 40, 30 with a stored time of 40 give 1; with 20 they
     * give 2. A stored time of 0 returns 0 at once, and an empty list past that check gives -1.
     */
    private int findUpdatedIndex(List<YQQuestion> questions) {
        if (favoriteUpdateTime == 0) return 0;

        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getUpdateTime() <= favoriteUpdateTime) return i;
        }

        return questions.size() - 1;
    }

    /**
     * Fetches the mission's favorite records, splits their question ids into batches and hands
     * those to loadFavoriteQuestions.
     */
    private void loadFavorites(boolean showToast) {
        Injection.provideMapFunctionRepository().getFavoriteDetails(missionId, new YQMapFunctionDataSource.GetFavoriteDetailsCallback() {

            @Override
            public void onDataNotAvailable(RequestError error) {
                handleRequestError(YQQuestionMissionMapActivity.this, error);
            }

            @Override
            public void onFavoriteDetailsLoaded(YQUserFavoriteDetailsModel favoriteDetailsModel) {
                dismissLoading();

                // With showToast set, an empty favorites list shows the no-collection toast and
                // stops the load here.
                if (favoriteDetailsModel.getFavorites().isEmpty()) {
                    if (showToast) showToast(R.string.no_collection);
                    return;
                }

                loadFavoriteQuestions(buildFavoriteIdBatches(favoriteDetailsModel.getFavorites()),showToast);
            }
        });
    }

    /**
     * Groups the favorites' question ids, in list order, into JSONArrays of at most PAGE_SIZE.
     * batchQuantity is the ceiling of size / PAGE_SIZE: 650 favorites give 2 + 1 = 3 batches.
     */
    private List<JSONArray> buildFavoriteIdBatches(List<YQFavorite> favorites) {
        if (favorites.isEmpty()) return new ArrayList<>();

        int batchQuantity = favorites.size() / PAGE_SIZE + (favorites.size() % PAGE_SIZE == 0 ? 0 : 1);
        int batchIndex = 0;
        List<JSONArray> result = new ArrayList<>(batchQuantity);

        for (int i = 0, currentIndex = 0; i < batchQuantity; i++) {
            batchIndex++;
            JSONArray ids = new JSONArray();
            int tempIndex = currentIndex;
            for (; currentIndex < favorites.size(); currentIndex++) {
                // Batch number batchIndex closes at position batchIndex * PAGE_SIZE. With 650
                // favorites the first batch closes at 300 and the second at 600, each holding 300
                // ids, and the third runs from 600 to the end with 50. Position 0 is excluded
                // because every modulus is 0 there.
                if (currentIndex != 0 && currentIndex % (batchIndex * PAGE_SIZE) == 0) {
                    result.add(ids);
                    break;
                }

                ids.put(favorites.get(currentIndex).getQuestionId());
                tempIndex = currentIndex;
            }

            // the batch that runs to the end of the list is always added, also when it is full
            boolean reachedEnd = currentIndex >= favorites.size();
            if (reachedEnd) currentIndex = tempIndex;

            // A batch closed inside the inner loop was already added and holds exactly PAGE_SIZE
            // ids, so the length test keeps it from being added twice. With 600 favorites, the
            // second batch reaches the end full and is added here only once.
            if (reachedEnd || ids.length() != PAGE_SIZE) result.add(ids);
        }

        return result;
    }

    /**
     * Scans the user's filtered tasks for one whose name equals a fixed task name. On the first
     * match it sets MissionDataManager's visible flag and stops; empty names are skipped before
     * the comparison.
     */
    private void checkFirstPassTask() {
        Injection.provideCrystalRepository().getTaskMy(new YQICourseCallback<YQTaskMyModel>() {
            @Override
            public void onSuccess(YQTaskMyModel model) {
                for (YQTaskMyModel.TaskGroups.Tasks tasks : model.getFilterTasks()) {
                    if (!TextUtils.isEmpty(tasks.getName())) {
                        if (tasks.getName().equals("首次通关关卡")) {
                            MissionDataManager.getInstance().setVisible(true);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(RequestError error) {
                dismissLoading();
                handleRequestError(YQQuestionMissionMapActivity.this, error);
            }
        });

    }

    /**
     * Shows loading and queries the map. The callback publishes the map to MissionDataManager,
     * takes its module infos and builds the views, and buildFragments needs moduleInfos from this
     * callback.
     */
    private void loadMapQuery() {

        showLoading();

        Injection.provideMapsRepository().getMapQuery(map, new YQMapsDataSource.GetMapQueryCallback() {

            @Override
            public void onDataNotAvailable(RequestError error) {
                handleRequestError(YQQuestionMissionMapActivity.this, error);
            }

            @Override
            public void onMapQueryLoaded(YQMap map) {

                dismissLoading();

                int errorCount = ErrorLibraryChoiceManager.getInstance().getErrorCount(missionId);

                if (errorCount > 0) {
                    refreshMap();
                }

                MissionDataManager.getInstance().setMap(map);

                // The callback's map parameter shadows the field: it goes to MissionDataManager
                // and supplies moduleInfos, while initViews titles the page from the field map
                // read in readIntentExtras.
                moduleInfos = map.getMetaData().getModuleInfos();

                initViews();

            }
        });
    }


    /**
     * 获取错题个数角标
     */
    private void loadUserErrorCount() {
        // Without a map there is nothing to query; map stays null when YQUserMaps has no entry for
        // missionId.
        if (map == null) {
            return;
        }

        Injection.provideMapsRepository().getMapUserErrorCount(map, new YQMapsDataSource.GetUserErrorCountCallback() {
            @Override
            public void onUserErrorCount(YQMapUserErrorCountModel mapUserErrorCountModel) {
                // A count of 0 or below hides the badge and clears the stored count; a positive
                // count such as 7 shows "+7".
                if (mapUserErrorCountModel.getCount() <= 0) {
                    hideErrorBadge();
                } else {
                    showErrorCount(mapUserErrorCountModel.getCount());
                }
            }

            @Override
            public void onDataNotAvailable(RequestError error) {

            }
        });

    }

    @Override
    public void notifyEvent(String action, Object object) {


    }

    private void readIntentExtras() {
        challengeResultExercise = getIntent().getBooleanExtra("IS_CHALLENGE_RESULT_EXERCISE", false);
        // missionId falls back to 0 when the extra is absent, and a fromType of -1 means no tab
        // was requested.
        missionId = getIntent().getIntExtra("MISSION_ID", 0);
        fromType = getIntent().getIntExtra("FROM_TYPE", -1);
        forwardTag = getIntent().getStringExtra("INTENT_FORWARD_TAG");
        missionBeforeQuestion = getIntent().getIntExtra("KEY_MISSION_BEFORE_QUESTION", 0);
        // Stores "map_id" followed by the id as the A/B test object id, for example map_id12 for
        // mission 12.
        PreferenceUtils.getInstance().putString("PREFERENCE_ABTEST_OBJECT_ID", "map_id" + missionId);
        missionBeforeAnimation = getIntent().getIntExtra("KEY_MISSION_BEFORE_ANIMATION", 0);
        // Mission 12 and user id 34 give KEY_CURRENT_MISSION1234. setupTabs reads the last tab
        // from this key, and onPageSelected writes it.
        currentMissionKey = "KEY_CURRENT_MISSION" + missionId + UserSession.getInstance().getUserId();
        recordPageEvent("map_id", missionId);
        map = YQUserMaps.getInstance().getMapById(missionId);

        // When no map is found for the id, loadMapQuery is not called, so nothing in this class
        // builds the views or tabs.
        if (map != null) {
            int errorCount = ErrorLibraryChoiceManager.getInstance().getErrorCount(missionId);
            if (errorCount > 0) {
                refreshMap();
            }

            loadMapQuery();
        }

    }


    /**
     * 初始化tab选项
     */
    private void setupTabs() {
        // buildFragments must run first because it replaces both lists: the navigator adapter
        // counts tabTitles and the pager adapter takes fragments.
        buildFragments();
        //MagicIndicator实现
        TypedValue selectedColor = new TypedValue();
        // The resolved resource ids, not colors, go to the adapter; TabTitleChangeListener turns
        // them into colors on each selection change.
        getTheme().resolveAttribute(R.attr.color_222222_e0e0e0, selectedColor, true);
        TypedValue unselectedColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_666666_7c7c7c, unselectedColor, true);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(this, selectedColor, unselectedColor);
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        // Binding lets the navigator follow the pager's page changes and swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        YQMissionPagerAdapter missionPagerAdapter = new YQMissionPagerAdapter(this, getSupportFragmentManager(), fragments, tabTitles);
        // The offscreen limit equals the tab count, so every fragment stays alive next to the
        // current page.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            viewPager.setOffscreenPageLimit(fragments.size());
        }
        viewPager.setAdapter(missionPagerAdapter);

        try {
            // indexOf gives -1 for a fragment that is not in the list. ViewPager clamps -1 to the
            // first page, so a stored or requested tab that is missing opens the first tab.
            int challengeIndex = fragments.indexOf(challengeFragment);
            int practiceIndex = fragments.indexOf(practiceFragment);
            int entryIndex = fragments.indexOf(entryFragment);
            int paperPracticeIndex = fragments.indexOf(paperPracticeFragment);
            int errorLibraryIndex = 0;

            if (!YQUtils.getInstance().isErrorLibraryAbTest()) {
                errorLibraryIndex = fragments.indexOf(errorLibraryFragment);
            } else {
                errorLibraryIndex = fragments.indexOf(errorLibraryPlanBFragment);
            }



            // Precedence: a challenge-result exercise opens practice first. Next comes fromType
            // from the intent, where 0 is challenge, 1 is practice and other values keep the first
            // page. Last comes the tab stored under currentMissionKey.
            if (challengeResultExercise && fragments.contains(practiceFragment)) {
                viewPager.setCurrentItem(practiceIndex);

            //显示哪个tab
            } else if (fromType != -1) {
                if (fromType == 0) {
                    viewPager.setCurrentItem(challengeIndex);
                } else if (fromType == 1) {
                    viewPager.setCurrentItem(practiceIndex);
                }
            } else {

                //判断持久化最后记录
                int currentTab = PreferenceUtils2.getInstance().getInt(currentMissionKey, -1);

                // Stored codes are 0 challenge, 1 practice, 2 recite entry, 3 paper practice and 4
                // error library; -1 or any other value keeps the first page. The listener below is
                // added only after this selection and does not see it, so the side title is set
                // here for the entry tab.
                setSideTitleVisibility(currentTab == 2 ? View.GONE : View.VISIBLE);

                if (currentTab == 0) {
                    viewPager.setCurrentItem(challengeIndex);

                } else if (currentTab == 1) {
                    viewPager.setCurrentItem(practiceIndex);

                } else if (currentTab == 2) {
                    viewPager.setCurrentItem(entryIndex);

                    if (favoriteGuideView != null) {
                        favoriteGuideView.setVisibility(View.GONE);
                    }

                } else if (currentTab == 3) {

                    viewPager.setCurrentItem(paperPracticeIndex);

                } else if (currentTab == 4) {

                    viewPager.setCurrentItem(errorLibraryIndex);
                    // Opening straight on the error library counts as having shown its guide.
                    PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_SHOW_ERROR_GUIDE", true);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is added after the initial setCurrentItem calls, so those selections are
        // neither stored nor reported. Each later selection stores its tab code and calls
        // reportTabIndex.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {

                setSideTitleVisibility(fragments.get(position) instanceof YQEntryFragment ? View.GONE : View.VISIBLE);

                int tab = 0;

                if (fragments.get(position) instanceof YQChallengeFragment) {

                    tab = 0;

                    PreferenceUtils2.getInstance().putInt(currentMissionKey, 0);
                } else if (fragments.get(position) instanceof YQQuestionPracticeFragment) {

                    tab = 1;

                    PreferenceUtils2.getInstance().putInt(currentMissionKey, 1);
                } else if (fragments.get(position) instanceof YQEntryFragment) {

                    tab = 2;

                    PreferenceUtils2.getInstance().putInt(currentMissionKey, 2);

                    if (favoriteGuideView != null) {
                        favoriteGuideView.setVisibility(View.GONE);
                    }
                } else if (fragments.get(position) instanceof YQTeacherPaperPracticeFragment) {

                    tab = 3;

                    PreferenceUtils2.getInstance().putInt(currentMissionKey, 3);
                } else if (fragments.get(position) instanceof YQBaseErrorLibraryFragment || fragments.get(position) instanceof YQErrorLibraryPlanBFragment) {

                    tab = 4;

                    // The report is sent before hideErrorBadge, so red_dot records whether the
                    // badge was visible when the tab was opened.
                    reportTabIndex(tab);//错题库tab埋点

                    hideErrorBadge();

                    PreferenceUtils2.getInstance().putInt(currentMissionKey, 4);

                    PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_SHOW_ERROR_GUIDE", true);
                }

                if (tab != 4) {//错题库tab埋点

                    reportTabIndex(tab);

                }

                firstPageSelect = false;
            }

            public void onPageScrollStateChanged(int state) {
            }
        });

        // Resets the last index, so onResume skips loadUserErrorCount until MissionDataManager's
        // last index is above 0 again. The count is loaded once here, after the tabs exist.
        MissionDataManager.getInstance().setLastIndex(0);
        loadUserErrorCount();
    }

    /**
     * Creates all six fragments anew and fills tabTitles and fragments in step. With module infos
     * and a network connection, the server order is kept and a module shows only when isShow is
     * set. Type 1 is challenge, 2 practice, 3 real exam, 4 recite entry, and any other type is
     * error library. Infos of type 2 and then 1, both shown, give practice then challenge.
     */
    private void buildFragments() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<YQBaseFragment>();
        challengeFragment = YQChallengeFragment.newInstance();
        practiceFragment = YQQuestionPracticeFragment.newInstance();
        entryFragment = YQEntryFragment.newInstance();
        paperPracticeFragment = YQTeacherPaperPracticeFragment.newInstance();
        errorLibraryFragment = YQBaseErrorLibraryFragment.newInstance();
        errorLibraryPlanBFragment = YQErrorLibraryPlanBFragment.newInstance();


        if (!moduleInfos.isEmpty() && NetworkUtils.isNetworkConnected()) {
            for (YQModuleInfo info : moduleInfos) {
                switch (info.getType()) {
                    case 1:
                        if (info.isShow()) {
                            tabTitles.add(getResources().getString(R.string.funny_challenge));
                            fragments.add(challengeFragment);
                        }
                        break;
                    case 2:
                        if (info.isShow()) {
                            tabTitles.add(getResources().getString(R.string.practice));
                            fragments.add(practiceFragment);
                        }
                        break;
                    case 3:
                        // The real exam tab also needs the map to have a real exam and isTester to
                        // be set, in both branches.
                        if (info.isShow() && map.hasRealExam() && isTester) {
                            tabTitles.add(getResources().getString(R.string.real_exam));
                            fragments.add(paperPracticeFragment);
                        }
                        break;
                    case 4:
                        if (info.isShow()) {
                            tabTitles.add(getResources().getString(R.string.recite_short_answer));
                            fragments.add(entryFragment);
                        }

                        break;
                    default:
                        if (info.isShow()) {
                            tabTitles.add(getResources().getString(R.string.error_library));
                            // This is the same A/B check setupTabs uses to locate the
                            // error-library page, so both pick the same variant.
                            fragments.add(YQUtils.getInstance().isErrorLibraryAbTest() ? errorLibraryPlanBFragment : errorLibraryFragment);
                        }
                        break;

                }
            }
        } else {
            // Fallback without module infos or network. Challenge and practice are always added,
            // with practice first when isPracticeTop. Then come recite entry if the map has one,
            // the real exam if allowed, and the error library last.
            if (map.getMetaData().isPracticeTop()) {
                tabTitles.add(getResources().getString(R.string.practice));
                fragments.add(practiceFragment);

                tabTitles.add(getResources().getString(R.string.funny_challenge));
                fragments.add(challengeFragment);
            } else {
                tabTitles.add(getResources().getString(R.string.funny_challenge));
                fragments.add(challengeFragment);

                tabTitles.add(getResources().getString(R.string.practice));
                fragments.add(practiceFragment);
            }


            if (map.isHasEntry()) {
                tabTitles.add(getResources().getString(R.string.recite_short_answer));
                fragments.add(entryFragment);

            }

            if (map.hasRealExam() && isTester) {
                tabTitles.add(getResources().getString(R.string.real_exam));
                fragments.add(paperPracticeFragment);
            }

            tabTitles.add(getResources().getString(R.string.error_library));
            fragments.add(YQUtils.getInstance().isErrorLibraryAbTest() ? errorLibraryPlanBFragment : errorLibraryFragment);

        }
    }

    /**
     * Sets up the toolbar and the side "my collections" button and finds the indicator, pager and
     * guide views, which setupTabs needs. The listener registered here is unregistered in
     * onDestroy.
     */
    private void initViews() {
        initToolbar();

        TypedValue typedValueAction = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_d6f3f0_121212_ebf9ff_121212, typedValueAction, true);
        setActionBarBackground(typedValueAction.resourceId);
        enableHomeUp();
        setTitleText(map.getName());

        setSideTitleVisibility(View.VISIBLE);
        //设置右侧“记录”按钮的颜色和图标
        setSideTitleText(getResources().getString(R.string.mine_collections));
        setSideTitleTextSize(9);
        resetSideTitleHeight();
        applyStatusBarMargin(findViewById(com.zalravia.R.id.tool_bar));



        TypedValue textTypedValueAction = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_222222_e0e0e0, textTypedValueAction, true);
        setSideTitleColor(textTypedValueAction.resourceId);

        TypedValue drawableTypedValueAction = new TypedValue();
        getTheme().resolveAttribute(R.attr.ic_favorites_tab, drawableTypedValueAction, true);

        setSideTitleIcon(drawableTypedValueAction.resourceId, 6);

        magicIndicator = (MagicIndicator) findViewById(com.zalravia.R.id.tabs);

        viewPager = (ViewPager) findViewById(com.zalravia.R.id.view_pager);
        favoriteGuideView = (ImageView) findViewById(R.id.iv_favorite_guide);

        ListenerManagerEase.getInstance().registerListener(this);

        // A click on the side title opens the favorites through onClick.
        findViewById(R.id.side_text_title).setOnClickListener(this);

        setupTabs();
    }

    /**
     * Routes to the explain page when the device model is in the user manager's device list, and
     * to the explain-detail page otherwise; both routes get the same extras.
     */
    private void openErrorExplain(int missionId, int currentIndex) {

        if (UserManager.getInstance().getDeviceList().contains(DeviceInfoUtils.getDeviceModel())) {

            ARouter.getInstance().build("/error/explain")
                    .withString("INTENT_FORWARD_TAG", "YQChallengeTypeFragment")
                    .withInt("MISSION_ID", missionId)
                    .withInt("FROM_TYPE", 1)
                    .withInt("CURRENT_INDEX", currentIndex)
                    .navigation();
        } else {
            ARouter.getInstance().build("/error/explain_detail").withString("INTENT_FORWARD_TAG", "YQChallengeTypeFragment")
                    .withInt("MISSION_ID", missionId)
                    .withInt("FROM_TYPE", 1)
                    .withInt("CURRENT_INDEX", currentIndex)
                    .navigation();
        }

    }


    /**
     * Loads the level's questions and opens them: with a practice type (a question type of the
     * level), the level's practice of that type; without one, the level's challenge.
     */
    public void openLevel(YQChapter chapter, YQLevel level, String practiceType) {
        showLoading();
        ArrayList<Integer> levelIds = new ArrayList<>();
        levelIds.add(level.getRealLevelId());
        // A null practiceType loads and opens a challenge. Otherwise the practice type serves as
        // both the query type and the practice filter.
        String type = practiceType != null ? practiceType : "challenge";
        Injection.provideMapLevelRepository().getQuestionLevelQuery(MissionDataManager.getInstance().getMap(), levelIds, type, practiceType, 1,
                new YQMapLevelDataSource.GetQuestionQueryCallback() {
                    @Override
                    public void onDataNotAvailable(RequestError error) {
                        handleRequestError(YQQuestionMissionMapActivity.this, error);
                    }

                    @Override
                    public void onQuestionQueryLoaded(YQQuestionQueryModel model) {
                        dismissLoading();
                        // The questions travel through MissionDataManager rather than the route
                        // extras, and the saved answer JSON is reset to null before navigating;
                        // only the question count goes in the extras.
                        MissionDataManager.getInstance().setQuestions(model.getQuestions());
                        MissionDataManager.getInstance().saveAnswerJson(null);
                        // Started with request code 1, so its result reaches onActivityResult,
                        // which forwards it to every fragment. EXERCISE_MODEL is 1 for practice
                        // and 0 for challenge.
                        ARouter.getInstance().build("/exercise/challenge")
                                .withInt("MISSION_ID", missionId)
                                .withInt("CHAPTER_ID", chapter.getId())
                                .withInt("REAL_CHAPTER_ID", chapter.getRealChapterId())
                                .withString("CHAPTER_NAME", chapter.getName())
                                .withInt("LEVEL_ID", level.getId())
                                .withInt("REAL_LEVEL_ID", level.getRealLevelId())
                                .withString("LEVEL_NAME", level.getName())
                                .withString("TYPE", type)
                                .withInt("QUESTION_COUNT", model.getQuestions().size())
                                .withInt("EXERCISE_MODEL", practiceType != null ? 1 : 0)
                                .navigation(YQQuestionMissionMapActivity.this, 1);
                    }
                });
    }

    /**
     * Fetches the batch at favoriteBatchIndex and calls itself for the next batch only after the
     * current one arrives. Requests therefore run one at a time in batch order, and questions
     * keeps that order.
     */
    private void loadFavoriteQuestions(List<JSONArray> favoriteBatches, boolean showToast) {
        // Returns when no batch is left at favoriteBatchIndex; onClick resets the index to 0
        // before the first batch.
        if (favoriteBatches == null || favoriteBatches.isEmpty() || favoriteBatches.size() <= favoriteBatchIndex)
            return;


        Injection.provideMapLevelRepository().getQuestionByIds(favoriteBatches.get(favoriteBatchIndex), new YQMapLevelDataSource.GetQuestionByIdsCallback() {

            @Override
            public void onDataNotAvailable(RequestError error) {
                dismissLoading();
                handleRequestError(YQQuestionMissionMapActivity.this, error);
            }

            @Override
            public void onQuestionByIdsLoaded(ArrayList<YQQuestion> question) {
                // An empty or null batch result stops the whole load, and later batches are not
                // requested. The toast tells a missing network apart from bad data.
                if (question == null || question.isEmpty()) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        showNoNetworkToast();
                    } else {
                        showToast(R.string.exception_data);
                    }
                    return;
                }

                questions.addAll(question);

                favoriteBatchIndex++;

                if (favoriteBatchIndex < favoriteBatches.size()) {
                    loadFavoriteQuestions(favoriteBatches, showToast);
                } else {

                    // After the last batch, with showToast set, the collected questions are saved
                    // to DoubtStore and the mission cache before the favorites mission opens.
                    if (showToast) {

                        MissionCacheManager missionCacheManager = new MissionCacheManager();

                        DoubtStore.getInstance().saveQuestions(questions);

                        missionCacheManager.saveMission(questions, missionId);

                        openFavoritesMission(questions, showToast);
                    }

                    if (!showToast) {//只有展示引导的时候Toast后面的逻辑才执行

                        if (favoriteGuideView != null) {
                            favoriteGuideView.setVisibility(View.GONE);
                        }

                        if (!questions.isEmpty()) {
                            showFavoriteGuide();
                        }

                    }
                }

            }
        });
    }

    /**
     * 展示角标
     */
    private void showErrorCount(int count) {
        // Same guard as hideErrorBadge; when it returns, the coupon code is left unchanged.
        if (badgeTitleView == null || !tabTitles.contains(getResources().getString(R.string.error_library))) return;

        errorCountBadge.setVisibility(View.VISIBLE);

        errorCountBadge.setText("+" + count);

        // The mission id and count are joined by an underscore, for example 12_7 for mission 12
        // with a count of 7.
        YQUtils.getInstance().setCouponCode(missionId + "_" + count);

    }

    private void showFavoriteGuide() {
        // The guide is skipped once PREFERENCE_HAS_SHOW_FAVORITE_GUIDE is true. The flag is set
        // when the guide timer reports finished or when the favorites button is clicked.
        if (PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_SHOW_FAVORITE_GUIDE", false))
            return;

        if (favoriteGuideView == null) return;

        favoriteGuideView.setVisibility(View.VISIBLE);

        RequestOptions options = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter();//指定源资源被缓存
        Glide.with(this).load(R.drawable.ic_guide_the_title_just_collected_is_recorded_here).apply(options).into(favoriteGuideView);
        guideTimer = new CountDownHelper();
        guideTimer.setDuration(3.5f);
        // On finish the listener hides the image and sets the flag, so showFavoriteGuide returns
        // early from then on.
        guideTimer.setListener(new CountDownHelper.GuideDialogListener() {

            @Override
            public void onGuideFinished() {
                favoriteGuideView.setVisibility(View.GONE);

                PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_SHOW_FAVORITE_GUIDE", true);
            }
        });
    }

    private void openFavoritesMission(ArrayList<YQQuestion> questions, boolean showToast) {
        if (questions.isEmpty() && showToast) {
            showToast(R.string.no_collection);
            return;
        }

        int updatedIndex = findUpdatedIndex(questions);

        // The questions reach the favorites mission page through MissionDataManager; only the
        // mission id travels in the route.
        MissionDataManager.getInstance().setQuestions(questions);
        ARouter.getInstance().build("/mission/favorites_mission_map").withInt("MISSION_ID", missionId).navigation();
    }

    private void showLoginDialog() {
        // Adds a new intercept login dialog carrying the page tracker's params.
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // where a plain commit would throw.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        YQInterceptLoginDialog loginDialog = new YQInterceptLoginDialog();
        loginDialog.setLoginSource(40);
        loginDialog.setParams(pageTracker.getParams());
        loginDialog.setInterceptTarget(998);
        loginDialog.setLoginListener(new YQInterceptLoginDialog.LoginDialogListener() {
            @Override
            public void onLoginFinished() {

            }
        });

        if (!loginDialog.isAdded()) {
            transaction.add(loginDialog, "InterceptLoginDialog");
            transaction.commitAllowingStateLoss();
        } else {
            loginDialog.dismiss();
        }
    }

    /**
     * Starts one-key login with the page tracker's params and returns without it when pageTracker
     * is null. The last argument gives the helper a way to open showLoginDialog.
     */
    private void showOneKeyLogin() {
        if(pageTracker == null){
            return;
        }
        ShanYanLoginHelper.getInstance().startOneKeyLogin(this, pageTracker.getParams(), "SY_ONE_KEY_TYPE_NO_BLOCK", 40, 998, new ShanYanLoginHelper.OneKeyListener() {
            @Override
            public void onPageDestroyed(int index) {
                switch (index) {
                    case 0:
                        // Page index 0 records today's server date, formatted by formatDateYmd,
                        // under KEY_TODAY_SHOW_MISSION_LOGIN; other indexes store nothing.
                        PreferenceUtils.getInstance().putString("KEY_TODAY_SHOW_MISSION_LOGIN", DateTimeUtils.getInstance().formatDateYmd(DateTimeUtils.getInstance().getServerTimeSeconds()));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageCreated(int index) {

            }
        }, () -> showLoginDialog());
    }

    /**
     * Reports event 201 with the page params plus tab_index, which is 0 to 4 for the tab codes
     * kept in setupTabs and 5 for the favorites button. For the error library it adds red_dot, 1
     * when the badge is visible and 0 otherwise. That needs errorCountBadge to have been inflated.
     */
    public void reportTabIndex(int when) {
        Map<String, String> mapParams = getPageParams();
        mapParams.put("tab_index", String.valueOf(when));

        if (when == 4) {
            mapParams.put("red_dot", String.valueOf(errorCountBadge.getVisibility() == View.VISIBLE ? 1 : 0));
        }

        AnalyticsReporter.reportEvent(201, mapParams);
    }

    public void hideLoginTip() {
        if (loginTipView != null)
            loginTipView.setVisibility(View.GONE);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Disposes the bus subscription made in initData.
        DisposableHelper.dispose(eventSubscription);
    }

    @Override
    public void initData() {
        super.initData();

        // The subscription is kept in eventSubscription so releaseResources can dispose it. Every
        // string posted on the bus reaches accept, but only MAP_REFRESH_EXERCISE_DATA acts: it
        // re-checks the login tip and refreshes loginTipView.
        DisposableHelper.addDisposable(eventSubscription = RxBus.getInstance().observe(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String method) throws Exception {

                switch (method) {
                    case "MAP_REFRESH_EXERCISE_DATA":

                        checkLoginTip();
                        //刷新登录页面信息
                        loginTipView.refresh();

                        break;
                }

            }
        }));

    }

    /**
     * Re-queries the map and reloads each fragment in the current tab list, so tabs that are not
     * shown are skipped. The plan-B error library is reset to its default choice instead of
     * reloaded.
     */
    public void refreshData() {
        int errorCount = ErrorLibraryChoiceManager.getInstance().getErrorCount(missionId);

        if (errorCount > 0) {
            refreshMap();
        }

        showLoading();

        Injection.provideMapsRepository().getMapQuery(map, new YQMapsDataSource.GetMapQueryCallback() {

            @Override
            public void onDataNotAvailable(RequestError error) {
                handleRequestError(YQQuestionMissionMapActivity.this, error);
            }

            @Override
            public void onMapQueryLoaded(YQMap map) {

                dismissLoading();

                int errorCount = ErrorLibraryChoiceManager.getInstance().getErrorCount(missionId);

                if (errorCount > 0) {
                    refreshMap();
                }

                // fragments is null until setupTabs has run, so before the views exist the
                // callback stops after the error-count check.
                if (fragments == null) return;

                if (fragments.contains(entryFragment))
                    entryFragment.reloadData();
                if (fragments.contains(challengeFragment))
                    challengeFragment.reloadData();
                if (fragments.contains(practiceFragment))
                    practiceFragment.reloadData();
                if (fragments.contains(errorLibraryFragment))
                    errorLibraryFragment.reloadData();
                if (fragments.contains(errorLibraryPlanBFragment))
                    errorLibraryPlanBFragment.resetToDefaultChoice();
                if (fragments.contains(paperPracticeFragment))
                    paperPracticeFragment.reloadData();
            }
        });
    }

    /**
     * Returns whether the login tip shows, re-checking it with the page tracker params. No
     * re-check happens while the listed error library, either variant, is in export or remove
     * mode; then, or without a tip view, the method returns false. The first variant is tested
     * before plan B, and a list with neither variant re-checks.
     */
    public boolean checkLoginTip() {
        if (loginTipView != null) {

            if (fragments != null && fragments.contains(errorLibraryFragment)) {
                if (!errorLibraryFragment.isExportMode && !errorLibraryFragment.isRemoveMode) {
                    return loginTipView.checkTipVisible((HashMap) pageTracker.getParams());
                }
                return false;
            }

            if (fragments == null || !fragments.contains(errorLibraryPlanBFragment)) {
                return loginTipView.checkTipVisible((HashMap) pageTracker.getParams());
            }

            if (!errorLibraryPlanBFragment.isExportMode && !errorLibraryPlanBFragment.isRemoveMode) {
                return loginTipView.checkTipVisible((HashMap) pageTracker.getParams());
            }

        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all fragments in the tab list, including the request code 1 result
        // started by openLevel.
        if (fragments != null) {
            for (YQBaseFragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first. hideErrorBadge then clears the stored error count, and the coupon code
        // becomes the mission id with a count of 0, for example 12_0.
        super.onBackPressed();

        hideErrorBadge();

        YQUtils.getInstance().setCouponCode(missionId + "_" + 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.side_text_title) {//我的收藏
            // With isGuest set, the click goes to openInterceptor with 1005 and favorites are
            // not loaded. The fast-click check applies only otherwise.
            if (isGuest) {
                openInterceptor(this, 1005);
                return;
            } else {
                if (FastClickUtils.isFastClick()) {
                    showToast(R.string.fast_text);
                    return;
                }
            }

            // Code 5 marks the favorites button in the tab report.
            reportTabIndex(5);

            // A new load starts clean: questions and the batch cursor are reset, and
            // favoriteUpdateTime is read per mission, with 0 when none is stored.
            questions.clear();

            favoriteBatchIndex = 0;
            favoriteUpdateTime = PreferenceUtils2.getInstance().getLong("PREFERENCE_FAVORITE_UPDATE_TIME_" + missionId, 0);
            loadFavorites(true);

            if (favoriteGuideView != null) {
                favoriteGuideView.setVisibility(View.GONE);
            }
            // Clicking the button counts as having seen the favorites guide, so showFavoriteGuide
            // skips it afterwards.
            PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_SHOW_FAVORITE_GUIDE", true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_mission_map);

        recordPageEvent("page_id", 200);

        recordPageEvent("map_ab_test", YQUtils.getInstance().getPreferenceMapScene());


        // Reading the extras also starts the map query, whose callback builds the views and tabs.
        readIntentExtras();

        loginTipView = findViewById(R.id.login_tip_view);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initViews.
        ListenerManagerEase.getInstance().unRegisterListener(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The flag is stored whether or not the tabs exist. Only when they do, and a practice tab
        // is present, does the pager move to practice and the practice fragment jump to CHAPTER_ID
        // and LEVEL_ID, which are 0 when absent.
        challengeResultExercise = intent.getBooleanExtra("IS_CHALLENGE_RESULT_EXERCISE", false);
        int chapterId = intent.getIntExtra("CHAPTER_ID", 0);
        int levelId = intent.getIntExtra("LEVEL_ID", 0);

        if (fragments != null && !fragments.isEmpty()) {
            int practiceIndex = fragments.indexOf(practiceFragment);
            if (challengeResultExercise) {
                if (fragments.contains(practiceFragment)) {
                    viewPager.setCurrentItem(practiceIndex);
                    practiceFragment.jumpToLevel(chapterId, levelId);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        checkLoginTip();

        // Posts MAP_REFRESH_EXERCISE_DATA through DialogManager; the RxBus subscriber set up in
        // initData acts on a string of that name.
        DialogManager.getInstance().postEvent("MAP_REFRESH_EXERCISE_DATA");

        // The home-loaded flag triggers one refreshData and is cleared at once, so later resumes
        // do not refresh until the flag is set again.
        if (YQUtils.getInstance().isHomeLoaded()) {
            refreshData();
            YQUtils.getInstance().setHomeLoaded(false);
        }


        // The error badge is reloaded only once MissionDataManager's last index has been set above
        // 0; setupTabs resets it to 0.
        if (MissionDataManager.getInstance().getLastIndex() > 0) {
            loadUserErrorCount();
        }

        try {

            // One-key login is offered only outside the visitor A/B case, for a session without a
            // phone number, and while MissionDataManager's pending flag is set. The flag is
            // cleared before starting, so each flag leads to one attempt.
            if (!YQUtils.getInstance().isVisitorAb() && UserSession.getInstance().isPhoneEmpty()) {

                if (MissionDataManager.getInstance().isPending()) {

                    MissionDataManager.getInstance().setPending(false);

                    showOneKeyLogin();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
