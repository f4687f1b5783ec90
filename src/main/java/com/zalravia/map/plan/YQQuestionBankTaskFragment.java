/*
 * Shows one chapter ("task") of a question-bank plan inside YQQuestionBankPlanActivity: its lock
 * state and unlock hint, its answered and study counts, a start-practice guide, and its levels
 * with their attached videos. Data comes from the chapter argument and the map held by
 * MissionDataManager, and refreshChapterView redraws it whenever onCreateView or setData runs.
 * Level opens from a row click, the start or continue button, openNextLevel or
 * resumeCurrentChapter all go through dispatchLevelOpen, which updates the map's sort time on the
 * server and only then calls openLevelQuestions. That method either routes to an exam wait page or
 * fetches the level's questions, merges saved answers and routes to the test or result screen.
 * Along the way it shares the counter, selected chapter and question list with other screens
 * through MissionDataManager.
 */
package com.zalravia.map.plan;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.R;
import com.zalravia.base.manager.DialogManager;
import com.zalravia.base.fragment.YQNoRecreateFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.storage.local.AnswerRepository;
import com.zalravia.data.local.QuestionLocalRepository;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.api.YQPayMissionData;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.lightlearn.YQVideoGroupBean;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQExam;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapVideo;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;
import com.zalravia.logicprocessor.model.mission.YQProgressInMap;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.YQUserQuestionProgressBean;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionMapProgress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a YQQuestionBankPlanActivity, because onAttach casts to it. Its busy flag,
 * start-guide flag, pendingRefresh and chapter list are read and written here. Button clicks
 * arrive through onClick and adapter row clicks through onItemClick.
 */
public class YQQuestionBankTaskFragment extends YQNoRecreateFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String MAP_ID_ARG = "TASK_MAP_ID";
    private static final String TASK_INDEX_ARG = "TASK_INDEX";
    private static final String MAP_BEAN_ARG = "TASK_MAP_BEAN";
    private static final String CHAPTER_BEAN_ARG = "TASK_CHAPTER_BEAN";

    private int mapId;
    private int taskIndex;
    private YQMap map;
    private YQChapter chapter;
    private YQQuestionBankPlanActivity activity;
    /**
     * Replaced by the chapter's level list on each refresh. Row positions from the adapter and
     * MissionDataManager's counter index into this list.
     */
    private List<YQLevel> levelList = new ArrayList<>();
    private YQQuestionBankTaskAdapter adapter;

    private View rootView;

    //未开始的布局
    private RelativeLayout startPracticeLayout;//开始练习布局
    private ImageView startAnimView;
    private TextView startFirstText;

    //进行中的布局
    private LinearLayout dataLayout;//（完成的题数和学习时长）
    private TextView answeredCountText;
    private TextView studyCountText;

    private TextView continueButton;//开始练习或继续练习
    private ImageView completeIcon;

    private RecyclerView levelRecyclerView;
    private TextView colorText1;
    private TextView colorText2;
    private TextView colorText3;

    //锁定和未锁定的布局
    private RelativeLayout lockedLayout;
    private RelativeLayout unlockedLayout;
    private TextView unlockHintText;

    private QuestionLocalRepository questionRepository;
    private AnswerRepository answerRepository;

    //数据
    private boolean chapterUnlocked = false;
    /**
     * Chapter progress as this class uses it: 2 shows the complete icon and hides the button, 1
     * labels the button continue, and any other value labels it start.
     */
    private int taskCompletedProgress = 0;
    /**
     * Holds chapterUnlocked as seen by the previous refresh. The new value is compared with it so
     * the unlock dialog appears only on a change from locked to unlocked.
     */
    private boolean wasUnlocked = false;
    private ArrayList<YQQuestion> questions;
    /**
     * Set to 0 by the two buttons, 1 by adapter row clicks and 2 by onLevelClick.
     */
    private int clickSource;
    private int unlockType;
    /**
     * Copied from the activity in initView. Once resetState clears it, the start-practice guide
     * stays hidden here and on the activity.
     */
    private boolean showStartGuide;
    /**
     * Set by onLevelSelected before the unlock check. checkUnlockCondition and navigateToResult
     * both read it, so both depend on that call having run first.
     */
    private YQLevel selectedLevel;
    private String examTypeArr;
    public boolean visibleToUser;

    /**
     * Reused holder for the resolved theme colour. It is created in initView, so updateUnlockView
     * can only work after initView has run.
     */
    private TypedValue themeValue;
    private int selectedIndex = 0;


    /**
     * Returns true, after showing a purchase tip, when the map is neither bought nor added by VIP
     * and this task lies outside the trial. A task is inside the trial when the trial days are
     * positive and taskIndex is below them. With 3 trial days, tasks 0 to 2 pass and task 3 is
     * blocked. A null map never blocks.
     */
    private boolean checkPurchaseRequired() {
        if (map == null) return false;
        boolean bought = map.getBought() == 1;
        boolean addedByVip = map.isVipAddedNoBought();
        int trialLimit = map.getTrialDays();
        boolean noBoughtTrial = !bought && !addedByVip && map.getTrialDays() > 0;
        int trialIndex = taskIndex;
        boolean purchaseRequired = !bought && !addedByVip && (!(noBoughtTrial && trialIndex < trialLimit));
        if (purchaseRequired) {
            showTipText("购买后才可观看哦~");
            return true;
        }
        return false;
    }


    /**
     * Single entry point for opening a level. Every caller in this class goes through it, so the
     * sort-time update always comes before the open.
     */
    private void dispatchLevelOpen(boolean detectRemote, YQChapter chapter, List<YQLevel> levelList, int position) {
        updateSortTimeAndOpen(detectRemote, chapter, levelList, position);
    }


    /**
     * Returns the index of the first level that is not a folder and whose completed status is not
     * 1. For statuses [1, folder, 0] it returns 2. If no level qualifies, the result is 0, even
     * when level 0 is a folder.
     */
    private int findFirstUnfinishedIndex() {
        int levelIndex = 0;
        for (int i = 0; i < levelList.size(); i++) {
            boolean isFolder = levelList.get(i).isFolderType();
            if (levelList.get(i).getCompletedStatus() != 1 && !isFolder) {
                levelIndex = i;
                break;
            }
        }
        return levelIndex;
    }


    /**
     * Redraws from chapter and map. It does nothing until the activity, the inflated root view,
     * the chapter and the map all exist, so whichever of onCreateView and setData runs last does
     * the drawing.
     */
    private void refreshChapterView() {
        if (activity == null || rootView == null) {
            return;
        }
        if (chapter == null || map == null) {
            return;
        }
        if (levelList != null) {
            levelList.clear();
        }
        chapterUnlocked = chapter.isUnlock();
        taskCompletedProgress = chapter.getTaskCompletedProgress();
        // Pushes the chapter's progress onto the shared map object, so other readers of that map
        // see it.
        map.setCompleteTask(taskCompletedProgress);
        // The unlock dialog appears only for data pushed through setData while the activity has no
        // pending refresh. It also needs the last refresh to have seen the chapter locked, the
        // chapter to be unlocked now, and the chapter not to be fully complete. Any exception from
        // showing it is printed and ignored.
        if (dataSetByCaller && !activity.pendingRefresh) {
            boolean wasLocked = !wasUnlocked;
            if (wasLocked && chapterUnlocked && taskCompletedProgress != 2) {
                try {
                    YQChapterUnlockDialog.newInstance().setChapterName(chapter.getName()).showDialog(getFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Recorded after the comparison, so the next refresh compares against the state drawn
        // here.
        wasUnlocked = chapterUnlocked;

        levelList = chapter.getLevelList();
        adapter.setLevelManyType(chapter.isLevelManyType());
        adapter.setNewData(levelList);

        unlockType = chapter.getUnlockType();
        updateUnlockView();
        // The fragment for the last chapter, whose taskIndex equals the chapter count minus one,
        // clears the activity's pendingRefresh after drawing. This lets later setData calls show
        // the unlock dialog again.
        if (activity.chapters != null && activity.chapters.size() == taskIndex + 1) {
            activity.pendingRefresh = false;
        }
    }

    /**
     * Chooses between the hint panel for a chapter that is not unlocked and the stats panel. The
     * hint panel is used only when the chapter has a previous chapter in the map, that is, an
     * index above 0. The first chapter, or one not found in the map, falls through to the stats
     * panel even when it is not unlocked.
     */
    private void updateUnlockView() {
        if (!chapterUnlocked) {
            lockedLayout.setVisibility(View.GONE);
            unlockedLayout.setVisibility(View.VISIBLE);
            if (map != null && chapter != null) {
                int chapterIndex = map.getChapterData().indexOf(chapter);
                if (chapterIndex > 0) {
                    YQChapter prevChapter = map.getChapterData().get(chapterIndex - 1);
                    prevChapter.getUnlockType();
                    // The hint text depends on whether the previous chapter is unlocked and on
                    // this chapter's unlock type: 0, 1, or any other value.
                    if (prevChapter.isUnlock()) {
                        if (unlockType == 0) {
                            // The hours from the current server time to the next midnight fill the
                            // hint. The same calculation repeats below for unlock types other than
                            // 0 and 1, with a different string.
                            String tomorrowMidnight = DateTimeUtils.getInstance().getTomorrowMidnightString();
                            String now = DateTimeUtils.getInstance().formatDateTimeSecondsStd(DateTimeUtils.getInstance().getServerTimeSeconds());
                            long remainingHours = DateTimeUtils.getInstance().getHoursBetween(tomorrowMidnight, now);
                            unlockHintText.setText(getString(R.string.before_lock_have_unlock1, String.valueOf(remainingHours)));
                        } else if (unlockType == 1) {
                            unlockHintText.setText(getString(R.string.before_lock_have_unlock3));
                        } else {
                            String tomorrowMidnight = DateTimeUtils.getInstance().getTomorrowMidnightString();
                            String now = DateTimeUtils.getInstance().formatDateTimeSecondsStd(DateTimeUtils.getInstance().getServerTimeSeconds());
                            long remainingHours = DateTimeUtils.getInstance().getHoursBetween(tomorrowMidnight, now);
                            unlockHintText.setText(getString(R.string.before_lock_have_unlock2, String.valueOf(remainingHours)));
                        }
                    } else {
                        if (unlockType == 0) {
                            unlockHintText.setText(getString(R.string.before_unlock_have_unlock1));
                        } else if (unlockType == 1) {
                            unlockHintText.setText(getString(R.string.before_lock_have_unlock3));
                        } else {
                            unlockHintText.setText(getString(R.string.before_unlock_have_unlock2));
                        }
                    }
                    return;
                }
            }
        }

        lockedLayout.setVisibility(View.VISIBLE);
        unlockedLayout.setVisibility(View.GONE);
        int completed = chapter.getCompleteQuestionCount();
        int total = chapter.getChapterQuestionTotalCount();
        answeredCountText.setText(completed + "/" + total);
        studyCountText.setText("" + chapter.getChapterStudyCount());
        // The start-practice guide replaces the stats and the button only before any setData call,
        // and only while the guide flag is set, the map is bought, the chapter is unlocked and no
        // question has been answered.
        if (!dataSetByCaller && showStartGuide && map.getBought() == 1 && chapterUnlocked && completed <= 0) {
            dataLayout.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            startPracticeLayout.setVisibility(View.VISIBLE);
            startBlinkAnimation();
            // For tasks after the first whose unlock type is 0, the stats and button come back
            // right after the guide is set up, even though the blink animation has already been
            // registered.
            if (unlockType == 0 && taskIndex != 0) {
                dataLayout.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.VISIBLE);
                startPracticeLayout.setVisibility(View.GONE);
            }
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            startPracticeLayout.setVisibility(View.GONE);
            // Unlocked chapters show the start or continue button and one theme colour. Other
            // chapters hide the button, use the other colour, and, unless the unlock type is 1,
            // show getRealCount in place of the study count.
            if (chapterUnlocked) {
                updateStartButton();
                activity.getTheme().resolveAttribute(R.attr.color_ff8c44_a0a0a0, themeValue, true);
            } else {
                continueButton.setVisibility(View.GONE);
                activity.getTheme().resolveAttribute(R.attr.color_666666_a0a0a0, themeValue, true);
                if (unlockType != 1) {
                    studyCountText.setText("" + chapter.getRealCount());
                }
            }
            // themeValue.resourceId holds whichever attribute was resolved just above, so all five
            // texts get the same colour.
            colorText1.setTextColor(ContextCompat.getColor(activity, themeValue.resourceId));
            colorText2.setTextColor(ContextCompat.getColor(activity, themeValue.resourceId));
            colorText3.setTextColor(ContextCompat.getColor(activity, themeValue.resourceId));
            answeredCountText.setTextColor(ContextCompat.getColor(activity, themeValue.resourceId));
            studyCountText.setTextColor(ContextCompat.getColor(activity, themeValue.resourceId));
        }
    }

    /**
     * Maps a row index in levelList to that level's position in the chapter's sorted list. The
     * result is -1 when the level is not in the sorted list.
     */
    private int indexInSortedLevels(int clickIndex, YQChapter chapter, List<YQLevel> levelList) {
        return chapter.getSortNoTypeLevelList().indexOf(levelList.get(clickIndex));
    }

    /**
     * True when chapterIndex is the last chapter index or beyond it. With 5 chapters, index 4
     * gives true and index 3 gives false. An indexOf result of -1 gives false unless the map has
     * no chapters.
     */
    public boolean isLastChapter(int chapterIndex) {
        return map.getChapterData().size() - 1 < chapterIndex + 1;
    }

    /**
     * Same rule for levels: true when clickIndex is at least the last index. With 4 levels, index
     * 3 gives true.
     */
    public boolean isLastLevel(List<YQLevel> levels, int clickIndex) {
        return levels.size() - 1 < clickIndex + 1;
    }

    /**
     * Finds the views, wires the two buttons and the adapter's three listeners, and creates the
     * local question and answer repositories. It must run before refreshChapterView, which uses
     * adapter and themeValue, and onCreateView keeps that order.
     */
    private void initView() {
        if (rootView == null) return;

        startPracticeLayout = rootView.findViewById(R.id.rl_bank_start_practice);
        startFirstText = rootView.findViewById(R.id.tv_bank_start_practice_first);
        startAnimView = rootView.findViewById(R.id.iv_bank_start_anim);

        dataLayout = rootView.findViewById(R.id.ll_bank_data);
        answeredCountText = rootView.findViewById(R.id.tv_bank_answered_question_count);
        studyCountText = rootView.findViewById(R.id.tv_bank_study_count);

        continueButton = rootView.findViewById(R.id.tv_bank_practice_go_on);
        completeIcon = rootView.findViewById(R.id.iv_bank_task_complete);

        levelRecyclerView = rootView.findViewById(R.id.bank_recycler_view);
        colorText1 = rootView.findViewById(R.id.tv_bank_color1);
        colorText2 = rootView.findViewById(R.id.tv_bank_color2);
        colorText3 = rootView.findViewById(R.id.tv_bank_color3);

        lockedLayout = rootView.findViewById(R.id.rl_lock);
        unlockedLayout = rootView.findViewById(R.id.rl_unlock);
        unlockHintText = rootView.findViewById(R.id.tv_unlock);

        themeValue = new TypedValue();

        startFirstText.setOnClickListener(this);
        continueButton.setOnClickListener(this);


        // The guide flag comes from the activity, so a guide dismissed in one task fragment stays
        // dismissed in fragments created afterwards.
        if (activity != null) showStartGuide = activity.showStartGuide;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        levelRecyclerView.setLayoutManager(layoutManager);
        adapter = new YQQuestionBankTaskAdapter();
        adapter.setOnItemClickListener(this);
        levelRecyclerView.setAdapter(adapter);

        questionRepository = new QuestionLocalRepository();
        answerRepository = new AnswerRepository();

        // This level-list click path skips the sort-time update and the wait page. It fetches the
        // level's questions directly and routes to the level list screen.
        adapter.setOnLevelListClickListener(new YQQuestionBankTaskAdapter.OnLevelListClickListener() {
            @Override
            public void onLevelListClick(int position, YQLevel level) {
                if (map.isAddMapByVipExpirationEnd()) {
                    activity.showVipExpiredDialog();
                } else {
                    showLoading();
                    // Stores the position as the shared counter, so openNextLevel and
                    // resumeCurrentChapter continue from it.
                    MissionDataManager.getInstance().setCounter(position);
                    // A type 9 level that is already completed is requested with review flag 0;
                    // every other level is requested with 1.
                    boolean reviewAgain = !(level.getType() == 9 && level.getCompletedStatus() == 1);
                    Injection.provideLessonRepository().getImmerseExerciseLevel(mapId, level.getRealLevelId(), reviewAgain ? 1 : 0, new YQICourseCallback<YQPayMissionData>() {
                        @Override
                        public void onSuccess(YQPayMissionData model) {
                            hideLoading();
                            DialogManager.getInstance().dismissAll();
                            // The fragment may have lost its map or chapter while the request was
                            // running; in that case an error toast is shown instead of navigating.
                            if (map == null || chapter == null) {
                                showToastRes(R.string.error);
                            } else {
                                MissionDataManager.getInstance().setSelectedChapter(chapter);
                                MissionDataManager.getInstance().setMap(map);
                                MissionDataManager.getInstance().setCurrentChapter(chapter);
                                questions = model.getQuestions();
                                MissionDataManager.getInstance().setQuestions(model.getQuestions());

                                // The level name, id and completed flag come from this fragment's
                                // levelList at position, while the level parcel is the one the
                                // adapter passed in.
                                ARouter.getInstance().build("/rank/level_list")
                                        .withInt("MISSION_ID", mapId)
                                        .withString("INTENT_FORWARD_TAG", "YQQuestionBankTaskFragment")
                                        .withString("TITLE_NAME", map.getName())
                                        .withInt("REAL_CHAPTER_ID", chapter.getRealChapterId())
                                        .withString("CHAPTER_NAME", chapter.getName())
                                        .withLong("REFUND_DATE", chapter.getRefundDate())
                                        .withInt("REAL_LEVEL_ID", levelList.get(position).getRealLevelId())
                                        .withString("LEVEL_NAME", levelList.get(position).getName())
                                        .withBoolean("INTENT_IS_COMPLETED", levelList.get(position).getCompletedStatus() == 1)
                                        .withInt("INTENT_TOTAL_LEVEL_COUNT", chapter.getLevels().size())
                                        .withInt("CURRENT_INDEX", indexInSortedLevels(position, chapter, levelList))
                                        .withLong("START_TIME", map.getStartTime())
                                        .withParcelable("INTENT_MATADATA", map.getMetaData())
                                        .withBoolean("INTENT_IS_LAST", isLastChapter(map.getChapterData().indexOf(chapter)))
                                        .withBoolean("INTENT_FROM_HOME_WORK_SHEET_TYPE", true)
                                        .withParcelable("INTENT_LEVEL_BEAN", level)
                                        .navigation();
                            }
                        }

                        @Override
                        public void onFailure(RequestError error) {
                            handleRequestError(error);
                        }
                    });
                }
            }
        });

        // Guards run in this order: purchase, login, then VIP expiry. Each shows its own prompt
        // and stops the click.
        adapter.setOnVideoClickListener((position, videoList, allHidden) -> {
            if (checkPurchaseRequired()) return;
            if (needsLogin) {
                openInterceptor(activity, 997);
                return;
            }
            if (map.isAddMapByVipExpirationEnd()) {
                activity.showVipExpiredDialog();
                return;
            }
            JSONObject videoJson = new JSONObject();
            try {
                videoJson.put("map_id", mapId);
                int realChapterId = 0;
                if (chapter != null) realChapterId = chapter.getRealChapterId();
                videoJson.put("real_chapter_id", realChapterId);
                if (levelList != null && !levelList.isEmpty()) {
                    videoJson.put("real_level_id", allHidden ? 0 : levelList.get(position).getRealLevelId());
                } else {
                    videoJson.put("real_level_id", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Level id 0 is sent when the list is empty or allHidden is set, so the video screens
            // receive no level.
            int levelId = 0;
            if (levelList != null && !levelList.isEmpty() && !allHidden) {
                levelId = levelList.get(position).getRealLevelId();
            }
            // Three or more videos open the video list screen. Fewer videos play the one at
            // position directly, which needs a network connection.
            if (videoList.size() >= 3) {
                ARouter.getInstance().build("/detail/video_list")
                        .withParcelableArrayList("INTENT_LEVEL_MAP_VIDEOS", videoList)
                        .withInt("REAL_LEVEL_ID", levelId)
                        .withInt("MISSION_ID", mapId)
                        .withInt("REAL_CHAPTER_ID", chapter.getRealChapterId())
                        .navigation();
            } else {
                if (NetworkUtils.isConnected()) {
                    YQMapVideo video = videoList.get(position);
                    YQVideoGroupBean group = new YQVideoGroupBean();
                    group.setName(video.getName());
                    group.setRoomId(video.getRoomId());
                    group.setCoverUrl(video.getCoverUrl());
                    group.setPassword(video.getClientPassword());
                    group.setDuration(video.getLength());
                    group.setId(video.getDataCenterId());
                    group.setType(String.valueOf(video.getType()));
                    // Video type 0 maps to driver 3 and type 1 to driver 4; other types keep the
                    // video's own driver.
                    if (video.getType() == 0) {
                        group.setDriver(3);
                    } else if (video.getType() == 1) {
                        group.setDriver(4);
                    } else {
                        group.setDriver(video.getDriver());
                    }
                    group.setSdkId(video.getVideoId());

                    ARouter.getInstance().build("/detail/video_list_player")
                            .withParcelable("INTENT_VIDEO_GROUP", group)
                            .withInt("REAL_LEVEL_ID", levelId)
                            .withInt("MISSION_ID", mapId)
                            .withInt("REAL_CHAPTER_ID", chapter.getRealChapterId())
                            .navigation();
                } else {
                    showToastRes(R.string.no_network_message);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host.
        activity = (YQQuestionBankPlanActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_question_bank_task, container, false);
        initView();
        // Runs after initView, so adapter and themeValue exist, and draws whatever chapter and map
        // are already present.
        refreshChapterView();
        return rootView;
    }

    /**
     * Supplies fresh data from the host and redraws. Setting dataSetByCaller also turns off the
     * start guide and enables the unlock dialog in later refreshes.
     */
    public void setData(YQMap map, YQChapter chapter) {
        this.map = map;
        this.chapter = chapter;
        dataSetByCaller = true;
        refreshChapterView();
    }

    @Override
    public void onClick(View v) {
        // The busy and VIP-expiry checks come first, so neither button opens anything while the
        // activity is busy or the VIP-added map has expired.
        if (activity.isBusy()) {
            activity.showToast(R.string.fast_text);
            return;
        }
        if (map.isAddMapByVipExpirationEnd()) {
            activity.showVipExpiredDialog();
            return;
        }
        int viewId = v.getId();
        // The start button first dismisses the guide through resetState. Apart from that, both
        // buttons open the first unfinished level with reload on and watch count 0.
        if (viewId == R.id.tv_bank_start_practice_first) {
            clickSource = 0;
            resetState();
            if (levelList != null && !levelList.isEmpty()) {
                MissionDataManager.getInstance().setAnswered(false);
                MissionDataManager.getInstance().setSelectedChapter(chapter);
                YQUtils.getInstance().setWatchCount(0);
                dispatchLevelOpen(true, chapter, levelList, findFirstUnfinishedIndex());
            }
        } else if (viewId == R.id.tv_bank_practice_go_on) {
            clickSource = 0;
            if (levelList != null && !levelList.isEmpty()) {
                MissionDataManager.getInstance().setAnswered(false);
                MissionDataManager.getInstance().setSelectedChapter(chapter);
                YQUtils.getInstance().setWatchCount(0);
                dispatchLevelOpen(true, chapter, levelList, findFirstUnfinishedIndex());
            }
        }
    }

    /**
     * The blink is started from an attach listener, so it runs when startAnimView is attached to a
     * window, not at this call.
     */
    private void startBlinkAnimation() {
        if (activity == null) return;
        Animation blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_short_video_light);
        View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startAnimView.startAnimation(blinkAnimation);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        };
        startAnimView.addOnAttachStateChangeListener(attachStateChangeListener);
    }

    /**
     * Visibility is reset first, so each call starts from the button shown and the icon hidden
     * before the progress value picks the final state.
     */
    private void updateStartButton() {
        continueButton.setVisibility(View.VISIBLE);
        completeIcon.setVisibility(View.GONE);
        if (taskCompletedProgress == 2) {
            continueButton.setVisibility(View.GONE);
            completeIcon.setVisibility(View.VISIBLE);
        } else if (taskCompletedProgress == 1) {
            continueButton.setText(R.string.continue_exercise);
        } else {
            continueButton.setText(R.string.start_practice);
        }
    }

    /**
     * Dismisses the start-practice guide once: it clears the flag here and on the activity,
     * refreshes the activity menu and redraws this panel. Later calls do nothing because the flag
     * is already false.
     */
    public void resetState() {
        if (activity == null) return;
        if (showStartGuide) {
            showStartGuide = false;
            activity.showStartGuide = false;
            activity.refreshMenu();
            updateUnlockView();
        }
    }

    /**
     * Returns true when a tip was shown and the click must stop, and false when the level may
     * open. Only a level with a nonzero completed status passes; status 0 always ends in a tip. A
     * map that is not bought, not VIP-added and not in trial (trial days 0 or less) always blocks
     * with a buy tip, whatever the level status. A null map returns false.
     */
    private boolean checkUnlockCondition() {
        if (map == null) return false;

        boolean isPurchased = map.getBought() == 1;
        boolean isTrialVip = map.isVipAddedNoBought();
        boolean isInSubTrial = !isPurchased && map.getTrialDays() > 0;
        YQProgressInMap progress = map.getProgress();
        int trialDays = map.getTrialDays();
        progress.getFinishedChapterCount();

        if (!isPurchased && !isTrialVip) {
            // The trial covers tasks whose index is below the trial days. With 2 trial days, task
            // 2 is past the trial and gets the purchase tip where a date or order tip would
            // otherwise appear.
            boolean isTrialExpired = isInSubTrial && taskIndex >= trialDays;
            if (isInSubTrial) {
                if (selectedLevel.getCompletedStatus() != 0) {
                    return false;
                }
                // Unlock type 0 shows the unlock date when the chapter is locked, and type 1 shows
                // an order tip. Other types compare the unlock time with the server day to choose
                // between the date tip and an order tip.
                if (chapter.getUnlockType() == 0) {
                    if (!chapterUnlocked) {
                        if (isTrialExpired) {
                            showTipRes(R.string.please_purchase_the_plan_first);
                        } else {
                            showTipText("本任务" + DateTimeUtils.getInstance().formatMonthDayCnShort(chapter.getUnlockTime()) + "0点解锁，请耐心等待～");
                        }
                    } else {
                        showTipText("完成前一环节才能解锁本环节哟～");
                    }
                } else if (chapter.getUnlockType() == 1) {
                    if (chapterUnlocked) {
                        showTipText("完成前一环节才能解锁本环节哟～");
                    } else if (isTrialExpired) {
                        showTipRes(R.string.please_purchase_the_plan_first);
                    } else {
                        showTipText("完成前一任务才能解锁本任务哟～");
                    }
                } else if (!chapterUnlocked) {
                    boolean unlockNow = DateTimeUtils.getInstance().isSameDayAsServer(chapter.getUnlockTime());
                    boolean laterThanNow = DateTimeUtils.getInstance().isServerDayAfter(chapter.getUnlockTime());
                    if (!unlockNow && !laterThanNow) {
                        if (isTrialExpired) {
                            showTipRes(R.string.please_purchase_the_plan_first);
                        } else {
                            showTipText("本任务" + DateTimeUtils.getInstance().formatMonthDayCnShort(chapter.getUnlockTime()) + "0点解锁，请耐心等待～");
                        }
                    } else if (isTrialExpired) {
                        showTipRes(R.string.please_purchase_the_plan_first);
                    } else {
                        showTipText("完成前一任务才能解锁本任务哟～");
                    }
                } else {
                    showTipText("完成前一环节才能解锁本环节哟～");
                }
            } else {
                showTipRes(R.string.you_can_learn_after_you_buy);
            }
        } else {
            // Bought or VIP-added maps get the same tips, without the trial-expiry purchase tip.
            if (selectedLevel.getCompletedStatus() != 0) {
                return false;
            }
            if (chapter.getUnlockType() == 0) {
                if (!chapterUnlocked) {
                    showTipText("本任务" + DateTimeUtils.getInstance().formatMonthDayCnShort(chapter.getUnlockTime()) + "0点解锁，请耐心等待～");
                } else {
                    showTipText("完成前一环节才能解锁本环节哟～");
                }
            } else if (chapter.getUnlockType() == 1) {
                if (chapterUnlocked) {
                    showTipText("完成前一环节才能解锁本环节哟～");
                } else {
                    showTipText("完成前一任务才能解锁本任务哟～");
                }
            } else if (!chapterUnlocked) {
                boolean unlockNow = DateTimeUtils.getInstance().isSameDayAsServer(chapter.getUnlockTime());
                boolean laterThanNow = DateTimeUtils.getInstance().isServerDayAfter(chapter.getUnlockTime());
                if (!unlockNow && !laterThanNow) {
                    showTipText("本任务" + DateTimeUtils.getInstance().formatMonthDayCnShort(chapter.getUnlockTime()) + "0点解锁，请耐心等待～");
                } else {
                    showTipText("完成前一任务才能解锁本任务哟～");
                }
            } else {
                showTipText("完成前一环节才能解锁本环节哟～");
            }
        }
        return true;
    }

    /**
     * Checks run in this order: busy, network, VIP expiry, folder row, unlock condition; any one
     * of them stops the open. Every exception, including a position outside levelList, is printed
     * and swallowed.
     */
    private void onLevelSelected(int position) {
        try {
            if (activity.isBusy()) {
                activity.showToast(R.string.fast_text);
                return;
            }
            if (!NetworkUtils.isConnected()) {
                String message = this.getResources().getString(R.string.connect_fail_toast);
                showToast(message);
                return;
            }
            if (map.isAddMapByVipExpirationEnd()) {
                activity.showVipExpiredDialog();
                return;
            }
            selectedLevel = levelList.get(position);
            if (selectedLevel == null) return;
            if (selectedLevel.isFolderType()) return;
            if (checkUnlockCondition()) return;
            selectedIndex = position;
            // The locally cached answers for this level decide how it opens.
            List<YQQuestion> cachedQuestions = questionRepository.queryQuestions(mapId, chapter.getRealChapterId(), selectedLevel.getRealLevelId());
            MissionDataManager.getInstance().setAnswered(false);

            // A completed level with an empty, non-null local cache opens with reload off and
            // watch count 1, which on a successful fetch leads to the result screen. Every other
            // case reloads with watch count 0.
            if (selectedLevel.getCompletedStatus() == 1 && cachedQuestions != null && cachedQuestions.isEmpty()) {
                MissionDataManager.getInstance().setSelectedChapter(chapter);
                YQUtils.getInstance().setWatchCount(1);
                dispatchLevelOpen(false, chapter, levelList, position);
            } else {
                MissionDataManager.getInstance().setSelectedChapter(chapter);
                YQUtils.getInstance().setWatchCount(0);
                dispatchLevelOpen(true, chapter, levelList, position);
            }
            // The guide is dismissed after any open attempt that passed the checks above.
            resetState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLevelClick(int position) {
        clickSource = 2;
        onLevelSelected(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickSource = 1;
        onLevelSelected(position);
    }

    /**
     * True once setData has run. It disables the start guide and allows the unlock dialog.
     */
    private boolean dataSetByCaller = false;

    /**
     * Set by resumeCurrentChapter and cleared on the wait-page path, a successful fetch or a
     * failed request.
     */
    private boolean isResuming = false;
    private int lastOpenedIndex = -1;
    private YQChapter lastChapter = null;
    /**
     * Decides between the exam wait page and fetching the level's questions. It needs a
     * non-negative position inside levels and a map with question-bank progress. Both target
     * screens report back to the activity with request code 10000.
     */
    private void openLevelQuestions(final boolean isReload, final YQChapter chapter, final List<YQLevel> levels, final int position)
    {
        try{
            if(adapter != null){
                // Clears any highlighted row; on success, the reload fetch path highlights the
                // opened level again.
                adapter.setSelectedLevelId(-1);
            }
            if(position < 0) {
                DialogManager.getInstance().dismissAll();
                return;
            }

            boolean isPaidPlan = map.getBought() == 1;
            boolean addByVipExpirationEnd = map.isVipAddedNoBought();

            if(isPaidPlan || addByVipExpirationEnd){
                // For bought or VIP-added maps, stores this map id per user, under a fixed prefix
                // with the user id appended.
                PreferenceUtils2.getInstance().putInt("KEY_MISSION_QUESTION" + UserSession.getInstance().getUserId(), mapId);
            }

            boolean isReview;
            boolean hasStudyProgress = false;
            // The review flag is 0 for a level of type 10, or, when not resuming, for a level
            // whose completed status is 1 or 3; otherwise it is 1. Resuming therefore always
            // requests review 1 unless the type is 10.
            if((!isResuming && (levels.get(position).getCompletedStatus() == 1 || levels.get(position).getCompletedStatus() == 3))
                    || levels.get(position).getType() == 10){
                isReview = false;
            }else {
                isReview = true;
            }

            List<YQUserQuestionProgressBean> progress = map.getQuestionBankProgressBean().getProgress();


            // The level counts as having progress when the server's progress list holds its id,
            // compared as a string, with status 1, or when the level has answered questions.
            for(YQUserQuestionProgressBean bean : progress){
                if(bean.getRealLevelId().equals(String.valueOf(levels.get(position).getRealLevelId())) && bean.getStatus() == 1){
                    hasStudyProgress = true;
                    break;
                }
            }

            if(levels.get(position).getAnsweredCount() > 0){
                hasStudyProgress = true;
            }
            YQUtils.getInstance().setStudyDays(0);

            // A level with no progress, opened with reload on and not resuming, goes to the wait
            // page without any request. The counter is set, the total count is reset, and the
            // current position is reset to 0 when getLevelType is 10.
            if (!hasStudyProgress && isReload && !isResuming) {
                MissionDataManager.getInstance().setCounter(position);
                MissionDataManager.getInstance().setTotalCount(0);
                if (levels.get(position).getLevelType() == 10) {
                    MissionDataManager.getInstance().setCurrentPosition(0);
                }
                DialogManager.getInstance().dismissAll();

                ARouter.getInstance().build("/detail/exam_wait_page")
                        .withInt("FROM_TYPE", 23)
                        .withInt("MISSION_ID", mapId)
                        .withString("INTENT_FORWARD_TAG", "YQHomeworkFragment")
                        .withString("TITLE_NAME", map.getName())
                        .withInt("REAL_CHAPTER_ID", chapter.getRealChapterId())
                        .withString("CHAPTER_NAME", chapter.getName())
                        .withLong("REFUND_DATE", chapter.getRefundDate())
                        .withInt("REAL_LEVEL_ID", levels.get(position).getRealLevelId())
                        .withString("LEVEL_NAME", levels.get(position).getName())
                        .withBoolean("INTENT_IS_COMPLETED", levels.get(position).getCompletedStatus() == 1)
                        .withInt("INTENT_IS_REVIEW_AGAIN", isReview? 1 : 0)
                        .withInt("INTENT_TOTAL_LEVEL_COUNT", chapter.getLevels().size())
                        .withInt("INTENT_CLICK_POSITION", position)
                        .withInt("CURRENT_INDEX", indexInSortedLevels(position, chapter, levels))
                        .withLong("START_TIME", map.getStartTime())
                        .withParcelable("INTENT_MATADATA", map.getMetaData())
                        .withParcelableArrayList("INTENT_LEVEL_LIST", (ArrayList) levels)
                        .withBoolean("INTENT_IS_LAST", isLastChapter(map.getChapterData().indexOf(chapter)))
                        .withBoolean("INTENT_FROM_HOME_WORK_SHEET_TYPE", true)
                        .navigation(activity, 10000);
                isResuming = false;
            }else{
                showLoading();
                // All other cases fetch the level's questions; a resume always comes here.
                Injection.provideLessonRepository().getImmerseExerciseLevel(mapId, levels.get(position).getRealLevelId(), isReview? 1 : 0, new YQICourseCallback<YQPayMissionData>() {
                    @Override
                    public void onSuccess(YQPayMissionData model)
                    {
                        hideLoading();
                        DialogManager.getInstance().dismissAll();
                        if(map == null || chapter == null){
                            return;
                        }else{
                            isResuming = false;
                            MissionDataManager.getInstance().setMap(map);
                            MissionDataManager.getInstance().setCounter(position);
                            questions = model.getQuestions();
                            // With reload off, the server's saved answers are copied onto the
                            // fetched questions by question id before routing to the result
                            // screen. Inside these loops, map names the progress entry, not the
                            // map field.
                            if(!isReload) {
                                if (!model.getProgress().isEmpty()) {
                                    for (YQQuestionMapProgress map : model.getProgress()) {
                                        for (YQQuestion ques : model.getQuestions()) {
                                            if (map.getQid() == ques.getId()) {
                                                ques.setUserAnswer(map.getAnswer());
                                                ques.setCorrect(Integer.parseInt(map.getCorrect()));
                                                // The elapsed-time text is parsed as a float and
                                                // truncated to whole units, so "12.7" becomes 12.
                                                ques.setAnswerTime((long) Float.parseFloat(map.getElapsedTime()));
                                                if (ques.isSubjective())
                                                {
                                                    // Subjective answers also restore the long answer
                                                    // text, and each image path becomes a LocalMedia
                                                    // that holds it as the compress path.
                                                    ques.getUser_answer().setLongAnswer(map.getLongAnswer());
                                                    List<LocalMedia> list = new ArrayList<>();
                                                    List<String> imgs = map.getMetadata().getImgs();
                                                    for(int i=0;i<imgs.size();i++){
                                                        LocalMedia localMedia = new LocalMedia();
                                                        localMedia.setCompressPath(imgs.get(i));
                                                        list.add(localMedia);
                                                    }
                                                    ques.getUser_answer().setSelectPhoto(list);
                                                }
                                            }
                                        }
                                    }
                                }
                                MissionDataManager.getInstance().setQuestions(model.getQuestions());
                                navigateToResult(position, model.getExam());
                            }else{
                                MissionDataManager.getInstance().setQuestions(model.getQuestions());
                                // With reload on, the locally cached answers are merged instead.
                                // Here questions and map are loop locals that hide the fields of
                                // the same name.
                                List<YQQuestion> questions = questionRepository.queryQuestions(mapId, chapter.getRealChapterId(), levels.get(position).getRealLevelId());
                                if(!questions.isEmpty()){
                                    for(YQQuestion map : questions){
                                        for(YQQuestion ques : model.getQuestions()){
                                            if(map.getId() == ques.getId()){
                                                ques.setUserAnswer(map.getUserAnswer());
                                                ques.setCorrect(map.getCorrect());
                                                ques.setAnswerTime(map.getAnswerTime());
                                                ques.getUser_answer().setTimeout(map.getUser_answer().getTimeout());
                                                // A question judged correct by isCorrect(23)
                                                // receives its full score as the user score.
                                                if(ques.isCorrect(23)){
                                                    ques.setUserScore(ques.getScore());
                                                }
                                            }
                                        }
                                    }
                                }

                                // Each subjective question is saved to the answer repository with
                                // type 3 before the test screen opens.
                                for (YQQuestion ques : model.getQuestions()) {
                                    if (ques.isSubjective())
                                        answerRepository.saveAnswer(ques.getId(), 3, ques);
                                }

                                MissionDataManager.getInstance().setQuestions(model.getQuestions());
                                if(adapter != null){
                                    // Highlights the opened level until the next open or the
                                    // result navigation clears it.
                                    adapter.setSelectedLevelId(levels.get(position).getRealLevelId());
                                }
                                ARouter.getInstance().build("/detail/pay_mission_test")
                                        .withInt("FROM_TYPE", 23)
                                        .withInt("MISSION_ID", mapId)
                                        .withString("INTENT_FORWARD_TAG", "YQHomeworkFragment")
                                        .withString("TITLE_NAME", map.getName())
                                        .withInt("REAL_CHAPTER_ID", chapter.getRealChapterId())
                                        .withString("CHAPTER_NAME", chapter.getName())
                                        .withLong("REFUND_DATE", chapter.getRefundDate())
                                        .withInt("REAL_LEVEL_ID", levels.get(position).getRealLevelId())
                                        .withString("LEVEL_NAME", levels.get(position).getName())
                                        .withBoolean("INTENT_IS_COMPLETED", levels.get(position).getCompletedStatus() == 1)
                                        .withInt("INTENT_TOTAL_LEVEL_COUNT", chapter.getLevels().size())
                                        .withInt("CURRENT_INDEX", indexInSortedLevels(position, chapter, levels))
                                        .withLong("START_TIME", map.getStartTime())
                                        .withParcelable("INTENT_MATADATA", map.getMetaData())
                                        .withParcelable("INTENT_EXAM_LEVEL_DETAILS", model.getExam())
                                        .withBoolean("INTENT_IS_LAST", isLastChapter(map.getChapterData().indexOf(chapter)))
                                        .withBoolean("INTENT_FROM_HOME_WORK_SHEET_TYPE", true)
                                        .navigation(activity, 10000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        // A failed fetch clears the resume flag, so the next open is handled as a
                        // normal one.
                        isResuming = false;
                        DialogManager.getInstance().dismissAll();
                        handleRequestError(error);
                        hideLoading();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Routes to the result screen for selectedLevel. It reads the fragment's chapter,
     * selectedLevel and levelList, not the lists passed to openLevelQuestions. It does nothing if
     * map, chapter or selectedLevel is null.
     */
    private void navigateToResult(int position, YQExam exam)
    {
        try
        {
            if(map == null || chapter == null || selectedLevel == null){
                return;
            }
            boolean isLastMission = false;
            // For a fully complete chapter, isLastMission stays true only when every chapter in
            // the map is complete. If any chapter is not, it falls back to whether this chapter is
            // the last one.
            if(taskCompletedProgress == 2){
                isLastMission = true;
                for(YQChapter chapter : map.getChapterData()){
                    if(chapter.getTaskCompletedProgress() != 2){
                        isLastMission = isLastChapter(map.getChapterData().indexOf(this.chapter));
                        break;
                    }
                }
            }else{
                isLastMission = isLastChapter(map.getChapterData().indexOf(this.chapter));
            }

            if(adapter != null){
                adapter.setSelectedLevelId(-1);
            }

            ARouter.getInstance().build("/detail/pay_mission_test_result")
                    .withInt("MISSION_ID", mapId)
                    .withInt("REAL_CHAPTER_ID", chapter.getRealChapterId())
                    .withInt("REAL_LEVEL_ID", selectedLevel.getRealLevelId())
                    .withInt("INTENT_TOTAL_LEVEL_COUNT", chapter.getLevels().size())
                    .withInt("CURRENT_INDEX", indexInSortedLevels(position, chapter, levelList))
                    .withLong("REFUND_DATE", chapter.getRefundDate())
                    .withString("MISSION_NAME", chapter.getMapName())
                    .withString("CHAPTER_NAME", chapter.getName())
                    .withString("LEVEL_NAME", selectedLevel.getName())
                    .withParcelable("INTENT_EXAM_LEVEL_DETAILS", exam)
                    .withBoolean("INTENT_IS_LAST", isLastMission)
                    .navigation(getActivity(), 10000);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates the map's sort time first, then opens the level.
     */
    public void updateSortTimeAndOpen(final boolean isReload, YQChapter chapter, List<YQLevel> levels, final int position)
    {
        // The update call is flagged as trial when the map is neither bought nor VIP-added.
        boolean isAddMapByVipExpire = map.isVipAddedNoBought();
        boolean isBoughtTrialMission = !(map.getBought() == 1 || isAddMapByVipExpire);

        Injection.provideMapsRepository().updateSortTime(this.mapId, isBoughtTrialMission, new YQMapsDataSource.TrialStatusMapCallback() {
            @Override
            public void onSuccess() {
                // Questions open only after the sort time update succeeds. On failure nothing
                // opens and the error is shown.
                if(!(map.getBought() == 1 || isAddMapByVipExpire)){
                    // Such a map is marked as trial on the shared map object before the level
                    // opens.
                    map.setIsTrial(1);
                }
                openLevelQuestions(isReload, chapter, levels, position);
            }

            @Override
            public void onFailure(RequestError error) {
                // Clearing the resume flag here keeps a later normal open from being treated as a
                // resume.
                isResuming = false;
                handleRequestError(error);

            }
        });
    }

    /**
     * The map itself is not put into the arguments. onCreate takes it from MissionDataManager, so
     * the shared map must be set before this fragment is created.
     */
    public static YQQuestionBankTaskFragment newInstance(int taskIndex, YQChapter chapter, int mapId, String examTypeArr) {
        YQQuestionBankTaskFragment fragment = new YQQuestionBankTaskFragment();
        Bundle args = new Bundle();
        args.putInt(MAP_ID_ARG, mapId);
        args.putInt(TASK_INDEX_ARG, taskIndex);
        args.putParcelable(CHAPTER_BEAN_ARG, chapter);
        args.putString("INTENT_EXAM_TYPE_ARR", examTypeArr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mapId = getArguments().getInt(MAP_ID_ARG);
            taskIndex = getArguments().getInt(TASK_INDEX_ARG);
            chapter= getArguments().getParcelable(CHAPTER_BEAN_ARG);
            // Because the map comes from the shared manager, a recreated fragment gets whatever
            // map is current there.
            map = MissionDataManager.getInstance().getMap();
            this.examTypeArr = getArguments().getString("INTENT_EXAM_TYPE_ARR");
        }
    }

    /**
     * Opens the level after the shared counter in the shared selected chapter, continuing from the
     * last opened level. At the end of a chapter it moves to the next chapter's first level, and
     * after the last chapter it does nothing. A target level of type 80, 90, 100 or 110 is skipped
     * by one. Every exception is printed and swallowed.
     */
    public void openNextLevel()
    {
        try{
            int position = MissionDataManager.getInstance().getCounter();
            YQChapter selectedChapter = MissionDataManager.getInstance().getSelectedChapter();
            if(selectedChapter == null || isLastLevel(selectedChapter.getLevelList(), position)){
                // Without a selected chapter, the fragment's own chapter is the one whose
                // successor opens.
                YQChapter chapterToCheck = selectedChapter != null ? selectedChapter : this.chapter;
                int chapterIndex = map.getChapterData().indexOf(chapterToCheck);
                if(!isLastChapter(chapterIndex)){
                    //open a new chapter
                    YQChapter clickedChapter = map.getChapterData().get(chapterIndex + 1);
                    MissionDataManager.getInstance().setSelectedChapter(clickedChapter);
                    YQUtils.getInstance().setWatchCount(1);
                    int clikelevel = 0;
                    // Example: if the next chapter's first level has type 90, that chapter's level
                    // 1 opens instead.
                    if(clickedChapter.getLevelList().get(0).getType() == 80
                            || clickedChapter.getLevelList().get(0).getType() == 90
                            || clickedChapter.getLevelList().get(0).getType() == 100
                            || clickedChapter.getLevelList().get(0).getType() == 110){
                        clikelevel = 1;
                    }
                    dispatchLevelOpen(true, clickedChapter, clickedChapter.getLevelList(), clikelevel);
                }
            }else{
                //open next level in the same chapter
                int clikelevel = position + 1;
                // Example: with counter 2, and level 3 of type 100, level 4 opens.
                if(selectedChapter.getLevelList().get(clikelevel).getType() == 80
                        || selectedChapter.getLevelList().get(clikelevel).getType() == 90
                        || selectedChapter.getLevelList().get(clikelevel).getType() == 100
                        || selectedChapter.getLevelList().get(clikelevel).getType() == 110){
                    clikelevel = clikelevel + 1;
                }
                YQUtils.getInstance().setWatchCount(1);
                dispatchLevelOpen(true, selectedChapter, selectedChapter.getLevelList(), clikelevel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reopens the level at the shared counter with reload on and the resume flag set. This forces
     * the fetch path, and review flag 1 unless the level type is 10. When the selected chapter's
     * id differs from this fragment's chapter, that chapter's sorted list is used in place of
     * levelList.
     */
    public void resumeCurrentChapter() {
        isResuming = true;
        YQChapter selectedChapter = MissionDataManager.getInstance().getSelectedChapter();
        List<YQLevel> openLevelList = levelList;
        if(selectedChapter != null && selectedChapter.getId() != chapter.getId()){
            openLevelList = selectedChapter.getSortNoTypeLevelList();
        }
        dispatchLevelOpen(true, selectedChapter != null ? selectedChapter : chapter, openLevelList, MissionDataManager.getInstance().getCounter());
    }
}
