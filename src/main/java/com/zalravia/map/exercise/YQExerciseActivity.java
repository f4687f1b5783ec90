/*
 * Runs the practice screen: it pages through one level's questions in a ViewPager, records every
 * answer, and hands the results to the practice or function repository when the user leaves or
 * reaches the end. Questions arrive from MissionDataManager in pages of 100, and scrolling near a
 * page edge or past the last page fetches the neighbouring page and splices it into the shared
 * question list before the adapter is refreshed. saveAnswerRecord is the single entry for answers:
 * it updates answerArray and answerJson and puts the same record into two SparseArray queues keyed
 * by pager position. Look mode and the wrong-only list mode change what the pager shows, while
 * onActivityResult reacts to the answer sheet, result and loading screens by request code. init
 * needs the content view to be set first, and it runs again whenever a theme or font change
 * rebuilds the layout.
 */
package com.zalravia.map.exercise;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.helpdesk.easeui.interfaces.IListener;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.R;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.dialog.YQChallengeBackRetainDialog;
import com.zalravia.base.dialog.YQChangeTextSizeDialog;
import com.zalravia.base.dialog.YQConfirmDialog;
import com.zalravia.base.dialog.YQDraftDialog;
import com.zalravia.base.manager.DialogManager;
import com.zalravia.base.rxbus.DisposableHelper;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.media.PlaybackController;
import com.zalravia.base.utils.AnswerJsonParser;
import com.zalravia.base.utils.AnswerStateManager;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.utils.DataSyncManager;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.HtmlTextUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PracticeStatsCalculator;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.ToastUtils2;
import com.zalravia.base.utils.VibratePlayer;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.DialogHost;
import com.zalravia.base.view.YQUploadExerciseLoading;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.batch.YQProcessPendingDataModel;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQExerciseQuestionStats;
import com.zalravia.logicprocessor.model.mission.YQGroupClassHelper;
import com.zalravia.logicprocessor.model.mission.YQGroupClassifyBean;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMapLevelDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapPracticeDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapPracticeRepository;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionExerciseModel;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import com.zalravia.map.error.mistakedetail.YQExerciseExplainDetailBaseActivity;
import com.zalravia.storage.local.AnswerRepository;
import com.zalravia.storage.local.ChallengeCache;
import com.zalravia.storage.local.DraftManager;
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager;
import com.zalravia.storage.local.PracticeRecorder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 刷题页面
 */
@Route(path = "/exercise/challenge")
public class YQExerciseActivity extends YQExerciseExplainDetailBaseActivity implements DialogHost.DialogCallback, IListener {
    /**
     * Exercise model in which submitPendingAnswers, syncPendingBatch and the redirecting exit
     * upload through the practice repository; any other model hands its answers to the function
     * repository on exit.
     */
    private static final int MODE_ONE = 1; // 普通训练模式
    /**
     * Margin passed to the retain dialog that exitExercise shows when leaving a non-practice model
     * with redirect.
     */
    private static final int RETAIN_DIALOG_OFFSET = 50;
    static final int INITIAL_INDEX = 1;
    /**
     * Size of one question page fetched from MissionDataManager; overall positions split into page
     * number and offset by / and % with this value, so overall position 250 is page 2, offset 50.
     */
    private static final int QUESTIONS_PER_BATCH = 100;
    /**
     * Bus subscriptions created in initData and disposed in unsubscribeEvents.
     */
    private Disposable finishSubscription;
    private Disposable exerciseSubscription;
    private CountDownHelper countDownHelper;
    private RelativeLayout moreSettingGuide;
    /**
     * True only while onWindowFocusChanged moves the pager itself, so onPageSelected does not pop
     * the practice guide for that programmatic move.
     */
    private boolean inFocusSetup;
    /**
     * Click-swallowing overlay; setGroupLayoutVisible hides it while the group layout is visible
     * and shows it otherwise.
     */
    private RelativeLayout touchLayer;
    private int intentSource;
    /**
     * Holds every answered question's record for the level; correct, wrong and time totals, result
     * status and uploads are all computed from it, and the redo button drops the current
     * question's entry by id.
     */
    private JSONArray answerArray; // 原始数据源
    /**
     * Map from question id string to its answer object, built from answerArray by toAnswerMap; a
     * key being present is what marks a question as answered and switches the explain button to
     * its retry label.
     */
    private JSONObject answerJson;
    private RelativeLayout tutorialLayout;
    /**
     * Posts the delayed auto-advance message after a correct objective answer; holds the activity
     * weakly.
     */
    private ExerciseHandler uiHandler;
    /**
     * Set by the first saveAnswerRecord; on the last page in practice mode it decides between the
     * last-question toast and opening the answer sheet.
     */
    private boolean hasRecordedAnswer;
    private int realLevelId; // 真实的levelId
    private YQUploadExerciseLoading uploadLoadingDialog;
    /**
     * Level-wide correct and wrong totals recounted from answerArray; the exit result reports how
     * far they grew past baselineCorrect and baselineTotal.
     */
    private int correctCount; // 正确数
    private long updateTime;
    private int wrongCount; // 错误数
    /**
     * Last unsent batch read from PracticeRecorder by syncPendingBatch; its else-branch reads the
     * batch array from here.
     */
    private JSONObject pendingBatchJson;
    private String exerciseType; // 刷题类型
    private int intentCurrentIndex; // 意图-当前index
    /**
     * Overall position saved when entering wrong-only list mode; buildPracticeStats stores it as
     * the current index while list mode is on.
     */
    private int currentQuestionIndex;
    /**
     * Group list from the intent; the filtered copy keeps the groups filterGroupIndex accepts for
     * the loaded size, and a non-empty filtered copy selects the typed answer sheet and drives
     * group guides in onPageChanged.
     */
    private ArrayList<YQGroupClassifyBean> groupClassifyList;
    /**
     * Stats of the current level and type found by loadTypeStats; buildPracticeStats writes counts
     * and index into it and returns an empty object while it is null.
     */
    private YQExerciseQuestionStats.Stats.TypeStats typeStats;
    private ArrayList<YQGroupClassifyBean> groupClassifyFiltered;
    /**
     * Upload queue keyed by pager position (plus increment rows at Integer.MIN_VALUE + i); it is
     * cleared after a successful upload and by clearAnswerCaches.
     */
    private SparseArray<JSONObject> pendingAnswers;
    private int exerciseModel; // 刷题模式
    // 上一次滑动的页数
    private int lastPageIndex;
    /**
     * Totals read at entry by loadTypeStats; the exit result subtracts them, so the caller
     * receives only this session's growth.
     */
    private int baselineTotal;
    private int exitResultCode;
    private int baselineCorrect; // 基准正确数
    private int pageScrollState;
    /**
     * Cached exerciseModel == MODE_ONE, read by the scroll handlers.
     */
    private boolean isPracticeMode;
    /**
     * Size of the list shown in the pager, updated after list switches.
     */
    private int loadedQuestionTotal;
    private String intentLevelName;
    private int chapterId;
    private int intentLevelId;
    /**
     * This session's answers keyed by pager position; result screens take time and objective
     * counts from it, and exitWithResult finishes at once when it is empty.
     */
    private SparseArray<JSONObject> objectiveAnswers;
    private boolean isLastIntent;
    /**
     * Set on SETTLING and cleared on the next DRAGGING, so an IDLE with this flag false means a
     * drag ended without the page moving, which is how a pull past the first or last page is
     * detected.
     */
    private boolean isSettling;
    private YQDraftDialog draftDialog;
    private ArrayList<YQQuestion> originalQuestions; // 初始化快照题目
    private boolean isAnswerIntent;
    private RelativeLayout newTopicLayout;
    private Button newTopicButton;
    private String statsJson;
    private JSONObject statsObject;
    private int groupOffset;
    /**
     * Page number being requested; loadMoreQuestions rolls it back to MissionDataManager's current
     * page when a fetch fails or the device is offline.
     */
    private int currentBatchIndex;
    /**
     * Raw answer JSON taken from MissionDataManager; answerArray is parsed from it, and
     * syncPendingBatch may replace it with merged data.
     */
    private String questionsJson;
    private TextView backTextView;
    private PracticeRecorder practiceRecorder;
    /**
     * Start page recorded before opening the answer sheet or loading screen; on return a different
     * start page means the list was reshaped and the pager is repositioned.
     */
    private int lastGroupCount;
    /**
     * Set by loadWrongQuestions; while true loadQuestionBatch refuses to fetch and clears it
     * instead.
     */
    private boolean isLoadingMore;
    /**
     * Makes the next updateProgressText take the plain position path once, right after a list
     * switch.
     */
    private boolean skipPageCallback;
    private int realChapterId; // 真实的chapterId
    private boolean isLearnCard;
    /**
     * Tracks per-question answer status; entries are removed on redo, retry and for subjective
     * questions on a non-practice exit.
     */
    private AnswerRepository answerStatusTracker;
    private boolean isScrollingToEnd;
    /**
     * Overall index of the shown question, -1 until init restores it from the intent or
     * PracticeRecorder.
     */
    private int currentQuestionPosition = -1;
    /**
     * Lets onWindowFocusChanged position the pager once per layout; changeFontSize sets it again
     * after a rebuild.
     */
    private boolean needsFirstLayout = true;
    private int totalQuestionCount = 0; // 这组题目的真实题目数量
    private boolean isExerciseFinished = false;
    /**
     * Once the result screen has opened, exitWithResult just finishes instead of opening a second
     * one.
     */
    private boolean hasOpenedResult = false;
    private boolean isSubjectiveSubmitted = false; // 主观题是否已点击explain按钮
    private boolean needsReload = false; // 返回重新加载数据
    private boolean isExiting = false; // 是否退出
    private boolean hasRetried = false;
    /**
     * Suppresses the group guide dialog for the first page change after entering or after a jump
     * by index; onPageChanged clears it.
     */
    private boolean pendingGroupGuide = true;
    private boolean moreMenuPending = false; // more菜单布局刷新中
    private boolean isRecreatingForFont = false; // 是否重新创建视图调整字体大小
    /**
     * True while the answer sheet (request 9) is open.
     */
    private boolean isAnswerSheetOpen = false;
    private int watchTimeSeconds = 0; // 题目观看时长（秒）
    private long lookStartTime = 0L; // 开始观看时间戳（秒）
    private boolean isLookingQuestion = false; // 是否正在全部观看
    /**
     * Question id to the correctness it had before a redo; savePracticeStats backs these results
     * out of the counts and clearAnswerCaches empties it.
     */
    public Map<Integer, Integer> correctionMap = new HashMap<>();
    /**
     * Previous pager position, used to tell scroll direction near page edges and to restore the
     * position after a prepended page.
     */
    private int lastPositionInBatch = 0;
    /**
     * Cleared while a page fetch is in flight so a second one cannot start; both fetch callbacks
     * set it again.
     */
    private boolean canLoadMore = true;
    /**
     * Set when the wrong-only switch has to wait for the last page to arrive; loadMoreQuestions
     * performs the switch when the page lands.
     */
    private boolean pendingLoadFlag = false;
    private int batchOffset = 0;
    /**
     * Pager position saved when entering list mode and restored when leaving it.
     */
    private int savedPageIndex = 0;
    /**
     * Overall page number of the shown question, recomputed in onPageChanged from the start page
     * and position.
     */
    private int batchIndex = 0;
    /**
     * True when the page being fetched comes before the loaded ones, so it is prepended and the
     * pager shifted; false appends it at the end.
     */
    private boolean isForwardLoad = true;

    /**
     * Objective exercises use this session's answer records; subjective ones yield one
     * {"correct":1} per submitted question, so result screens count every submitted subjective
     * question as correct. Any exception yields an empty array, meaning zero counts.
     */
    private JSONArray buildCorrectAnswerArray() {
        try {
            if (!isSubjectiveExercise()) {
                return getObjectiveAnswerArray();
            }

            JSONArray correctArray = new JSONArray();
            for (YQQuestion yqQuestion : questions) {
                if (yqQuestion.isAnswerSubmit()) {
                    JSONObject json = new JSONObject();
                    json.put("correct", 1);
                    correctArray.put(json);
                }
            }
            return correctArray;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Fetches the ids of page currentBatchIndex, then the questions; on success it orders, caches
     * and merges them into MissionDataManager's list and repoints the adapter, on failure it
     * restores the page number and reports the error.
     */
    private void loadMoreQuestions() {
        JSONArray array = MissionDataManager.getInstance().getAnswerIdPage(currentBatchIndex, QUESTIONS_PER_BATCH);
        Injection.provideMapLevelRepository().getQuestionByIds(array, new YQMapLevelDataSource.GetQuestionByIdsCallback() {
            @Override
            public void onDataNotAvailable(RequestError error) {
                if (isFinishing()) {
                    return;
                }
                // Rolls the requested page back to the last committed one so the same page can be
                // requested again.
                currentBatchIndex = MissionDataManager.getInstance().getCurrentBatch();
                canLoadMore = true;
                dismissLoading();
                handleRequestError(YQExerciseActivity.this, error);
            }

            @Override
            public void onQuestionByIdsLoaded(ArrayList<YQQuestion> questionBeans) {
                try {
                    if (isFinishing()) {
                        return;
                    }
                    canLoadMore = true;
                    // Merges only while connected; offline it shows a toast and rolls back the
                    // page number.
                    if (NetworkUtils.isConnected()) {
                        // Orders the fetched questions by the manager's id list before caching;
                        // filterByGroupOrder empties the list it is given.
                        List<YQQuestion> filtered = filterByGroupOrder(questionBeans);
                        ChallengeCache.getInstance().saveQuestions(missionId, realLevelId, filtered);

                        // A page before the loaded ones goes in front; for example a 100-question
                        // page prepended to 100 loaded ones makes old position 5 become position
                        // 105.
                        if (isForwardLoad) {
                            ArrayList<YQQuestion> newQuestionsList = new ArrayList<>();
                            newQuestionsList.addAll(filtered);
                            newQuestionsList.addAll(MissionDataManager.getInstance().getLoadedQuestions());
                            MissionDataManager.getInstance().setQuestions(newQuestionsList);
                        } else {
                            MissionDataManager.getInstance().getLoadedQuestions().addAll(filtered);
                        }

                        // The field, the adapter and the snapshot are all re-read from the manager
                        // so they share one list after the merge.
                        questions = MissionDataManager.getInstance().getQuestions();
                        pagerAdapter.setQuestionList(questions);
                        if (questions != null) {
                            originalQuestions.clear();
                            originalQuestions.addAll(questions);
                        }
                        pagerAdapter.setData(questions);
                        pagerAdapter.notifyDataSetChanged();
                        // 批次调整
                        MissionDataManager.getInstance().setCurrentBatch(currentBatchIndex);
                        // After a prepend the pager must follow the old question: with 100 or more
                        // questions it moves by 100 (old position 1 becomes 101); with fewer it is
                        // computed as batchIndex × 100 plus the offset.
                        if (isForwardLoad) {
                            if (questions.size() < QUESTIONS_PER_BATCH) {
                                setCurrentPage(batchIndex * QUESTIONS_PER_BATCH + lastPositionInBatch % QUESTIONS_PER_BATCH);
                            } else {
                                setCurrentPage(lastPositionInBatch + QUESTIONS_PER_BATCH);
                            }
                        }

                        Spanned ssb = HtmlTextUtils.fromHtml(getResources().getString(R.string.load_more_question_count,
                                String.valueOf(filtered.size())));
                        showToast(String.valueOf(ssb));

                        // Completes a wrong-only switch that startLookErrors postponed until this
                        // page arrived.
                        if (pendingLoadFlag) {
                            pendingLoadFlag = false;
                            loadWrongQuestions();
                        }
                    } else {
                        showNoNetworkToast();
                        currentBatchIndex = MissionDataManager.getInstance().getCurrentBatch();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    currentBatchIndex = MissionDataManager.getInstance().getCurrentBatch();
                }
                // Reached on both success and a caught exception, so the loading view always
                // closes after a successful callback.
                dismissLoading();
            }
        });
    }

    /**
     * Binds the side menu to views of the current content view; it runs from init, so it is called
     * again after each rebuild and rebinds to the fresh views.
     */
    private void setupMoreMenu() {
        TextView sideMoreContent = findViewById(R.id.side_text_title);
        View moreLayout = findViewById(R.id.more_layout);

        LinearLayout moreBack = findViewById(R.id.more_back);
        TextView moreShare = findViewById(R.id.more_share);
        TextView moreFont = findViewById(R.id.more_font);
        TextView moreMode = findViewById(R.id.more_mode);

        // The sound switch icon is set only for the objective MODE_ONE exercise; elsewhere the
        // switch keeps its layout visibility.
        TextView tvSoundSwitch = findViewById(R.id.tv_sound_switch);
        LinearLayout topMoreView = findViewById(R.id.top_more_back);

        // 设置声音开关
        if (exerciseModel == MODE_ONE && (!isSubjectiveExercise())) {
            updateSoundIcon(tvSoundSwitch);
        }
        // moreMenuPending survives the night-mode rebuild so the menu reopens; it and
        // isRecreatingForFont also make syncPendingBatch skip during the rebuild, and both are
        // reset here once init has passed that point.
        if (moreMenuPending) {
            moreLayout.setVisibility(View.VISIBLE);
            moreMenuPending = false;
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        if (isRecreatingForFont) {
            isRecreatingForFont = false;
        }
        sideMoreContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout.setVisibility(moreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        moreBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout.setVisibility(View.GONE);
            }
        });

        topMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout.setVisibility(View.GONE);
            }
        });

        moreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout.setVisibility(View.GONE);
            }
        });

        // Font choice is stored under CURRENT_FONT_SIZE and applied by changeFontSize with a full
        // rebuild, so initFontScale can reapply it later.
        moreFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout.setVisibility(View.GONE);
                YQChangeTextSizeDialog dialog = new YQChangeTextSizeDialog();
                FragmentTransaction challengeBackTransaction = getFragmentManager().beginTransaction();
                challengeBackTransaction.add(dialog, "changeTextSizeDialog");
                challengeBackTransaction.commitAllowingStateLoss();
                dialog.setListener(new YQChangeTextSizeDialog.FontSizeListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public void onSizeChanged(float currentSize) {
                        YQUtils.getInstance().setPaused(false);
                        PreferenceUtils2.getInstance().putFloat("CURRENT_FONT_SIZE", currentSize);
                        changeFontSize(true, String.valueOf(currentSize));
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });

        // Flips the theme, persists night mode, rebuilds the layout with init and returns to the
        // same question.
        moreMode.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Set before init so setupMoreMenu shows the menu again on the rebuilt layout.
                moreMenuPending = true;
                int currentPosition = viewPager.getCurrentItem();
                applyTheme(!nightMode);
                YQUtils.getInstance().setGuest(true);
                ThemeManager.getInstance().setNightMode(nightMode);

                PreferenceUtils2.getInstance().putBoolean("IS_NIGHT_MODE", nightMode);
                PreferenceUtils2.getInstance().putBoolean("IS_NIGHT_MODE_FREE_VIP", true);
                setContentView(R.layout.activity_exercise);
                init();

                // The current page and its two neighbours are reset so the pages kept by the pager
                // re-render with the new theme.
                pagerAdapter.resetPage(currentPosition);
                pagerAdapter.resetPage(currentPosition - 1);
                pagerAdapter.resetPage(currentPosition + 1);
                refreshPagerAdapter();
                setPageSafely(currentPosition, true);
                updateProgressText(currentPosition + 1);
            }
        });

        // Toggles the stored sound preference; turning it on plays the vibration sound once as a
        // preview.
        tvSoundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOpen = PreferenceUtils.getInstance().getBoolean("PREFERENCE_CHALLENGE_SOUND_SWITCH", false);
                PreferenceUtils.getInstance().putBoolean("PREFERENCE_CHALLENGE_SOUND_SWITCH", !isOpen);
                updateSoundIcon((TextView) v);
                if (PreferenceUtils.getInstance().getBoolean("PREFERENCE_CHALLENGE_SOUND_SWITCH", false)) {
                    // Same preference saveAnswerRecord reads before playing the sound for a
                    // correct objective answer.
                    VibratePlayer.Companion.getInstance().playVibrateSound();
                    ToastUtils2.show(R.string.open_phone_sound, Gravity.CENTER);
                } else {
                    ToastUtils2.show(R.string.close_phone_sound, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * 闭环引导
     */
    private void showPracticeGuide() {
        // One-time guide; tapping it hides it and stores the shown flag, so it does not return.
        boolean show = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_SHOW_PRATCIE_GUIDE", false);
        if (!show) {
            moreSettingGuide.setVisibility(View.VISIBLE);
            moreSettingGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreSettingGuide.setVisibility(View.GONE);
                    PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_SHOW_PRATCIE_GUIDE", true);
                }
            });
        }
    }

    // 全部观看
    private void startLookAll() {
        // Enters look-all mode: records the start in whole seconds, shows the current page's
        // explanation, puts the adapter into look mode and reports analytics event 301 with
        // is_open=1.
        isLookingQuestion = true;
        long startTime = System.currentTimeMillis();
        // Seconds, so watch time adds up in whole seconds: a start at 1000 s and a stop at 1075 s
        // adds 75.
        lookStartTime = startTime / 1000L;
        updateLookButton(true);
        findViewById(R.id.layout_look_choose).setVisibility(View.GONE);
        TextView lookQuestionText = findViewById(R.id.btn_look_question);
        lookQuestionText.setText(R.string.looking_question);
        TypedValue tv = ThemeAttrResolver.getInstance().resolve(this, R.attr.topic_icon_look_activation);
        lookQuestionText.setCompoundDrawablesWithIntrinsicBounds(0, tv.resourceId, 0, 0);

        showToast(R.string.look_question_is_opening);
        pagerAdapter.showExplain(viewPager.getCurrentItem());
        pagerAdapter.enableLookMode();
        reportLookToggle(true);
    }

    /**
     * When look mode is on, this closes it; otherwise subjective exercises go straight to look-all
     * and objective ones open the all/wrong choice popup above the button.
     */
    private void toggleLookQuestion() {
        TextView lookQuestionText = findViewById(R.id.btn_look_question);
        if (isLookingQuestion) {
            // Id taken before any list switch, because the same question sits at a different
            // position in the wrong-only list.
            long questionId = getQuestionIdAt(viewPager.getCurrentItem());
            // Adds the open interval to the watch time; openPracticeResult and exitWithResult cap
            // the total at 7200 s.
            watchTimeSeconds = (int) (watchTimeSeconds + (System.currentTimeMillis() / 1000L - lookStartTime));

            lookQuestionText.setText(R.string.look_question2);
            TypedValue tv = ThemeAttrResolver.getInstance().resolve(this, R.attr.topic_icon_look_default);
            lookQuestionText.setCompoundDrawablesWithIntrinsicBounds(0, tv.resourceId, 0, 0);
            pagerAdapter.exitLookMode();

            reportLookToggle(false);
            // In list mode startLookErrors goes straight to loadWrongQuestions, which toggles back
            // to the full list; the saved id then finds the question there.
            if (isListMode) {
                startLookErrors();

                int position = findQuestionIndexById(questionId);
                viewPager.setCurrentItem(position);
            }

            // 未作答的题目退出看题后恢复作答状态
            if (!answerJson.has(String.valueOf(questionId))) {
                updateLookButton(false);
                pagerAdapter.resetAnswer(viewPager.getCurrentItem());
            }

            isLookingQuestion = false;
            return;
        }

        if (isSubjectiveExercise()) {
            startLookAll();
            return;
        }

        View viewLayout = findViewById(R.id.layout_look_choose);
        View layoutPop = viewLayout.findViewById(R.id.layout_pop);

        // Popup is placed left of the button's right edge: a 120 px button and a 300 px popup (100
        // dp at 3x) give a left margin of 120 - 90 = 30 px.
        int viewWidth = YQUtils.getInstance().dipToPx(100.0F);
        int textWidth = lookQuestionText.getWidth();
        int contentHeight = lookQuestionText.getHeight();
        // 弹出框相对按钮居中
        int marginLeft = textWidth - (viewWidth - textWidth) / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutPop.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Bottom margin equal to the button height lifts the popup above the button row.
        params.setMargins(marginLeft, 0, 0, contentHeight);
        layoutPop.setLayoutParams(params);
        viewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to wrong-only mode once enough questions are loaded. If everything is loaded, or
     * list mode is on, it toggles at once; a gap of 100 or more asks whether to load all; a
     * smaller gap fetches the last page first and toggles when it lands.
     */
    private void startLookErrors() {
        try {
            // Any exception from the toggle lands in the catch, which resets look mode and shows
            // the no_error_question toast.
            if (getQuestionCount() == questions.size() || isListMode) {
                loadWrongQuestions();
            } else {
                // For example 250 total with 200 loaded gives a gap of 50, so page 250 / 100 = 2
                // is fetched.
                int difference = getQuestionCount() - questions.size();
                if (difference >= QUESTIONS_PER_BATCH) {
                    showLoadAllWrongDialog();
                } else {
                    pendingLoadFlag = true;
                    loadQuestionBatch(totalQuestionCount / QUESTIONS_PER_BATCH);
                }
            }

            reportLookToggle(true);
        } catch (Exception e) {
            isLookingQuestion = false;
            updateLookButton(false);
            showToast(R.string.no_error_question);
            TextView lookQuestionText = findViewById(R.id.btn_look_question);
            lookQuestionText.setText(R.string.look_question2);
            TypedValue tv = ThemeAttrResolver.getInstance().resolve(this, R.attr.topic_icon_look_default);
            lookQuestionText.setCompoundDrawablesWithIntrinsicBounds(0, tv.resourceId, 0, 0);
        }
    }

    /**
     * Sets the explain button's text and top icon; the icon comes from a theme attribute so it
     * follows the current theme.
     */
    private void setExplainButton(int textRes, int attrId) {
        TextView seeExplainText = findViewById(R.id.btn_see_explain);
        seeExplainText.setText(textRes);
        TypedValue tv = ThemeAttrResolver.getInstance().resolve(this, attrId);
        seeExplainText.setCompoundDrawablesWithIntrinsicBounds(0, tv.resourceId, 0, 0);
    }

    /**
     * Applies a stored font size through a rebuild when the helper's onFinish fires; 0.95 is both
     * the default and the value meaning no change, so nothing happens unless a different size was
     * saved.
     */
    private void initFontScale() {
        CountDownHelper countDownHelper = new CountDownHelper();
        countDownHelper.setInterval(0.25f);
        countDownHelper.setListener(new CountDownHelper.GuideDialogListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onFinish() {
                // Exact float comparison holds because the stored value and the default are the
                // same literal.
                float f = PreferenceUtils2.getInstance().getFloat("CURRENT_FONT_SIZE", 0.95f);
                if (f == 0.95f) {
                    return;
                }
                changeFontSize(true, String.valueOf(f));
                countDownHelper.cancel();
            }
        });
    }

    private void hideNewTopicLayout() {
        newTopicLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the switch and picks the on or off icon from the theme by the stored preference.
     */
    private void updateSoundIcon(TextView tvSoundSwitch) {
        tvSoundSwitch.setVisibility(View.VISIBLE);
        boolean isOpen = PreferenceUtils.getInstance().getBoolean("PREFERENCE_CHALLENGE_SOUND_SWITCH", false);
        TypedValue tv = new TypedValue();
        if (isOpen) {
            this.getTheme().resolveAttribute(R.attr.ic_sound_on_default_exercise, tv, true);
        } else {
            this.getTheme().resolveAttribute(R.attr.ic_sound_off_default_exercise, tv, true);
        }
        tvSoundSwitch.setCompoundDrawablesWithIntrinsicBounds(tv.resourceId, 0, 0, 0);
    }

    /**
     * Opens the practice result screen with request 111, which onActivityResult handles.
     * Level-wide totals come from answerArray, session counts from buildCorrectAnswerArray, and an
     * open look interval is closed first so its time is included.
     */
    private void openPracticeResult() {
        int allCorrectCount = PracticeStatsCalculator.getInstance().countCorrect(answerArray);
        int allWrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);
        int allElapsedTime = PracticeStatsCalculator.getInstance().sumElapsedTime(answerArray);

        // Every entry whose correct value is not 1 counts as wrong, so for subjective exercises
        // the wrong count is zero.
        JSONArray correctAnswerArray = buildCorrectAnswerArray();
        int wrong = 0;
        int correct = 0;

        for (int i = 0; i < correctAnswerArray.length(); i++) {
            JSONObject jsonObject = correctAnswerArray.optJSONObject(i);
            if (jsonObject.optInt("correct") == 1) {
                correct++;
            } else {
                wrong++;
            }
        }

        if (isLookingQuestion) {
            isLookingQuestion = false;
            watchTimeSeconds = (int) (watchTimeSeconds + (System.currentTimeMillis() / 1000L - lookStartTime));
        }

        hasOpenedResult = true;

        // UNANSWERED_COUNT falls back to the snapshot size when the QUESTION_COUNT extra was 0;
        // watch time is capped at two hours.
        Postcard postcard = ARouter.getInstance().build("/exercise/practice_result");
        postcard.withInt("UNANSWERED_COUNT", totalQuestionCount == 0 ? originalQuestions.size() : totalQuestionCount)
                .withInt("CHAPTER_ID", chapterId)
                .withInt("MISSION_ID", missionId)
                .withInt("LEVEL_ID", intentLevelId)
                .withString("INTENT_RESULT_TYPE", exerciseType)
                .withString("INTENT_RESULT_STATUS", PracticeStatsCalculator.getInstance().buildResultStatus(answerArray, originalQuestions))
                .withInt("INTENT_RESULT_TIME", PracticeStatsCalculator.getInstance().sumElapsedTime(getObjectiveAnswerArray()))
                .withInt("CORRECT_COUNT", correct)
                .withInt("WRONG_COUNT", wrong)
                .withInt("INTENT_ALL_LEVEL_CORRECT_COUNT", allCorrectCount)
                .withInt("INTENT_ALL_LEVEL_WRONG_COUNT", allWrongCount)
                .withInt("INTENT_ALL_LEVEL_TOTAL_ELAPSED_TIME", allElapsedTime)
                .withInt("QUESTION_COUNT", totalQuestionCount)
                .withString("INTENT_QUESTION_NAME", intentLevelName)
                .withString("CHAPTER_NAME", getIntent().getStringExtra("CHAPTER_NAME"))
                .withBoolean("INTENT_IS_LOCK", getIntent().getBooleanExtra("INTENT_IS_LOCK", false))
                .withBoolean("INTENT_IS_LAST", getIntent().getBooleanExtra("INTENT_IS_LAST", isLastIntent))
                .withBoolean("IS_SUBJECTIVE", isSubjectiveExercise())
                .withBoolean("INTENT_LEARN_CARD_LEVEL", isLearnCard)
                .withInt("REAL_CHAPTER_ID", realChapterId)
                .withInt("KNOWLEDGE_QUESTION_TOTAL_COUNT", totalQuestionCount)
                .withInt("INTENT_QUESTION_WATCH_TIME", Math.min(watchTimeSeconds, 60 * 60 * 2))
                .navigation(YQExerciseActivity.this, 111);
    }

    /**
     * Opens the answer sheet with request 9. The answer JSON is stored in MissionDataManager
     * first, then the typed sheet is chosen when groups exist and the manager's sheet control flag
     * is off.
     */
    private void openAnswerSheet(String type, int correctCount, int wrongCount, int unansweredCount, int missionId,
                                 boolean isSubjective, String stats, String resultStatus, boolean isOnlyWrong, int resultTime) {
        isAnswerSheetOpen = true;

        // Stores questionsJson in MissionDataManager first, since the sheet is given only counts
        // and flags through extras.
        MissionDataManager.getInstance().saveAnswerJson(this.questionsJson);

        boolean answerSheetControl = MissionDataManager.getInstance().isAnswerSheetControl();

        // true means there are no groups, which keeps the plain sheet path.
        boolean filterClassify = true;
        if (groupClassifyFiltered != null && !groupClassifyFiltered.isEmpty()) {
            filterClassify = false;
        }

        String toPath = "/exercise/answer_sheet";
        if (!answerSheetControl && !filterClassify) {
            // 有分组时展示分类答题卡
            toPath = "/exercise/answer_sheet_type";
        }

        ARouter.getInstance().build(toPath)
                .withString("TYPE", type)
                .withInt("CORRECT_COUNT", correctCount)
                .withInt("WRONG_COUNT", wrongCount)
                .withInt("UNANSWERED_COUNT", unansweredCount)
                .withInt("INTENT_ALL_TOTAL_COUNT", originalQuestions.size())
                .withInt("QUESTION_COUNT", totalQuestionCount)
                .withInt("MISSION_ID", missionId)
                .withInt("REAL_LEVEL_ID", realLevelId)
                .withInt("CHAPTER_ID", chapterId)
                .withInt("LEVEL_ID", intentLevelId)
                .withBoolean("IS_SUBJECTIVE", isSubjective)
                .withBoolean("INTENT_IS_LAST", isLastIntent)
                .withString("STATS", stats)
                .withString("INTENT_RESULT_STATUS", resultStatus)
                .withInt("INTENT_RESULT_TIME", PracticeStatsCalculator.getInstance().sumElapsedTime(getObjectiveAnswerArray()))
                .withString("INTENT_QUESTION_NAME", intentLevelName)
                .withString("CHAPTER_NAME", getIntent().getStringExtra("CHAPTER_NAME"))
                .withBoolean("INTENT_EXERCISE_IS_ANSWER", fromType == 15)
                .withBoolean("INTENT_IS_LOCK", getIntent().getBooleanExtra("INTENT_IS_LOCK", false))
                .withBoolean("IS_SUBJECTIVE", isSubjectiveExercise())
                .withBoolean("INTENT_IS_ONLY_WRONG", isOnlyWrong)
                .withBoolean("INTENT_LEARN_CARD_LEVEL", isLearnCard)
                .withInt("REAL_CHAPTER_ID", realChapterId)
                .withBoolean("INTENT_CURRENT_RECORD_ANSWER", hasRecordedAnswer)
                .withParcelableArrayList("INTENT_GROUP_CLASSIFY", groupClassifyFiltered)
                .navigation(YQExerciseActivity.this, 9);
    }

    private void openResultOnLast() {
        openPracticeResult();
    }

    /**
     * True when this session has objective records or redo corrections, which is what exitExercise
     * treats as something worth saving.
     */
    private boolean hasPendingAnswers() {
        return (objectiveAnswers != null && objectiveAnswers.size() > 0) || !correctionMap.isEmpty();
    }

    /**
     * The whole exercise is classed by its first question; init finishes the screen when questions
     * is empty, so get(0) has an element afterwards.
     */
    private boolean isSubjectiveExercise() {
        return questions.get(0).isSubjective();
    }

    private boolean hasSubmittedAnswer() {
        if (questions != null && !questions.isEmpty()) {
            for (YQQuestion question : questions) {
                if (question.isAnswerSubmit()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bus strings are matched exactly; only this one event triggers an upload of the queued
     * answers.
     */
    private void onPracticeEvent(String event) throws Exception {
        if (event.equals("QUESTION_PRACTICE_ERROR_684")) {
            submitPendingAnswers();
        }
    }

    private void dismissGlideGuide() {
        PreferenceUtils2.getInstance().putBoolean("PREFERENCE_USER_GUIDE_SWITCH_MISSION_QUESTION", true);
        findViewById(R.id.glide_guide).setVisibility(View.GONE);
    }

    /**
     * Uploads the queue in MODE_ONE when the level has any counted answer and the queue is not
     * empty; success clears the stored record, saves the current index and empties the queue,
     * while failure keeps the queue for a later attempt.
     */
    private void submitPendingAnswers() {
        try {
            correctCount = PracticeStatsCalculator.getInstance().countCorrect(answerArray);
            wrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);

            // A level with no correct and no wrong answers has nothing to send.
            if (correctCount == 0 && wrongCount == 0) {
                return;
            }
            if (exerciseModel == MODE_ONE) {
                if (pendingAnswers != null && pendingAnswers.size() == 0) {
                    return;
                }

                savePracticeStats();
                Injection.provideMapPracticeRepository().setUserExercise(missionId, realLevelId, exerciseType, answerArray,
                        buildPracticeStats(), getPendingAnswerArray(), new YQMapPracticeDataSource.SetUserExerciseCallback() {
                            @Override
                            public void onSetUserExerciseLoaded() {
                                // The stored record is cleared only after the server accepted the
                                // data.
                                new PracticeRecorder().clearRecord(missionId, realLevelId, exerciseType);
                                practiceRecorder.saveCurrentIndex(missionId, realLevelId, exerciseType,
                                        buildPracticeStats().optInt("currentIndex", 0), UserSession.getInstance().getUserId());
                                pendingAnswers.clear();
                            }

                            @Override
                            public void onDataNotAvailable(RequestError error) {
                            }
                        });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Drops answer records whose stored correctness disagrees with comparing the stored answer to
     * the key: correct 0 with a matching answer, or nonzero with a different one. If any record
     * was dropped, answerArray, answerJson and the adapter data are rebuilt.
     */
    private void showSubjectiveExercise() {
        try {
            List<YQQuestionExerciseModel.DataBean> dataBeans = YQGsonUtils.fromJson(answerArray, YQQuestionExerciseModel.DataBean.class);
            if (dataBeans == null || dataBeans.isEmpty()) {
                return;
            }
            boolean hasModify = false;
            Iterator<YQQuestionExerciseModel.DataBean> iterator = dataBeans.iterator();
            while (iterator.hasNext()) {
                YQQuestionExerciseModel.DataBean dataBean = iterator.next();
                for (YQQuestion question : questions) {
                    // Every question is checked against each record, so duplicate ids are all
                    // compared.
                    if (question.getId() == dataBean.getId()) {
                        if (dataBean.getCorrect() == 0) {
                            if (question.getAnswer().getAnswer().equals(dataBean.getAnswer())) {
                                iterator.remove();
                                hasModify = true;
                            }
                        } else {
                            if (!question.getAnswer().getAnswer().equals(dataBean.getAnswer())) {
                                iterator.remove();
                                hasModify = true;
                            }
                        }
                    }
                }
            }

            // The JSON is rebuilt only when a record was removed.
            if (hasModify) {
                questionsJson = YQGsonUtils.toJson(dataBeans);
                answerArray = new JSONArray(questionsJson);
                answerJson = PracticeStatsCalculator.getInstance().toAnswerMap(answerArray, isSubjectiveExercise());
                pagerAdapter.setExamData(answerJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts one answer record into the given queue under currentQuestionPosition. Unsubmitted
     * subjective questions are skipped; if the position already holds an entry, that entry is
     * removed and nothing new is put, so a second call for the same position leaves it empty.
     */
    private void recordAnswer(YQQuestion yqQuestion, String answerJson, int correct,
                              long questionId, String longAnswer, JSONObject metadata, SparseArray<JSONObject> answers, boolean shouldRemoveMistake) {

        // 只记录提交过的主观题
        if (yqQuestion.isSubjective() && !yqQuestion.isAnswerSubmit()) {
            return;
        }

        // indexOfKey is -1 for a missing key, so this branch runs only when the position holds an
        // entry.
        if (answers.indexOfKey(currentQuestionPosition) >= 0) {
            answers.remove(currentQuestionPosition);
            return;
        }

        if (yqQuestion.isSubjective() && TextUtils.isEmpty(longAnswer) && metadata == null) {
            // 长答案和Metadata都为空说明未提交答案
            answers.remove(currentQuestionPosition);
            return;
        } else if (!yqQuestion.isSubjective() && TextUtils.isEmpty(answerJson)) {
            // 为空
            answers.remove(currentQuestionPosition);
            return;
        }

        // Record fields are answer, correct, id, elapsed_time, long_answer and, when photos exist,
        // metadata; getPendingAnswerArray and getObjectiveAnswerArray send them as built.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("answer", answerJson);
            jsonObject.put("correct", correct);
            jsonObject.put("id", questionId);
            jsonObject.put("elapsed_time", yqQuestion.getUser_answer().getElapsedTime());
            jsonObject.put("long_answer", longAnswer);
            if (metadata != null) {
                jsonObject.put("metadata", metadata);
            }
            answers.put(currentQuestionPosition, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recounts answers from answerArray, writes counts and index into typeStats, and returns the
     * JSON that uploads send as the stats payload; several callers invoke it only for this update.
     * List mode stores the overall index saved on entry instead of the pager position.
     */
    private JSONObject buildPracticeStats() {
        if (typeStats == null) {
            return new JSONObject();
        }

        int correctCount = PracticeStatsCalculator.getInstance().countCorrect(answerArray);
        int wrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);

        typeStats.setCorrect(correctCount);
        typeStats.setWrong(wrongCount);
        // In list mode the pager position points into the wrong-only list, so the saved overall
        // index is stored instead.
        typeStats.setCurrentIndex(isListMode ? currentQuestionIndex : currentQuestionPosition);

        return PracticeStatsCalculator.getInstance().buildStats(correctCount, wrongCount,
                isListMode ? currentQuestionIndex : currentQuestionPosition, typeStats.getCount());
    }

    /**
     * Finds the level whose real id matches and reads its stats for the exercise type as the
     * starting totals; the baselines are set from the same values so the exit delta starts at
     * zero.
     */
    private void loadTypeStats() {
        if (mission == null) {
            return;
        }

        // break leaves only the inner loop; the outer loop still scans the remaining chapters.
        for (YQChapter chapter : mission.getChapterData()) {
            for (YQLevel level : chapter.getLevels()) {
                if (level.getRealLevelId() == realLevelId) {
                    typeStats = level.getTypeJson(exerciseType);
                    correctCount = typeStats != null ? typeStats.getCorrect() : 0;
                    wrongCount = typeStats != null ? typeStats.getWrong() : 0;
                    baselineCorrect = correctCount;
                    baselineTotal = (correctCount + wrongCount);
                    break;
                }
            }
        }

        // When the level stats give zero correct and zero wrong, the STATS extra supplies the
        // starting totals, provided it contains "correct".
        try {
            // Stats为空时从传入的统计中取
            if (!TextUtils.isEmpty(statsJson) && statsJson.contains("correct")) {
                if (correctCount == 0 && wrongCount == 0) {
                    JSONObject object = new JSONObject(statsJson);
                    correctCount = object.getInt("correct");
                    wrongCount = object.getInt("wrong");
                    baselineCorrect = correctCount;
                    baselineTotal = (correctCount + wrongCount);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a page only if loading is allowed, the page is not loaded yet, fewer questions than
     * the level total are loaded, the full list is shown, and no wrong-only switch is in progress;
     * otherwise it clears the in-progress flag and warns when offline.
     */
    private void loadQuestionBatch(int targetBatch) {
        if (canLoadMore && !MissionDataManager.getInstance().getLoadedBatches().contains(targetBatch)
                && questions.size() < totalQuestionCount && !isListMode && !isLoadingMore) {
            currentBatchIndex = targetBatch;
            canLoadMore = false;
            showLoading();
            loadMoreQuestions();
            return;
        }

        // Reached by every refused request, so a blocked call also ends the wrong-only switch's
        // loading flag.
        isLoadingMore = false;
        if (!NetworkUtils.isConnected()) {
            showNoNetworkToast();
        }
    }

    /**
     * Keeps the overall index field in step with the pager; the jump is not animated.
     */
    private void setCurrentPage(int position) {
        currentQuestionPosition = position;
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Retry label when the question is answered or in look mode, otherwise the explain label
     * (subjective text differs). onClick tells the two states apart by comparing this text.
     */
    private void updateLookButton(boolean isSeeExplain) {
        if (isSeeExplain) {
            setExplainButton(R.string.retry_question, R.attr.com_act_exercise_over_do_icon);
        } else if (isSubjectiveExercise()) {
            setExplainButton(R.string.open_explain1, R.attr.topic_icon_close_analysis);
        } else {
            setExplainButton(R.string.see_explain, R.attr.topic_icon_close_analysis);
        }
    }

    /**
     * Adds the queued answers to per-mission counters. Without an earlier answer map every queued
     * record counts; with one, new ids count fully and known ids add only the change in
     * correctness, and redo corrections are subtracted. The map is then rebuilt from answerArray
     * so the next call counts only later changes.
     */
    private void savePracticeStats() {
        JSONArray pendingArray = getPendingAnswerArray();
        int correctCount = PracticeStatsCalculator.getInstance().countCorrect(pendingArray);
        int wrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(pendingArray);
        int changed = 0;

        // Example: queue has id 5 (correct, new) and id 7 (now correct, earlier wrong): correct =
        // 1, wrong = 0, changed = +1, so the level counter grows by 1 and the count counter by 2.
        if (favoriteMap.size() != 0) {
            correctCount = 0;
            wrongCount = 0;
            for (int i = 0; i < pendingArray.length(); i++) {
                JSONObject object = pendingArray.optJSONObject(i);
                int correct = object.optInt("correct");
                if (favoriteMap.get(object.optInt("id")) == null) {
                    if (correct == 1) {
                        correctCount++;
                    } else {
                        wrongCount++;
                    }
                } else {
                    // 已记录过的题目只统计对错变化
                    try {
                        // A value of 1 means the earlier answer was correct; 1 → 0 lowers changed
                        // and 0 → 1 raises it.
                        Integer integer = favoriteMap.get(object.optInt("id"));
                        if (integer == 1 && correct == 0) {
                            changed--;
                        } else if (integer == 0 && correct == 1) {
                            changed++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Each redone question already counted earlier is taken back out of the correct or
            // wrong total by its old value.
            if (correctionMap.size() != 0) {
                Set<Map.Entry<Integer, Integer>> entries = correctionMap.entrySet();
                for (Map.Entry<Integer, Integer> entry : entries) {
                    if (entry.getValue() == 1) {
                        correctCount--;
                    } else {
                        wrongCount--;
                    }
                }
            }
        }

        // Objective exercises update the level/count pair and subjective ones the state/flag pair;
        // stored negatives are read as 0, and the second counter is written only when it does not
        // go below 0.
        if (!isSubjectiveExercise()) {
            int levelAll = YQUtils.getInstance().getExamLevel(missionId);
            levelAll = nonNegative(levelAll);
            levelAll += correctCount + wrongCount;
            YQUtils.getInstance().putExamLevel(missionId, levelAll);

            int countAll = YQUtils.getInstance().getExamCount(missionId);
            countAll = nonNegative(countAll);
            countAll += correctCount + changed;

            if (countAll >= 0) {
                YQUtils.getInstance().putExamCount(missionId, countAll);
            }
        } else {
            int stateAll = YQUtils.getInstance().getExamState(missionId);
            stateAll = nonNegative(stateAll);
            stateAll += correctCount + wrongCount;
            YQUtils.getInstance().putExamState(missionId, stateAll);

            int flagAll = YQUtils.getInstance().getExamFlag(missionId);
            flagAll = nonNegative(flagAll);
            flagAll += correctCount + changed;
            if (flagAll >= 0) {
                YQUtils.getInstance().putExamFlag(missionId, flagAll);
            }
        }

        // Replaces the earlier answer map so the next call sees these answers as known.
        favoriteMap = AnswerJsonParser.INSTANCE.parseAnswerMap(answerArray);
    }

    /**
     * Moves one page back or forward with clamping, then fetches it. For 250 questions the lower
     * bound is 0 and the upper bound is 250 / 100 + 1 = 3.
     */
    private void switchBatch(boolean isPrevious, int currentBatch) {
        int targetBatch = isPrevious ? currentBatch - 1 : currentBatch + 1;
        if (isPrevious) {
            if (targetBatch <= 0) {
                targetBatch = 0;
            }
        }

        if (!isPrevious) {
            if (targetBatch >= totalQuestionCount / QUESTIONS_PER_BATCH + 1) {
                targetBatch = totalQuestionCount / QUESTIONS_PER_BATCH + 1;
            }
        }

        loadQuestionBatch(targetBatch);
    }

    /**
     * 第一次进来时显示左右滑动引导
     */
    private void showGlideGuide() {
        // First-visit swipe guide: the overlay swallows taps, and both the button and a 3 s timer
        // hide it and store the flag.
        boolean status = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_USER_GUIDE_SWITCH_MISSION_QUESTION", false);
        if (!status) {
            findViewById(R.id.glide_guide).setVisibility(View.VISIBLE);
            findViewById(R.id.glide_guide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 拦截点击
                }
            });

            findViewById(R.id.i_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferenceUtils2.getInstance().putBoolean("PREFERENCE_USER_GUIDE_SWITCH_MISSION_QUESTION", true);
                    findViewById(R.id.glide_guide).setVisibility(View.GONE);
                }
            });

            // 3秒后自动关闭引导
            final Handler dismissHandler = new Handler(Looper.getMainLooper());
            // Posted on the main looper, so the dismissal runs on the UI thread even if the guide
            // was already closed.
            dismissHandler.postDelayed(() -> dismissGlideGuide(), 3000L);
        }
    }

    /**
     * Ignores indexes at or past the end of the list; the flag chooses between an animated and an
     * instant move.
     */
    private void setPageSafely(int index, boolean isAnimator) {
        if (viewPager != null && questions != null) {
            if (index >= questions.size()) {
                return;
            }
            if (isAnimator) {
                viewPager.setCurrentItem(index);
            } else {
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * Builds the screen state from the intent and the stores; it is called again after theme and
     * font rebuilds, so queues and the snapshot are created only when null and survive those
     * calls. An empty question list finishes the screen, and any later exception shows an error
     * toast and finishes.
     */
    private void init() {
        // Many methods call questions.get(0), so the screen cannot stay open without questions.
        if (questions == null || questions.isEmpty()) {
            finish();
            return;
        }

        // Registered on every init; onDestroy unregisters it, and notifyEvent toggles the tutorial
        // overlay.
        ListenerManagerEase.getInstance().registerListener(this);

        tutorialLayout = findViewById(R.id.tutorial);
        backTextView = findViewById(R.id.tv_back);
        moreSettingGuide = findViewById(R.id.guide_more_setting);
        favoriteText = findViewById(R.id.btn_favorite);
        viewPager = findViewById(com.zalravia.R.id.view_pager);

        // 主观题不显示草稿纸
        TextView draftPaper = findViewById(R.id.draft_paper);
        draftPaper.setVisibility(isSubjectiveExercise() ? View.GONE : View.VISIBLE);

        newTopicLayout = findViewById(R.id.rl_challenge_new_topic);
        newTopicButton = findViewById(R.id.btn_challenge_new_topic);
        realLevelId = getIntent().getIntExtra("REAL_LEVEL_ID", 0);
        totalQuestionCount = getIntent().getIntExtra("QUESTION_COUNT", 0);
        exerciseType = getIntent().getStringExtra("TYPE");
        questionsJson = MissionDataManager.getInstance().getAnswerJson();
        statsJson = getIntent().getStringExtra("STATS");
        exerciseModel = getIntent().getIntExtra("EXERCISE_MODEL", 0);
        chapterId = getIntent().getIntExtra("CHAPTER_ID", 0);
        intentLevelId = getIntent().getIntExtra("LEVEL_ID", 0);
        isLastIntent = getIntent().getBooleanExtra("INTENT_IS_LAST", false);
        intentLevelName = getIntent().getStringExtra("LEVEL_NAME");
        isAnswerIntent = getIntent().getBooleanExtra("INTENT_EXERCISE_IS_ANSWER", false);
        isLearnCard = getIntent().getBooleanExtra("INTENT_LEARN_CARD_LEVEL", false);
        realChapterId = getIntent().getIntExtra("REAL_CHAPTER_ID", 0);
        updateTime = getIntent().getLongExtra("INTENT_EXERCISE_UPDATE_TIME", 0L);
        intentCurrentIndex = getIntent().getIntExtra("CURRENT_INDEX", 0);

        groupClassifyList = getIntent().getParcelableArrayListExtra("INTENT_GROUP_CLASSIFY");
        if (groupClassifyList != null) {
            // Filtered against the loaded count plus one; onPageChanged matches pages against the
            // 1-based group indexes in the result.
            groupClassifyFiltered = new YQGroupClassHelper().filterGroupIndex(groupClassifyList, questions.size() + 1);
        }

        touchLayer = findViewById(R.id.rl_touch);
        touchLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 消费点击事件，防止点击穿透
            }
        });

        intentSource = getIntent().getIntExtra("INTENT_SOURCE", 0);
        isPracticeMode = exerciseModel == MODE_ONE;

        // Created only when missing, so a rebuild keeps answers already queued.
        if (pendingAnswers == null) {
            pendingAnswers = new SparseArray<>();
        }

        if (originalQuestions == null) {
            originalQuestions = new ArrayList<>();
        }

        if (objectiveAnswers == null) {
            objectiveAnswers = new SparseArray<>();
        }

        answerStatusTracker = new AnswerRepository();

        // The snapshot is taken only once; later page merges refresh it explicitly.
        if (questions != null && originalQuestions.isEmpty()) {
            originalQuestions.addAll(questions);
        }

        showGlideGuide();
        recordPageEvent("real_level_id", realLevelId);
        recordPageEvent("source", intentSource);
        // Every question with neither a long answer nor photos is saved to the tracker with status
        // 1.
        for (YQQuestion q : questions) {
            if (TextUtils.isEmpty(q.getUser_answer().getLongAnswer()) && q.getUser_answer().getSelectPhoto().isEmpty()) {
                answerStatusTracker.saveAnswer(q.getId(), 1, q);
            }

            // 以本地答案校正对错
            if (q.getRenderMode() == 1 || q.getRenderMode() == 2 || q.getRenderMode() == 5) {
                // Render modes 1, 2 and 5 recompute correctness from the stored user answer: a
                // correct flag with a different answer becomes wrong (update status 1), a wrong
                // flag with a matching answer becomes correct (update status 2).
                if (q.getCorrect() == 1
                        && !q.getAnswer().getAnswer().equals(q.getUserAnswer())) {
                    q.setAnswerUpdateStatus(1);
                    q.setCorrect(0);
                } else if (q.getCorrect() != 1
                        && q.getAnswer().getAnswer().equals(q.getUserAnswer())) {
                    q.setAnswerUpdateStatus(2);
                    q.setCorrect(1);
                }
            }
        }

        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });

        // Server time in seconds; saveAnswerRecord subtracts it to get the time spent on the
        // current question.
        answerStartTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
        batchIndex = MissionDataManager.getInstance().getCurrentBatch();
        currentBatchIndex = batchIndex;
        loadTypeStats();

        TextView btnFixError = findViewById(R.id.btn_fix_error);
        if (isQbBookSubQuestion) {
            btnFixError.setText(getString(R.string.correct_mistake));
        } else {
            btnFixError.setText(getString(R.string.question_choose_answer_title));
        }

        try {
            // An answerArray already set by an earlier init is kept, so a rebuild does not drop
            // answers made since entry.
            if (questionsJson == null) {
                if (answerArray == null) {
                    answerArray = new JSONArray();
                }
            } else {
                if (answerArray == null) {
                    answerArray = new JSONArray(questionsJson);
                }
                favoriteMap = AnswerJsonParser.INSTANCE.parseAnswerMap(answerArray);
            }
            practiceRecorder = new PracticeRecorder();

            // The CURRENT_INDEX extra wins unless it is 0, in which case the index stored per
            // level, type and user is used.
            if (intentCurrentIndex != 0) {
                currentQuestionPosition = intentCurrentIndex;
            } else {
                currentQuestionPosition = practiceRecorder.getCurrentIndex(realLevelId, exerciseType, UserSession.getInstance().getUserId());
            }

            // Must run before answerJson is built, because merging a newer pending batch can
            // replace answerArray.
            syncPendingBatch();
            if (!TextUtils.isEmpty(statsJson) && statsJson.contains("count")) {
                statsObject = new JSONObject(statsJson);
            }

            answerJson = PracticeStatsCalculator.getInstance().toAnswerMap(answerArray, isSubjectiveExercise());
            // Offset inside the page, for example a saved index of 234 gives 34.
            lastPositionInBatch = currentQuestionPosition % QUESTIONS_PER_BATCH;
            currentQuestionIndex = currentQuestionPosition;

            setupViewPager(19, answerJson);
            if (pagerAdapter != null) {
                pagerAdapter.refreshPage(viewPager.getCurrentItem());
            }
            refreshFavoriteState(questions.get(0));
            buildPracticeStats();

            loadedQuestionTotal = questions.size();

            setupBottomBar();
            setupMoreMenu();

            lastPageIndex = viewPager.getCurrentItem();

            // 本地答案与记录不一致时，以本地判定为准
            for (YQQuestion question : questions) {
                // answerJson overrides the question's stored answer and correctness; for modes 1,
                // 2 and 5 a disagreement with the key flips the correct value in answerJson as
                // well and sets the update status.
                String questionId = String.valueOf(question.getId());
                if (answerJson.has(questionId)) {
                    question.setUserAnswer(answerJson.optJSONObject(questionId).optString("answer"));

                    try {
                        int correct = answerJson.optJSONObject(questionId).getInt("correct");
                        question.getUser_answer().setCorrect(correct);
                        question.setCorrect(correct);

                        // Modes 1 and 2 compare the whole answer string with the key exactly.
                        if (question.getRenderMode() == 1
                                || question.getRenderMode() == 2) {
                            if (question.getCorrect() == 1
                                    && !question.getAnswer().getAnswer().equals(question.getUserAnswer())) {
                                question.setAnswerUpdateStatus(1);
                                answerJson.optJSONObject(questionId).put("correct", correct == 1 ? 0 : 1);
                            } else if (question.getCorrect() != 1
                                    && question.getAnswer().getAnswer().equals(question.getUserAnswer())) {
                                question.setAnswerUpdateStatus(2);
                                answerJson.optJSONObject(questionId).put("correct", correct == 1 ? 0 : 1);
                            }
                        } else if (question.getRenderMode() == 5) {
                            // The key is a list of accepted answers per blank and the user answer
                            // one string per blank; every blank must match after stripping
                            // punctuation, e.g. key [["A","a"],["b"]] with answers ["a","b"] is
                            // correct.
                            String[][] correctAnswers = YQGsonUtils.fromJson(question.getAnswer().getAnswer(), String[][].class);
                            String[] userAnswers = YQGsonUtils.fromJson(question.getUser_answer().getUser_answer(), String[].class);

                            boolean isCorrect = true;
                            for (int i = 0; i < correctAnswers.length; i++) {
                                isCorrect = isCorrect && containsAnswer(Arrays.asList(correctAnswers[i]), userAnswers[i]) == 1;
                            }

                            if (question.getCorrect() == 1
                                    && !isCorrect) {
                                question.setAnswerUpdateStatus(1);
                                answerJson.optJSONObject(questionId).put("correct", correct == 1 ? 0 : 1);
                            } else if (question.getCorrect() != 1
                                    && isCorrect) {
                                question.setAnswerUpdateStatus(2);
                                answerJson.optJSONObject(questionId).put("correct", correct == 1 ? 0 : 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during setup leaves the screen unusable, so it shows an error toast and
            // closes.
            e.printStackTrace();
            showToast(R.string.unknown_error);
            finish();
        }
    }

    // 调出草稿纸
    private void showDraftDialog() {
        // Only one draft dialog at a time; it is keyed by the current question id, and onPause
        // saves its content.
        if (draftDialog == null || !draftDialog.isShowing()) {
            draftDialog = new YQDraftDialog(this);
            draftDialog.setDraft(String.valueOf(getCurrentQuestion(questions).getId()), "DRAFT_TYPE_FROM_OBJECTIVE");
            draftDialog.showDraft();
        }
    }

    /**
     * Asks whether to switch with the loaded questions only or to load every page: the first
     * choice toggles at once, the second opens the loading screen with request 88, whose result
     * reloads the list and then toggles.
     */
    private void showLoadAllWrongDialog() {
        showDialog(R.string.loading_all_wrong_question_title, getResources().getString(R.string.loading_all_wrong_question_desc),
                R.string.current_wrong_question,
                R.string.all_wrong_question,
                // 仅显示当前错题
                (dialog, which) -> {
                    try {
                        loadWrongQuestions();
                    } catch (Exception e) {
                        showToast(R.string.no_error_question);
                    }
                },
                // 加载所有错题
                (dialog, which) -> {
                    // Start page recorded so onActivityResult can tell whether the list was
                    // reshaped.
                    lastGroupCount = MissionDataManager.getInstance().getStartBatch();

                    ARouter.getInstance().build("/exercise/loading_question")
                            .withString("TYPE", exerciseType)
                            .withBoolean("INTENT_ALL_QUESTION", true)
                            .withInt("UNANSWERED_COUNT", totalQuestionCount == 0 ? questionTotal : totalQuestionCount)
                            .withInt("MISSION_ID", missionId)
                            .withInt("REAL_LEVEL_ID", realLevelId)
                            .withInt("INTENT_CURRENT_COUNT", questions.size())
                            .navigation(YQExerciseActivity.this, 88);
                });
    }

    private void showNewTopicLayout() {
        newTopicLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_challenge_new_topic_continue).setVisibility(View.GONE);
        findViewById(R.id.tv_challenge_new_topic).setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the exercise. In MODE_ONE with redirect it saves: nothing to save finishes, offline
     * asks whether to save locally, an empty queue sets the result at once, and otherwise it
     * uploads first. Other modes hand data to the function repository; both paths then clear
     * objective drafts.
     */
    private void exitExercise(int resultCode, boolean isRedirectToIndex) {
        // Sent only when this session has records or corrections.
        if (hasPendingAnswers()) {
            DialogManager.getInstance().sendEvent("MAP_FINISH_ONE_EXERCISE");
        }

        if (pagerAdapter != null) {
            pagerAdapter.stopPlaying();
        }

        // Marks the exit so onPause does not treat this stop as a normal pause.
        isExiting = true;
        try {
            // 写入数据到服务端
            if (exerciseModel == MODE_ONE && isRedirectToIndex) {
                ErrorLibraryChoiceManager.getInstance().setProgressMode(missionId, 1);

                // With no records, no corrections and no retry there is nothing to save, so the
                // screen just closes.
                if (!hasPendingAnswers() && !hasRetried) {
                    finish();
                    return;
                }

                // Offline, the choice is between saving locally and retrying this method.
                if (!NetworkUtils.isConnected()) {
                    showSaveLocalDialog(resultCode);
                } else if (getPendingAnswerArray().length() == 0 && correctionMap.isEmpty()) {
                    // Result extras hold this session's growth: entering with 10 correct and 5
                    // wrong (baseline total 15) and leaving with 14 and 6 gives UNANSWERED_COUNT 5
                    // and CORRECT_COUNT 4.
                    new PracticeRecorder().clearRecord(missionId, realLevelId, exerciseType);
                    Intent intent = new Intent();
                    intent.putExtra("UNANSWERED_COUNT", (correctCount + wrongCount) - baselineTotal);
                    intent.putExtra("CORRECT_COUNT", correctCount - baselineCorrect);
                    setResult(resultCode, intent);
                    practiceRecorder.saveCurrentIndex(missionId, realLevelId, exerciseType,
                            buildPracticeStats().optInt("currentIndex", 0), UserSession.getInstance().getUserId());

                    exitWithResult();
                    clearAnswerCaches();
                } else {
                    // Counters are updated before the upload, because savePracticeStats rebuilds
                    // the earlier answer map it compares against.
                    savePracticeStats();
                    YQMapPracticeRepository mapPracticeDataSource = Injection.provideMapPracticeRepository();
                    showUploadLoading();

                    mapPracticeDataSource.setUserExercise(missionId, realLevelId, exerciseType, answerArray,
                            buildPracticeStats(), getPendingAnswerArray(), new YQMapPracticeDataSource.SetUserExerciseCallback() {
                                @Override
                                public void onDataNotAvailable(RequestError error) {
                                    dismissUploadLoading();
                                    showSaveLocalDialog(resultCode);
                                }

                                @Override
                                public void onSetUserExerciseLoaded() {
                                    dismissUploadLoading();
                                    new PracticeRecorder().clearRecord(missionId, realLevelId, exerciseType);
                                    Intent intent = new Intent();
                                    intent.putExtra("UNANSWERED_COUNT", (correctCount + wrongCount) - baselineTotal);
                                    intent.putExtra("CORRECT_COUNT", correctCount - baselineCorrect);
                                    setResult(resultCode, intent);
                                    practiceRecorder.saveCurrentIndex(missionId, realLevelId, exerciseType,
                                            buildPracticeStats().optInt("currentIndex", 0), UserSession.getInstance().getUserId());

                                    exitWithResult();
                                    clearAnswerCaches();
                                }
                            });
                }
            } else {
                // Other modes hand the answers to the function repository and drop the subjective
                // entries from the tracker. Leaving a challenge asks first; its callers that don't
                // return to the index finish themselves.
                Injection.provideMapFunctionRepository().setQuestionExercise(missionId, realLevelId, exerciseType, answerArray,
                        buildPracticeStats(), getPendingAnswerArray());

                for (YQQuestion question : questions) {
                    if (question.isSubjective()) {
                        answerStatusTracker.remove(question.getId(), 1);
                    }
                }
                if (isRedirectToIndex) {
                    showRetainDialog();
                }
            }

            // 客观题退出刷题要清除草稿纸内容
            if (!isSubjectiveExercise()) {
                // Objective drafts are keyed per question under this type and are cleared on every
                // exit.
                DraftManager.getInstance().clear("DRAFT_TYPE_FROM_OBJECTIVE");
            }

            // With the new-topic layout showing, an empty answer is recorded for the current
            // question and its timer restarted.
            if (newTopicLayout.getVisibility() == View.VISIBLE) {
                saveAnswerRecord(null, 0, 0);
                answerStartTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按题目顺序表排列加载到的题目
    private List<YQQuestion> filterByGroupOrder(List<YQQuestion> questions) {
        // Result follows MissionDataManager's id order and keeps only fetched questions; for order
        // [9, 4, 7] and fetched [4, 9] it returns [9, 4]. Each match is removed from the list
        // passed in, so the caller's list ends up holding only unmatched questions.
        List<Integer> groupByOrder = MissionDataManager.getInstance().getAnswerIds();
        ArrayList<YQQuestion> result = new ArrayList<>();

        for (Integer id : groupByOrder) {
            Iterator<YQQuestion> iterator = questions.iterator();
            while (iterator.hasNext()) {
                YQQuestion question = iterator.next();
                if (id.intValue() == question.getId()) {
                    result.add(question);
                    iterator.remove();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Retain dialog shown when leaving a non-practice model with redirect; the dialog decides what
     * happens next.
     */
    private void showRetainDialog() {
        YQChallengeBackRetainDialog.newInstance().setMargin(RETAIN_DIALOG_OFFSET).showDialog(getSupportFragmentManager());
    }

    /**
     * Returns 1 when any accepted answer equals the user's answer after stripping punctuation and
     * trimming, else 0; "(A)" and "A" both become "A" and match, while case still counts.
     */
    private int containsAnswer(List<String> answers, String userAnswer) {
        for (String answer : answers) {
            String answerRemovePunctuation = stripPunctuation(answer);
            String userAnswerRemovePunctuation = stripPunctuation(userAnswer);
            if (answerRemovePunctuation.trim().equals(userAnswerRemovePunctuation.trim())) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Toggles between the full list and the wrong-only list. Entering saves the pager position and
     * the overall index, then starts at page 0; leaving returns to the saved page. Exceptions are
     * thrown to callers, which show the no_error_question toast.
     */
    private void loadWrongQuestions() throws Exception {
        isLoadingMore = true;
        skipPageCallback = true;

        if (!isListMode) {
            savedPageIndex = viewPager.getCurrentItem();
            // Overall index from page number and offset, e.g. page 2 and pager position 137 give 2
            // × 100 + 37 = 237.
            currentQuestionIndex = batchIndex * QUESTIONS_PER_BATCH + viewPager.getCurrentItem() % QUESTIONS_PER_BATCH;
        }
        pagerAdapter.setOnlyWrong(!isListMode);
        questions = pagerAdapter.switchQuestions(!isListMode);

        // Flipped after the adapter switch, so the adapter receives the direction of the change.
        isListMode = !isListMode;

        if (isListMode) {
            updateLookButton(true);
        }

        // Rank shows the saved overall index + 1 when returning, and 1 when entering the
        // wrong-only list.
        setCurrentPage(isListMode ? 0 : savedPageIndex);
        showRankText(!isListMode ? currentQuestionIndex + 1 : 1, getQuestionCount());
        loadedQuestionTotal = questions.size();
    }

    /**
     * Starts the sequential upload at the first photo; PhotoUploadCallback moves to the next one
     * after each success.
     */
    private void uploadLocalMedia(List<LocalMedia> photosList) {
        showLoading();
        if (photosList.isEmpty()) {
            return;
        }
        uploadPhotoAt(0, photosList.get(0), photosList);
    }

    /**
     * Empties the two answer queues, the earlier answer map and the redo corrections together, so
     * counts start again from answerArray.
     */
    private void clearAnswerCaches() {
        pendingAnswers.clear();
        objectiveAnswers.clear();
        favoriteMap.clear();
        correctionMap.clear();
    }

    /**
     * Removes the ASCII and full-width punctuation and spaces listed in the character class,
     * leaving letters and digits for answer comparison.
     */
    public static String stripPunctuation(String str) {
        return str.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？|-]", "");
    }

    /**
     * SparseArray returns values in key order, so records come out sorted by pager position.
     */
    private JSONArray getObjectiveAnswerArray() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < objectiveAnswers.size(); i++) {
            array.put(objectiveAnswers.valueAt(i));
        }
        return array;
    }

    /**
     * Sorted by key, so increment rows queued at Integer.MIN_VALUE + i come before any pager
     * position.
     */
    private JSONArray getPendingAnswerArray() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < pendingAnswers.size(); i++) {
            array.put(pendingAnswers.valueAt(i));
        }
        return array;
    }

    /**
     * Source label built from the level name.
     */
    @Override
    public String getSourceTag() {
        return getString(R.string.knowledge_name, intentLevelName);
    }

    /**
     * Shows the rank for a 1-based pager position. With only part of the level loaded in the full
     * list, the position is converted to an overall one: start page 2 and position 35 give (200 +
     * 35) / 100 = 2, so 35 + 200 = 235, stored as index 234. Otherwise the index is position - 1.
     * Overall index 0 shows the level name as title.
     */
    @Override
    protected void updateProgressText(int position) {
        int size = questions.size();
        int total = this.totalQuestionCount;
        if (size < total && !isListMode && !skipPageCallback) {
            if (position <= total) {
                // 换算成全部题目中的位置
                int batch = (MissionDataManager.getInstance().getStartBatch() * QUESTIONS_PER_BATCH + position) / QUESTIONS_PER_BATCH;
                // On the first page (batch 0) the position is used as is; a position above the
                // level total leaves total at the level total.
                total = batch != 0 ? position % QUESTIONS_PER_BATCH + batch * QUESTIONS_PER_BATCH : position;
            }
            total--;
            currentQuestionPosition = total;
            showRankText(total + 1, this.totalQuestionCount);
        } else {
            // Plain path, also taken once right after a list switch; clearing the flag here makes
            // later calls convert again.
            skipPageCallback = false;
            currentQuestionPosition = position - 1;
            super.updateProgressText(position);
            showRankText(position, questionTotal);
        }

        // The first question gets the large level-name title; the rest get the small rank title.
        if (currentQuestionPosition == 0) {
            try {
                setTitleText(mission.getChapterById(chapterId).getLevelById(intentLevelId).getName());
            } catch (Exception ignored) {
            }
            setTitleTextSize(18.0F);
            setTitleStyle(5);
        } else {
            setTitleTextSize(13.0F);
            resetTitleStyle();
            showRankText(currentQuestionPosition + 1, getQuestionCount());
        }
    }

    /**
     * In the full list the level total counts, including questions not loaded yet; in list mode
     * the superclass count applies.
     */
    @Override
    protected int getQuestionCount() {
        if (!isListMode) {
            return totalQuestionCount;
        }
        return super.getQuestionCount();
    }

    @Override
    public void initData() {
        super.initData();
        finishSubscription = RxBus.getInstance().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                s.equals("QUESTION_PRACTICE_FINISH");
            }
        });
        // Each bus string is passed to onPracticeEvent, which reacts only to its single event.
        exerciseSubscription = RxBus.getInstance().toObservable(String.class).subscribe(s -> onPracticeEvent(s));
    }

    /**
     * Cancels the helper field only when it was set.
     */
    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        DisposableHelper.dispose(finishSubscription);
        DisposableHelper.dispose(exerciseSubscription);
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }

    // 中途退出时打开练习结果页
    public void exitWithResult() {
        // Opens the result screen as a halfway quit (request 112) unless it was already opened or
        // nothing was answered this session, in which case it just finishes. Counts are built as
        // in openPracticeResult, and an open look interval is closed and restarted from now.
        isExiting = true;

        if (hasOpenedResult) {
            finish();
            return;
        }

        // Subjective exercises count as answered after an explain click or any submitted question;
        // objective ones need at least one session record.
        if (isSubjectiveExercise()) {
            if (!isSubjectiveSubmitted && !hasSubmittedAnswer()) {
                finish();
                return;
            }
        } else {
            JSONArray objectiveAnswerArray = getObjectiveAnswerArray();
            if (objectiveAnswerArray.length() == 0) {
                finish();
                return;
            }
        }

        int allCorrectCount = PracticeStatsCalculator.getInstance().countCorrect(answerArray);
        int allWrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);
        int allElapsedTime = PracticeStatsCalculator.getInstance().sumElapsedTime(answerArray);

        JSONArray correctAnswerArray = buildCorrectAnswerArray();
        int correct = 0;
        int wrong = 0;

        for (int i = 0; i < correctAnswerArray.length(); i++) {
            JSONObject jsonObject = correctAnswerArray.optJSONObject(i);
            if (jsonObject.optInt("correct") == 1) {
                correct++;
            } else {
                wrong++;
            }
        }

        // 退出时记录正在看题的时长
        if (isLookingQuestion) {
            // The interval is added, then restarted from now, because the screen stays open behind
            // the result screen.
            isLookingQuestion = false;
            watchTimeSeconds = (int) (watchTimeSeconds + (System.currentTimeMillis() / 1000L - lookStartTime));
            lookStartTime = System.currentTimeMillis() / 1000L;
        }

        ARouter.getInstance().build("/exercise/practice_result")
                .withInt("UNANSWERED_COUNT", totalQuestionCount == 0 ? originalQuestions.size() : totalQuestionCount)
                .withInt("CHAPTER_ID", chapterId)
                .withInt("MISSION_ID", missionId)
                .withInt("LEVEL_ID", intentLevelId)
                .withString("INTENT_RESULT_TYPE", exerciseType)
                .withInt("INTENT_RESULT_TIME", PracticeStatsCalculator.getInstance().sumElapsedTime(getObjectiveAnswerArray()))
                .withInt("CORRECT_COUNT", correct)
                .withInt("WRONG_COUNT", wrong)
                .withInt("INTENT_ALL_LEVEL_CORRECT_COUNT", allCorrectCount)
                .withInt("INTENT_ALL_LEVEL_WRONG_COUNT", allWrongCount)
                .withInt("INTENT_ALL_LEVEL_TOTAL_ELAPSED_TIME", allElapsedTime)
                .withInt("QUESTION_COUNT", totalQuestionCount)
                .withString("INTENT_QUESTION_NAME", intentLevelName)
                .withString("CHAPTER_NAME", getIntent().getStringExtra("CHAPTER_NAME"))
                .withBoolean("INTENT_IS_LOCK", getIntent().getBooleanExtra("INTENT_IS_LOCK", false))
                .withBoolean("INTENT_IS_LAST", getIntent().getBooleanExtra("INTENT_IS_LAST", isLastIntent))
                .withBoolean("IS_SUBJECTIVE", isSubjectiveExercise())
                .withBoolean("INTENT_HALF_WAY_QUIT_PRACTICE_EXERCISE", true)
                .withBoolean("INTENT_LEARN_CARD_LEVEL", isLearnCard)
                .withInt("REAL_CHAPTER_ID", realChapterId)
                .withInt("KNOWLEDGE_QUESTION_TOTAL_COUNT", totalQuestionCount)
                .withInt("INTENT_QUESTION_WATCH_TIME", Math.min(watchTimeSeconds, 60 * 60 * 2))
                .navigation(YQExerciseActivity.this, 112);
    }

    /**
     * Overlay is hidden while the group layout is visible.
     */
    public void setGroupLayoutVisible(boolean isVisible) {
        touchLayer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        super.grantUriPermission(toPackage, uri, modeFlags);
    }

    /**
     * Offline-exit choice: retry runs exitExercise again with redirect, while save sets the
     * result, starts the upload and leaves through exitWithResult without waiting for the reply.
     * -1 is RESULT_OK.
     */
    public void showSaveLocalDialog(int resultCode) {
        YQConfirmDialog.newInstance()
                .setTitle(getString(R.string.data_will_be_saved_local))
                .setContent(getString(R.string.answer_records_are_saved_local))
                .setPositiveText(R.string.save)
                .setNegativeText(R.string.retry_txt)
                .setListener(new YQConfirmDialog.ConfirmListener() {
                    // 重试
                    @Override
                    public void onCancel(YQBaseDialogFragment dialogFragment) {
                        dialogFragment.dismissAllowingStateLoss();
                        exitExercise(-1, true);
                    }

                    // 保存到本地
                    @Override
                    public void onConfirm(YQBaseDialogFragment dialogFragment) {
                        // Result is set before the upload starts, so the caller receives the
                        // counts even if the upload later fails.
                        Intent intent = new Intent();
                        intent.putExtra("UNANSWERED_COUNT", (correctCount + wrongCount) - baselineTotal);
                        intent.putExtra("CORRECT_COUNT", correctCount - baselineCorrect);
                        setResult(resultCode, intent);
                        showUploadLoading();

                        YQMapPracticeRepository mapPracticeDataSource = Injection.provideMapPracticeRepository();
                        // The reply only closes the loading dialog and clears the queue on
                        // success.
                        mapPracticeDataSource.setUserExercise(missionId, realLevelId, exerciseType, answerArray,
                                buildPracticeStats(), getPendingAnswerArray(), new YQMapPracticeDataSource.SetUserExerciseCallback() {
                                    @Override
                                    public void onDataNotAvailable(RequestError error) {
                                        dismissUploadLoading();
                                    }

                                    @Override
                                    public void onSetUserExerciseLoaded() {
                                        dismissUploadLoading();
                                        pendingAnswers.clear();
                                    }
                                });
                        practiceRecorder.saveCurrentIndex(missionId, realLevelId, exerciseType,
                                buildPracticeStats().optInt("currentIndex", 0), UserSession.getInstance().getUserId());
                        exitWithResult();
                    }
                })
                .setMargin(30)
                .setOutCancel(false)
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Runs on each page change: shows group guides at group edges, shows the new-topic layout,
     * preloads neighbouring pages near page edges, and sets the explain and look state for the
     * question.
     */
    @Override
    protected void onPageChanged(int position) {
        PracticeStatsCalculator.getInstance().countCorrect(answerArray);
        AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);

        if (groupClassifyFiltered != null) {
            int currentGroupIndex = -1;
            for (int i = 0; i < groupClassifyFiltered.size(); i++) {
                // Matches a group start when moving forward or a group end when moving backward; a
                // group at index 11 with 5 questions matches position 10 forward or position 14
                // (page 15 = 5 + 11 - 1) backward. With several matches the last one wins.
                if (groupClassifyFiltered.get(i).getIndex() == position + 1 && lastPageIndex <= position
                        ||
                        (groupClassifyFiltered.get(i).getCount() + groupClassifyFiltered.get(i).getIndex() - 1) == (position + 1) && lastPageIndex > position) {
                    currentGroupIndex = i;
                }
            }

            // Not shown on the first change after entry or a jump, which pendingGroupGuide marks.
            if (currentGroupIndex != -1 && !pendingGroupGuide) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("INTENT_CURRENT_GROUP", groupClassifyFiltered.get(currentGroupIndex));
                YQGroupGuideDialog dialog = new YQGroupGuideDialog();
                dialog.setArguments(bundle);
                dialog.setDimAmount(0.6f).setOutCancel(false).showDialog(getSupportFragmentManager());
                dialog.setListener(new YQGroupGuideDialog.GroupGuideListener() {
                    @Override
                    public void onBack() {
                        // Back steps one page back only when position is above 1.
                        if (position > 1) {
                            viewPager.setCurrentItem(position - 1);
                        }
                    }

                    @Override
                    public void onClose() {
                    }
                });
            }
            pendingGroupGuide = false;
            lastPageIndex = position;
        }

        // Out-of-range positions stop here, after the group bookkeeping.
        if (position >= (isListMode ? pagerAdapter.getQuestionList().size() : questions.size())) {
            return;
        }

        YQQuestion question = (isListMode ? pagerAdapter.getQuestionList() : questions).get(position);
        // New-topic questions show their own layout and skip the rest.
        if (AnswerStateManager.getInstance().isNewTopic(question)) {
            showNewTopicLayout();
            return;
        }
        hideNewTopicLayout();

        if (!isListMode) {
            // 临近批次边界时预加载相邻批次
            batchIndex = (MissionDataManager.getInstance().getStartBatch() * QUESTIONS_PER_BATCH + position) / QUESTIONS_PER_BATCH;
            // Within the first 3 positions of a page while moving backward the previous page is
            // fetched; from offset 98 while moving forward the next. Start page 1 and position 99
            // give page (100 + 99) / 100 = 1 and offset 99, so page 2 is fetched.
            if (questions.size() < totalQuestionCount) {
                int positionInBatch = position % QUESTIONS_PER_BATCH;
                if (positionInBatch <= 2 && lastPositionInBatch > position) {
                    isForwardLoad = true;
                    switchBatch(true, batchIndex);
                } else if (positionInBatch >= 98 && lastPositionInBatch <= position) {
                    isForwardLoad = false;
                    switchBatch(false, batchIndex);
                }
            }

            // Stored for the next direction check and for repositioning after a prepend.
            lastPositionInBatch = position;
        }

        String questionId = String.valueOf(question.getId());
        refreshFavoriteState(question);
        buildPracticeStats();

        // Answered questions show the retry label; look mode keeps the adapter in look mode; any
        // other question returns to answering.
        if (answerJson.has(questionId)) {
            updateLookButton(true);
            return;
        }
        if (isLookingQuestion) {
            updateLookButton(true);
            pagerAdapter.enableLookMode();
            return;
        }
        pagerAdapter.exitLookMode();
        updateLookButton(false);
    }

    /**
     * At most one upload dialog, never while finishing; it can be cancelled with back but not by
     * touching outside.
     */
    public void showUploadLoading() {
        Dialog dialog = uploadLoadingDialog;
        if ((dialog == null || !dialog.isShowing()) && !isFinishing()) {
            uploadLoadingDialog = new YQUploadExerciseLoading(this);
            uploadLoadingDialog.setCancelable(true);
            uploadLoadingDialog.setCanceledOnTouchOutside(false);
            uploadLoadingDialog.show();
        }
    }

    /**
     * Only a Boolean ruleOpen event is handled; it shows or hides the tutorial overlay.
     */
    @Override
    public void notifyEvent(String event, Object data) {
        if (!TextUtils.isEmpty(event) && event.equals("ruleOpen") && data instanceof Boolean) {
            boolean isOpen = (Boolean) data;
            if (tutorialLayout != null) {
                tutorialLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Reacts by request code: 9 answer sheet, 111 practice result, 112 halfway result and 88
     * loading screen are the codes this screen opens them with; the others update notes, comments,
     * photos or a single page. Any exception is swallowed, leaving the screen as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A CLEAR_RECORDS flag wipes all answers and counts; without a CURRENT_INDEX extra the
            // pager goes back to the first page.
            if (requestCode == 9) {
                isAnswerSheetOpen = false;
                if (data != null && data.getBooleanExtra("CLEAR_RECORDS", false)) {
                    answerArray = new JSONArray();
                    answerJson = new JSONObject();
                    correctCount = 0;
                    wrongCount = 0;
                    baselineCorrect = 0;
                    pagerAdapter.setExamData(answerJson);

                    if (!data.hasExtra("CURRENT_INDEX")) {
                        pendingGroupGuide = true;
                        setCurrentPage(0);
                    }
                    setExplainButton(R.string.see_explain, R.attr.topic_icon_close_analysis);
                }

                // Result 103 stores the resume record for this chapter, level and type, then exits
                // without redirect and finishes.
                if (resultCode == 103) {
                    exitResultCode = 103;
                    PreferenceUtils2.getInstance().putInt("KEY_MISSION_QUESTION" + UserSession.getInstance().getUserId(), missionId);
                    String record = realChapterId + "," + realLevelId + "," + exerciseType;
                    PreferenceUtils2.getInstance().putString(UserSession.getInstance().getUserId() + missionId + "KEY_NEW_PRACTICE_QUESTION_BEFORE", record);
                    exitExercise(-1, false);
                    finish();
                    return;
                }
                if (resultCode == 104) {
                    exitExercise(-1, false);
                    finish();
                    return;
                }
                // Result 100 restarts the level: answers, caches and counts are cleared,
                // subjective inputs emptied, and the pager returns to page 0; hasRetried later
                // makes exitExercise save even with no new answers.
                if (resultCode == 100) {
                    hasRetried = true;
                    answerArray = new JSONArray();
                    answerJson = new JSONObject();
                    clearAnswerCaches();
                    correctCount = 0;
                    wrongCount = 0;
                    baselineCorrect = 0;

                    for (int i = 0; i < questions.size(); i++) {
                        questions.get(i).getUser_answer().setLongAnswer("");
                        questions.get(i).getUser_answer().getSelectPhoto().clear();
                        questions.get(i).setAnswerSubmit(false);
                        answerStatusTracker.remove(questions.get(i).getId(), 1);
                    }

                    pagerAdapter.setExamData(answerJson);
                    pagerAdapter.notifyDataSetChanged();
                    setCurrentPage(0);
                    setExplainButton(R.string.see_explain, R.attr.topic_icon_close_analysis);
                    return;
                }
                // Result 105 leaves through saveAndExit, which stores the resume record and saves.
                if (resultCode == 105) {
                    exitResultCode = 103;
                    saveAndExit();
                    return;
                }

                // The sheet may have loaded other pages; when the page number and size changed the
                // list is re-read, and a changed start page also moves the pager to the same
                // question.
                if (currentBatchIndex != MissionDataManager.getInstance().getCurrentBatch()
                        && questions.size() != MissionDataManager.getInstance().getQuestions().size() && !isListMode) {
                    questions = MissionDataManager.getInstance().getQuestions();
                    pagerAdapter.setQuestionList(questions);
                    if (questions != null) {
                        originalQuestions.clear();
                        originalQuestions.addAll(questions);
                    }
                    pagerAdapter.setData(questions);
                    pagerAdapter.notifyDataSetChanged();

                    if (lastGroupCount != MissionDataManager.getInstance().getStartBatch()) {
                        if (questions.size() < QUESTIONS_PER_BATCH) {
                            setCurrentPage(batchIndex * QUESTIONS_PER_BATCH + lastPositionInBatch % QUESTIONS_PER_BATCH);
                        } else {
                            setCurrentPage(lastPositionInBatch + QUESTIONS_PER_BATCH);
                        }
                    }
                }

                // A CURRENT_INDEX extra jumps to that question; the group guide is suppressed for
                // this jump.
                if (data != null && data.hasExtra("CURRENT_INDEX")) {
                    try {
                        pendingGroupGuide = true;
                        setCurrentPage(data.getIntExtra("CURRENT_INDEX", 0));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (requestCode == 80 && resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }

                // A returned note is applied to the current question and its page.
                NotesBookListModel model = data.getParcelableExtra("notesBean");
                questions.get(viewPager.getCurrentItem()).setQuestionNote(model);
                pagerAdapter.updateQuestionNote(viewPager.getCurrentItem(), model);
            } else if (requestCode == 97 && resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }

                try {
                    // Comments and the comment-help value come back together; a note may also have
                    // changed there.
                    Bundle bundle = data.getExtras();
                    int commentHelp = data.getIntExtra("KEY_COMMENT_HELP", -1);
                    ArrayList commentBeans = bundle.getParcelableArrayList("KEY_COMMENT_LIST");
                    pagerAdapter.updateComments(viewPager.getCurrentItem(), commentBeans, commentHelp);

                    // 同步返回的笔记状态
                    NotesBookListModel model = data.getParcelableExtra("notesBean");
                    if (model != null) {
                        questions.get(viewPager.getCurrentItem()).setQuestionNote(model);
                        pagerAdapter.updateQuestionNote(viewPager.getCurrentItem(), model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 188 && resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                try {
                    // Photos chosen in the picture selector are uploaded one after another.
                    uploadLocalMedia(PictureSelector.obtainMultipleResult(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 111) {
                // The result screen's codes act as for the answer sheet, except that 103 does not
                // store the mission id.
                if (resultCode == 103) {
                    exitResultCode = 103;
                    String record = realChapterId + "," + realLevelId + "," + exerciseType;
                    PreferenceUtils2.getInstance().putString(UserSession.getInstance().getUserId() + missionId + "KEY_NEW_PRACTICE_QUESTION_BEFORE", record);
                    exitExercise(-1, false);
                    finish();
                } else if (resultCode == 104) {
                    exitExercise(-1, false);
                    finish();
                } else if (resultCode == 100) {
                    // Same restart as the answer sheet's result 100.
                    hasRetried = true;
                    answerArray = new JSONArray();
                    answerJson = new JSONObject();
                    clearAnswerCaches();
                    correctCount = 0;
                    wrongCount = 0;
                    baselineCorrect = 0;

                    for (int i = 0; i < questions.size(); i++) {
                        questions.get(i).getUser_answer().setLongAnswer("");
                        questions.get(i).getUser_answer().getSelectPhoto().clear();
                        questions.get(i).setAnswerSubmit(false);
                        answerStatusTracker.remove(questions.get(i).getId(), 1);
                    }
                    pagerAdapter.setExamData(answerJson);
                    pagerAdapter.notifyDataSetChanged();
                    setCurrentPage(0);
                    setExplainButton(R.string.see_explain, R.attr.topic_icon_close_analysis);
                }
            } else if (requestCode == 88) {
                // The loading screen filled MissionDataManager with every page; the list is
                // re-read and the wrong-only switch is made.
                try {
                    questions = MissionDataManager.getInstance().getQuestions();
                    pagerAdapter.setQuestionList(questions);
                    if (questions != null) {
                        originalQuestions.clear();
                        originalQuestions.addAll(questions);
                    }
                    pagerAdapter.setData(questions);
                    pagerAdapter.notifyDataSetChanged();
                    loadWrongQuestions();
                } catch (Exception e) {
                    // On failure the pager is moved back to the question shown before if the start
                    // page changed.
                    showToast(R.string.no_error_question);

                    if (lastGroupCount != MissionDataManager.getInstance().getStartBatch()) {
                        if (questions.size() < QUESTIONS_PER_BATCH) {
                            setCurrentPage(batchIndex * QUESTIONS_PER_BATCH + lastPositionInBatch % QUESTIONS_PER_BATCH);
                        } else {
                            setCurrentPage(lastPositionInBatch + QUESTIONS_PER_BATCH);
                        }
                    }
                }
            } else if (requestCode == 93) {
                // 不做处理
            } else if (requestCode == 112) {
                // Halfway result screen: 103 and 104 finish directly, because the answers were
                // already saved before it opened.
                if (resultCode == 103) {
                    exitResultCode = 103;
                    String record = realChapterId + "," + realLevelId + "," + exerciseType;
                    PreferenceUtils2.getInstance().putString(UserSession.getInstance().getUserId() + missionId + "KEY_NEW_PRACTICE_QUESTION_BEFORE", record);
                    finish();
                    return;
                }
                if (resultCode == 104) {
                    finish();
                    return;
                }
                if (resultCode == 100) {
                    hasRetried = true;
                    answerArray = new JSONArray();
                    answerJson = new JSONObject();
                    clearAnswerCaches();
                    correctCount = 0;
                    wrongCount = 0;
                    baselineCorrect = 0;

                    for (int i = 0; i < questions.size(); i++) {
                        questions.get(i).getUser_answer().setLongAnswer("");
                        questions.get(i).getUser_answer().getSelectPhoto().clear();
                        questions.get(i).setAnswerSubmit(false);
                        answerStatusTracker.remove(questions.get(i).getId(), 1);
                    }
                    pagerAdapter.setExamData(answerJson);
                    pagerAdapter.notifyDataSetChanged();
                    setCurrentPage(0);
                    setExplainButton(R.string.see_explain, R.attr.topic_icon_close_analysis);
                }
                // Another result code from that screen that finishes as well.
                if (resultCode == 100006) {
                    finish();
                }
            } else if (requestCode == 101 && resultCode == RESULT_OK) {
                showToast(R.string.thank_you_for_your_report);
            } else if (requestCode == 102 && resultCode == RESULT_OK) {
                try {
                    pagerAdapter.resetPage(viewPager.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1002 && resultCode == RESULT_OK) {
                // Code 1002 comes from the interceptor opened for guests by the favourite button.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first leaves full screen if active; otherwise it saves the resume record and exits with
     * redirect, as saveAndExit does.
     */
    @Override
    public void onBackPressed() {
        if (exitFullScreen()) {
            return;
        }

        PreferenceUtils2.getInstance().putInt("KEY_MISSION_QUESTION" + UserSession.getInstance().getUserId(), missionId);
        // 记录当前章节、关卡与类型
        String record = realChapterId + "," + realLevelId + "," + exerciseType;
        PreferenceUtils2.getInstance().putString(
                UserSession.getInstance().getUserId() + missionId + "KEY_NEW_PRACTICE_QUESTION_BEFORE", record);
        exitExercise(-1, true);
    }

    /**
     * Click dispatch for the bottom bar and the look popup.
     */
    public void onClick(View v) {
        int id = v.getId();
        // Answer sheet counts: record status against the current list and result status against
        // the snapshot; fast double clicks are ignored.
        if (id == R.id.btn_answer_sheet) {
            if (checkFastClick()) {
                return;
            }
            lastGroupCount = MissionDataManager.getInstance().getStartBatch();

            int correctCount = PracticeStatsCalculator.getInstance().countCorrect(answerArray);
            int wrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);
            String correctAnswersRecord = PracticeStatsCalculator.getInstance().buildResultStatus(answerArray, questions);
            String resultStatus = PracticeStatsCalculator.getInstance().buildResultStatus(answerArray, originalQuestions);
            int resultTime = PracticeStatsCalculator.getInstance().sumElapsedTime(getObjectiveAnswerArray());
            openAnswerSheet(exerciseType, correctCount, wrongCount, questions.size(),
                    missionId, isSubjectiveExercise(), correctAnswersRecord, resultStatus, isListMode, resultTime);
        } else if (id == R.id.btn_see_explain) {
            TextView wrapperBtnExplain = (TextView) v;
            // The label tells the state: any label other than the two explain texts is the retry
            // label, so this branch redoes the current question.
            if (!TextUtils.equals(wrapperBtnExplain.getText().toString(), getString(R.string.see_explain))
                    && !TextUtils.equals(wrapperBtnExplain.getText().toString(), getString(R.string.open_explain1))) {
                // 重做当前题目
                try {
                    YQQuestion currentQuestion = getCurrentQuestion(questions);
                    int questionId = currentQuestion.getId();
                    // Keeps the old correctness so savePracticeStats can take the earlier result
                    // out of the counters.
                    correctionMap.put(questionId, currentQuestion.getUser_answer().getCorrect());
                    // 去掉当前题目的答案记录
                    JSONArray array = new JSONArray();
                    // Entries without an id are dropped as well as the current question's entry.
                    if (answerArray != null) {
                        for (int i = 0; i < answerArray.length(); i++) {
                            JSONObject jsonObject = answerArray.getJSONObject(i);
                            if (!jsonObject.has("id")) {
                                continue;
                            }
                            if (jsonObject.optInt("id") != questionId) {
                                array.put(jsonObject);
                            }
                        }
                        answerArray = array;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (pagerAdapter != null) {
                    pagerAdapter.clearAnswerState();
                }

                // Question and tracker are reset, then an empty record is saved; that clears the
                // position in both queues.
                answerStatusTracker.remove(getCurrentQuestion(questions).getId(), 1);
                getCurrentQuestion(questions).getUser_answer().setLongAnswer("");
                getCurrentQuestion(questions).getUser_answer().getSelectPhoto().clear();
                getCurrentQuestion(questions).setAnswerSubmit(false);
                saveAnswerRecord(null, 0, 0);

                pagerAdapter.resetAnswer(viewPager.getCurrentItem());
                answerStartTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();

                updateLookButton(false);

                if (!isSubjectiveExercise()) {
                    DraftManager.getInstance().remove("DRAFT_TYPE_FROM_OBJECTIVE", String.valueOf(getCurrentQuestion(questions).getId()));
                }

                // Watch time gains the interval so far; lookStartTime is not restarted here.
                if (isLookingQuestion) {
                    watchTimeSeconds = (int) (watchTimeSeconds + (System.currentTimeMillis() / 1000L - lookStartTime));
                }

            } else {
                // A subjective question with unsubmitted input asks first: yes submits it, no
                // discards the text and photos; both then show the explanation.
                if (getCurrentQuestion(questions).isSubjective()) {
                    if (pagerAdapter.hasUnsubmittedAnswer(viewPager.getCurrentItem())) {
                        showDialog(R.string.is_submit_answer, getString(R.string.is_submit_answer_content),
                                R.string.yes, R.string.no, (dialog, which) -> {
                                    pagerAdapter.submitSubjectiveAnswer(viewPager.getCurrentItem());

                                    // With a single page and a correct answer, page 0 is reset and
                                    // refreshed before the explanation is shown.
                                    if (pagerAdapter.getCount() == 1) {
                                        String currentQuestionIdStr = String.valueOf(getCurrentQuestion(questions).getId());
                                        if (answerJson.has(currentQuestionIdStr)) {
                                            if (answerJson.optJSONObject(currentQuestionIdStr).optInt("correct") == 1) {
                                                pagerAdapter.resetPage(0);
                                                pagerAdapter.refreshPage(0);
                                            }
                                        }
                                    }
                                    pagerAdapter.showExplain(viewPager.getCurrentItem());
                                    updateLookButton(true);

                                }, (dialog, which) -> {
                                    answerStatusTracker.remove(getCurrentQuestion(questions).getId(), 1);
                                    getCurrentQuestion(questions).getUser_answer().setLongAnswer("");
                                    getCurrentQuestion(questions).getUser_answer().getSelectPhoto().clear();

                                    if (pagerAdapter.getCount() == 1) {
                                        String currentQuestionIdStr = String.valueOf(getCurrentQuestion(questions).getId());
                                        if (answerJson.has(currentQuestionIdStr)) {
                                            if (answerJson.optJSONObject(currentQuestionIdStr).optInt("correct") == 1) {
                                                pagerAdapter.resetPage(0);
                                                pagerAdapter.refreshPage(0);
                                            }
                                        }
                                    }
                                    pagerAdapter.showExplain(viewPager.getCurrentItem());
                                    updateLookButton(true);
                                });
                        return;
                    }

                    // Read by exitWithResult so that an explain click alone counts as work done.
                    isSubjectiveSubmitted = true;
                }

                // Same single-page refresh as in the dialog branches.
                if (pagerAdapter.getCount() == 1) {
                    String currentQuestionIdStr = String.valueOf(getCurrentQuestion(questions).getId());
                    if (answerJson.has(currentQuestionIdStr)) {
                        if (answerJson.optJSONObject(currentQuestionIdStr).optInt("correct") == 1) {
                            pagerAdapter.resetPage(0);
                            pagerAdapter.refreshPage(0);
                        }
                    }
                }
                pagerAdapter.showExplain(viewPager.getCurrentItem());
                updateLookButton(true);
            }
        } else if (id == R.id.btn_fix_error) {
            if (checkFastClick()) {
                return;
            }

            YQQuestion question = getCurrentQuestion(questions);
            // Mission name when there is a positive mission id, else the level name; the question
            // text falls back to the level name.
            openFeedbackOrChooseAnswer(Math.max(missionId, 0), missionId > 0 ? mission.getName() : levelName,
                    question.getId(),
                    TextUtils.isEmpty(question.getQuestion()) ? levelName : question.getQuestion(), "YQExerciseActivity");
        } else if (id == R.id.btn_favorite) {
            // Guests get the interceptor with request 1002 instead of favouriting.
            if (isGuest) {
                openInterceptorForResult(this, 1002);
                return;
            }
            toggleFavorite(getCurrentQuestion(questions));
            if (findViewById(R.id.favorite_guide).getVisibility() == View.VISIBLE) {
                PreferenceUtils2.getInstance().putBoolean("PREFERENCE_USER_GUIDE_SHOW_FAVORITE", true);
                findViewById(R.id.favorite_guide).setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_challenge_new_topic) {
            checkAppUpdate();
        } else if (id == R.id.btn_look_question) {
            toggleLookQuestion();
        } else if (id == R.id.tv_look_all) {
            startLookAll();
        } else if (id == R.id.tv_look_error) {
            // 只看错题
            isLookingQuestion = true;
            // Wrong-only look: starts look timing like startLookAll, then switches the list
            // through startLookErrors.
            long startTime = System.currentTimeMillis();
            lookStartTime = startTime / 1000L;
            updateLookButton(true);

            findViewById(R.id.layout_look_choose).setVisibility(View.GONE);
            TextView lookQuestionText = findViewById(R.id.btn_look_question);
            lookQuestionText.setText(R.string.looking_question);
            TypedValue tv = ThemeAttrResolver.getInstance().resolve(this, R.attr.topic_icon_look_activation);
            lookQuestionText.setCompoundDrawablesWithIntrinsicBounds(0, tv.resourceId, 0, 0);
            showToast(R.string.look_question_is_opening_error);
            startLookErrors();
        } else if (id == R.id.layout_look_choose) {
            findViewById(R.id.layout_look_choose).setVisibility(View.GONE);
        } else if (id == R.id.draft_paper) {
            showDraftDialog();
        }
    }

    /**
     * Layout is set before init, which looks up its views; the handler must exist before the first
     * answer can post an auto-advance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordPageEvent("page_id", 300);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // setContentView is also called by the theme and font rebuilds, each followed by init.
        setContentView(R.layout.activity_exercise);
        pageName = "YQExerciseBookActivity";
        uiHandler = new ExerciseHandler(this);
        init();
        initFontScale();
    }

    /**
     * Clears the shared manager's loaded-page set so the next screen starts without it.
     */
    @Override
    protected void onDestroy() {
        if (draftDialog != null && draftDialog.isShowing()) {
            draftDialog.dismiss();
            draftDialog = null;
        }
        if (uploadLoadingDialog != null) {
            uploadLoadingDialog.dismiss();
        }
        MissionDataManager.getInstance().getLoadedBatches().clear();
        ListenerManagerEase.getInstance().unRegisterListener(this);
        super.onDestroy();
    }

    /**
     * Handles pulls past an edge: an IDLE that follows a drag without settling. On the last page
     * it fetches the next page when more exist, else in practice mode opens the answer sheet (or
     * warns if nothing was answered), else the result. On the first page it fetches the previous
     * page if missing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // onPageScrolled uses the flag to spot a pull past the first page.
        isScrollingToEnd = state == ViewPager.SCROLL_STATE_DRAGGING;

        pageScrollState = state;
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isSettling) {
                    // For 250 questions the last page number is 250 / 100 = 2; any other page
                    // number fetches more.
                    if (batchIndex != totalQuestionCount / QUESTIONS_PER_BATCH && !isListMode) {
                        loadQuestionBatch(currentBatchIndex);
                    } else if (isPracticeMode) {
                        // Practice mode with no answer this session only shows the last-question
                        // toast.
                        if (!hasRecordedAnswer) {
                            showToast(R.string.this_is_the_last_one);
                        } else {
                            if (checkFastClick()) {
                                return;
                            }
                            lastGroupCount = MissionDataManager.getInstance().getStartBatch();

                            int correctCount = PracticeStatsCalculator.getInstance().countCorrect(answerArray);
                            int wrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);
                            String correctAnswersRecord = PracticeStatsCalculator.getInstance().buildResultStatus(answerArray, questions);
                            String resultStatus = PracticeStatsCalculator.getInstance().buildResultStatus(answerArray, originalQuestions);
                            int resultTime = PracticeStatsCalculator.getInstance().sumElapsedTime(getObjectiveAnswerArray());
                            openAnswerSheet(exerciseType, correctCount, wrongCount, questions.size(), missionId, isSubjectiveExercise(),
                                    correctAnswersRecord, resultStatus, isListMode, resultTime);
                        }
                    } else {
                        openPracticeResult();
                    }
                } else if (viewPager.getCurrentItem() == 0 && !isSettling && !isListMode) {
                    // Previous page, only when not loaded yet and not below 0.
                    final int previousBatchIndex = currentBatchIndex - 1;
                    if (!MissionDataManager.getInstance().getLoadedBatches().contains(previousBatchIndex) && previousBatchIndex >= 0) {
                        loadQuestionBatch(previousBatchIndex);
                    }
                }
                break;
            // A new drag clears the settle flag, so only a drag that never settles reaches IDLE
            // with it false.
            case ViewPager.SCROLL_STATE_DRAGGING:
                isSettling = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                isSettling = true;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (isPracticeMode && position == loadedQuestionTotal - 1) {
            int scrollState = pageScrollState;
        }

        // At position 0 with zero offset during a drag the user is pulling before the first
        // question, which shows the first-question toast.
        if (position == 0 && isScrollingToEnd) {
            if (positionOffsetPixels == 0) {
                showToast("已经是第一题啦");
            }
        }
    }

    /**
     * Practice guide on page selection, except when onWindowFocusChanged moved the pager.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!inFocusSetup) {
            showPracticeGuide();
        }
    }

    /**
     * Saves the draft; offline with an unsent record it sets needsReload, and onRestart shows the
     * no-network toast.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (draftDialog != null && draftDialog.isShowing()) {
            draftDialog.saveDraft();
        }

        if (NetworkUtils.isConnected()) {
            if (!isExiting && !hasOpenedResult) {
                boolean sheetOpen = isAnswerSheetOpen;
            }
        } else if (new PracticeRecorder().getPendingRecord() != null) {
            needsReload = true;
        }
    }

    /**
     * Coming back with the new-topic layout visible closes the loading view and changes the button
     * text.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (newTopicLayout.getVisibility() == View.VISIBLE) {
            dismissLoading();
            newTopicButton.setText(R.string.new_topic_update);
        }

        if (needsReload) {
            showNoNetworkToast();
            needsReload = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops and releases the adapter's player.
     */
    @Override
    public void onStop() {
        if (pagerAdapter != null) {
            pagerAdapter.stopPlaying();
            pagerAdapter.releasePlayer();
        }
        super.onStop();
    }

    /**
     * Positions the pager once per layout at the saved index's offset in the page, sets the title,
     * and for the first question sets the look button and new-topic layout. An exception before
     * needsFirstLayout is cleared leaves it set, so the next focus change tries again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!needsFirstLayout) {
            return;
        }
        inFocusSetup = true;
        try {
            // Saved index 234 with 100 loaded goes to page 34; an offset past the list goes to
            // page 0.
            if (currentQuestionPosition % QUESTIONS_PER_BATCH < questions.size()) {
                viewPager.setCurrentItem(currentQuestionPosition % QUESTIONS_PER_BATCH, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }
            if (currentQuestionPosition == 0) {
                setTitleText(mission.getChapterById(chapterId).getLevelById(intentLevelId).getName());
                setTitleTextSize(18.0F);
                setTitleStyle(6);
            } else {
                setTitleTextSize(13.0F);
                resetTitleStyle();
                showRankText(currentQuestionPosition + 1, getQuestionCount());
            }
            needsFirstLayout = false;
            // Only the first question needs this here, because onPageChanged covers later pages.
            if (currentQuestionPosition < 1) {
                YQQuestion question;
                if (currentQuestionIndex < (isListMode ? pagerAdapter.getQuestionList() : questions).size()) {
                    question = (isListMode ? pagerAdapter.getQuestionList() : questions).get(currentQuestionIndex);
                } else {
                    question = (isListMode ? pagerAdapter.getQuestionList() : questions).get(0);
                }
                String questionId = String.valueOf(question.getId());
                if (answerJson.has(questionId)) {
                    updateLookButton(true);
                }
                if (AnswerStateManager.getInstance().isNewTopic(question)) {
                    showNewTopicLayout();
                } else {
                    hideNewTopicLayout();
                }
            }
            inFocusSetup = false;
        } catch (Exception ignored) {
        }
    }

    // 合并本地未上传的批量答题记录
    public void syncPendingBatch() {
        // Merges an unsent local batch newer than the intent's update time into the answers. With
        // local answers, the first batch's increment rows replace or extend them by id, are queued
        // and uploaded; without local answers its data replaces them and the batch is processed on
        // its own. Success removes the stored batch.
        if (exerciseModel != MODE_ONE) {
            return;
        }
        // Skipped during theme and font rebuilds, when the merge already ran on entry.
        if (questions != null && !questions.isEmpty() && !isRecreatingForFont && !moreMenuPending) {
            PracticeRecorder recorder = new PracticeRecorder();
            JSONObject batchJson = recorder.getPendingBatch(missionId, realLevelId);
            pendingBatchJson = batchJson;
            if (batchJson == null) {
                return;
            }
            JSONArray batchArray = batchJson.optJSONArray("batch");
            if (batchArray != null && batchArray.length() != 0) {
                // A stored update time of 0 means the batch cannot be dated, so it is left alone.
                long pendingUpdateTime = recorder.getPendingUpdateTime(missionId, realLevelId);
                if (pendingUpdateTime == 0L) {
                    return;
                }
                // Only a batch written after the server data was fetched is merged.
                if (updateTime < pendingUpdateTime) {
                    if (answerArray != null) {
                        List<YQQuestionExerciseModel.DataBean> localBeans =
                                YQGsonUtils.fromJson(answerArray, YQQuestionExerciseModel.DataBean.class);
                        if (localBeans.size() > 0) {
                            try {
                                // Only the first batch is read; increment rows are matched by id.
                                JSONObject firstBatch = batchArray.getJSONObject(0);
                                String type = firstBatch.optString("type");
                                JSONArray dataArray = firstBatch.getJSONArray("data");
                                JSONArray incrementArray = firstBatch.getJSONArray("increment_data");
                                List<Integer> dataIds = new ArrayList<>();
                                List<Integer> incrementIds = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    dataIds.add(dataArray.getJSONObject(i).optInt("id"));
                                }
                                Map<Integer, YQQuestionExerciseModel.DataBean> incrementMap = new HashMap<>();
                                for (int i = 0; i < incrementArray.length(); i++) {
                                    JSONObject item = incrementArray.getJSONObject(i);
                                    incrementIds.add(item.optInt("id"));
                                    incrementMap.put(item.optInt("id"),
                                            YQGsonUtils.fromJson(item, YQQuestionExerciseModel.DataBean.class));
                                    // Increment rows are also put in the upload queue, keyed
                                    // below every pager position, so the next upload sends them.
                                    pendingAnswers.put(Integer.MIN_VALUE + i, (JSONObject) incrementArray.get(i));
                                }
                                // Local ids [3, 5] with increment ids [5, 8] update bean 5 in
                                // place and append bean 8, giving [3, 5, 8].
                                for (YQQuestionExerciseModel.DataBean bean : localBeans) {
                                    if (incrementIds.contains(bean.getId())) {
                                        YQQuestionExerciseModel.DataBean incrementBean = incrementMap.get(bean.getId());
                                        if (incrementBean != null) {
                                            bean.setAnswer(incrementBean.getAnswer());
                                            bean.setCorrect(incrementBean.getCorrect());
                                            bean.setElapsedTime(incrementBean.getElapsedTime());
                                            bean.setLong_answer(incrementBean.getLong_answer());
                                            incrementMap.remove(bean.getId());
                                        }
                                    }
                                }
                                for (Map.Entry<Integer, YQQuestionExerciseModel.DataBean> entry : incrementMap.entrySet()) {
                                    localBeans.add(entry.getValue());
                                }
                                // Merged data replaces questionsJson only when the batch belongs
                                // to this exercise type; otherwise answerArray is reparsed from
                                // the unchanged JSON.
                                if (type.equals(exerciseType)) {
                                    questionsJson = YQGsonUtils.toJson(localBeans);
                                }
                                if (questionsJson == null) {
                                    answerArray = new JSONArray();
                                } else {
                                    answerArray = new JSONArray(questionsJson);
                                }
                                // Totals are recounted before the upload so the stats payload
                                // matches the merged answers.
                                correctCount = PracticeStatsCalculator.getInstance().countCorrect(answerArray);
                                wrongCount = AnswerJsonParser.INSTANCE.countWrongAnswers(answerArray);
                                Injection.provideMapPracticeRepository().setUserExercise(missionId, realLevelId, exerciseType, answerArray,
                                        buildPracticeStats(), getPendingAnswerArray(), new YQMapPracticeDataSource.SetUserExerciseCallback() {
                                            @Override
                                            public void onSetUserExerciseLoaded() {
                                                // The stored batch and the queue are cleared only
                                                // after the server accepted the upload.
                                                recorder.removePendingBatch(missionId, realLevelId);
                                                pendingAnswers.clear();
                                            }

                                            @Override
                                            public void onDataNotAvailable(RequestError error) {
                                            }
                                        });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONArray pendingBatchArray = pendingBatchJson.optJSONArray("batch");
                                JSONArray dataArray = null;
                                String type = exerciseType;
                                for (int i = 0; i < pendingBatchArray.length(); i++) {
                                    JSONObject item = (JSONObject) pendingBatchArray.get(0);
                                    type = item.optString("type");
                                    dataArray = item.getJSONArray("data");
                                }
                                if (dataArray == null) {
                                    return;
                                }
                                // The batch's data array replaces the answers, again only when its
                                // type matches.
                                List<YQQuestionExerciseModel.DataBean> beans =
                                        YQGsonUtils.fromJson(dataArray, YQQuestionExerciseModel.DataBean.class);
                                if (type.equals(exerciseType)) {
                                    questionsJson = YQGsonUtils.toJson(beans);
                                }
                                if (questionsJson == null) {
                                    answerArray = new JSONArray();
                                } else {
                                    answerArray = new JSONArray(questionsJson);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Processing is handed to YQProcessPendingDataModel; on success the
                            // stored batch is removed.
                            new YQProcessPendingDataModel().processPendingExerciseSingle(pendingBatchJson,
                                    new YQMapPracticeDataSource.SetUserExerciseCallback() {
                                        @Override
                                        public void onSetUserExerciseLoaded() {
                                            recorder.removePendingBatch(missionId, realLevelId);
                                        }

                                        @Override
                                        public void onDataNotAvailable(RequestError error) {
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Analytics event 301 with is_open 1 or 0.
     */
    public void reportLookToggle(boolean isOpen) {
        Map<String, String> pageParams = getPageParams();
        pageParams.put("is_open", String.valueOf(isOpen ? 1 : 0));
        AnalyticsReporter.reportEvent(301, pageParams);
    }

    /**
     * Records the answer for the current pager position: updates the question, puts the record
     * into both queues, writes it into answerArray and answerJson through updateAnswer, recounts,
     * schedules auto-advance for a correct objective answer and stores a pending exercise copy.
     * Index 0 records no time and plays no sound.
     */
    @Override
    public void saveAnswerRecord(String subjective, int correctStatus, int questionIndex) {
        try {
            PlaybackController.getInstance().stop();

            if (subjective != null) {
                updateLookButton(true);
            }

            // Time is added to what the question already had: started at 1000 s, now 1012 s, with
            // 5 s stored gives 17 s.
            int elapsedTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds() - answerStartTime;
            if (questionIndex == 0) {
                elapsedTime = 0;
            } else if (exerciseModel == MODE_ONE
                    && PreferenceUtils.getInstance().getBoolean("PREFERENCE_CHALLENGE_SOUND_SWITCH", false)
                    && correctStatus == 1 && !isSubjectiveExercise()) {
                VibratePlayer.Companion.getInstance().playVibrateSound();
            }

            // In list mode the id comes from the adapter's wrong-only list.
            long questionId = isListMode ? pagerAdapter.getQuestionList().get(viewPager.getCurrentItem()).getId()
                    : questions.get(viewPager.getCurrentItem()).getId();
            List<String> strings = new ArrayList<>();
            strings.toArray(new String[strings.size()]);
            questions.get(viewPager.getCurrentItem()).setCorrect(correctStatus);

            questions.get(viewPager.getCurrentItem()).setUserAnswer(subjective);
            questions.get(viewPager.getCurrentItem()).getUser_answer().setUser_answer(subjective);
            questions.get(viewPager.getCurrentItem()).getUser_answer().setElapsedTime(elapsedTime + questions.get(viewPager.getCurrentItem()).getUser_answer().getElapsedTime());

            hasRecordedAnswer = true;

            YQQuestion currentQuestion = questions.get(viewPager.getCurrentItem());
            String longAnswer;
            JSONObject metadata = null;

            // A subjective answer with status 0 clears its text and photos; otherwise the
            // compressed photo paths go into metadata under "imgs".
            if (currentQuestion.isSubjective()) {
                if (correctStatus == 0) {
                    currentQuestion.getUser_answer().setLongAnswer("");
                    currentQuestion.getUser_answer().getSelectPhoto().clear();
                }
                longAnswer = currentQuestion.getUser_answer().getLongAnswer();
                if (!currentQuestion.getUser_answer().getSelectPhoto().isEmpty()) {
                    // 主观题上传的图片地址
                    metadata = new JSONObject();
                    JSONArray array = new JSONArray();
                    List<LocalMedia> selectList = currentQuestion.getUser_answer().getSelectPhoto();

                    for (LocalMedia localMedia : selectList) {
                        array.put(localMedia.getCompressPath());
                    }

                    metadata.put("imgs", array);
                }
            } else {
                metadata = null;
                longAnswer = "";
            }

            // Same record goes to the upload queue and the session list, under the same position.
            recordAnswer(currentQuestion, subjective, correctStatus, questionId, longAnswer, metadata, pendingAnswers, true);
            recordAnswer(currentQuestion, subjective, correctStatus, questionId, longAnswer, metadata, objectiveAnswers, false);

            // In look mode a non-empty answer restarts the look interval from now.
            if (isLookingQuestion && questionIndex != 0 && !TextUtils.isEmpty(subjective)) {
                lookStartTime = System.currentTimeMillis() / 1000L;
            }

            // A subjective question in look mode with no text and no photos is not written into
            // answerArray.
            if (currentQuestion.isSubjective() && isLookingQuestion && TextUtils.isEmpty(longAnswer) && metadata == null) {
                return;
            }
            PracticeStatsCalculator.getInstance().updateAnswer(answerArray, questionId, subjective, false,
                    correctStatus, correctCount, wrongCount, answerJson, elapsedTime, longAnswer, metadata);

            // updateAnswer leaves the new totals and map in PracticeStatsCalculator; they are read
            // back here.
            correctCount = PracticeStatsCalculator.getInstance().getCorrectCount();
            wrongCount = PracticeStatsCalculator.getInstance().getWrongCount();
            answerJson = PracticeStatsCalculator.getInstance().getAnswerMap();

            buildPracticeStats();

            // 客观题答对后自动跳到下一题
            if (subjective != null && correctStatus == 1 && !isSubjectiveExercise()) {
                // Auto-advance after 100 ms; the handler moves only if the user is still on the
                // answered page.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = viewPager.getCurrentItem() + 1;
                uiHandler.sendMessageDelayed(msg, 100L);
            }

            // Keeps a pending copy in the function repository after every answer.
            Injection.provideMapFunctionRepository().addPendingExercise(missionId, realLevelId, exerciseType, answerArray,
                    buildPracticeStats(), getObjectiveAnswerArray());
            // Drops the redo correction stored under this key once an answer is recorded.
            correctionMap.remove(Integer.valueOf(questionIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a font scale to the resources, e.g. "1.1" gives 1.1 and an empty string 1.0. With
     * restart it rebuilds the layout, resets the current and neighbouring pages, restores the
     * position and reruns the first-layout step.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void changeFontSize(boolean restart, String fontSize) {
        Configuration config = getResources().getConfiguration();
        config.fontScale = !TextUtils.isEmpty(fontSize) ? Float.valueOf(fontSize) : 1.0F;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Without restart, or before the pager and adapter exist, only the configuration changes.
        if (!restart || viewPager == null || pagerAdapter == null) {
            return;
        }
        // Flags first: needsFirstLayout lets the final onWindowFocusChanged run, and
        // isRecreatingForFont makes init skip the batch merge.
        needsFirstLayout = true;
        isRecreatingForFont = true;
        int currentItem = viewPager.getCurrentItem();
        setContentView(R.layout.activity_exercise);
        init();
        pagerAdapter.resetPage(currentItem);
        pagerAdapter.resetPage(currentItem - 1);
        pagerAdapter.resetPage(currentItem + 1);
        refreshPagerAdapter();
        setPageSafely(currentItem, true);
        updateProgressText(currentItem + 1);
        onWindowFocusChanged(true);
    }

    // 逐张上传主观题图片，已上传过的跳过
    public void uploadPhotoAt(int i, LocalMedia media, List<LocalMedia> photosList) {
        // A photo whose compressed path is non-empty and contains "map/subjective/" is skipped;
        // skipping past the last photo ends the loading view.
        if (!TextUtils.isEmpty(media.getCompressPath()) && (TextUtils.isEmpty(media.getCompressPath()) || media.getCompressPath().contains("map/subjective/"))) {
            i += 1;
            if (i >= photosList.size()) {
                dismissLoading();
                return;
            }
            uploadPhotoAt(i, photosList.get(i), photosList);
            return;
        }

        // Uploads the compressed path, or the Android Q path when there is none; the callback gets
        // the index to continue from.
        DataSyncManager.getInstance().uploadPhoto(i, media, questions.get(viewPager.getCurrentItem()).getId(),
                TextUtils.isEmpty(media.getCompressPath()) ? media.getAndroidQToPath() : media.getCompressPath(), "map/subjective/",
                new PhotoUploadCallback(this, photosList));
    }

    /**
     * Stores the mission id and a "chapter,level,type" record under user-based keys (chapter 12,
     * level 345 and type x give "12,345,x"), then exits with redirect.
     */
    public void saveAndExit() {
        PreferenceUtils2.getInstance().putInt("KEY_MISSION_QUESTION" + UserSession.getInstance().getUserId(), missionId);
        // 记录当前章节、关卡与类型
        String record = realChapterId + "," + realLevelId + "," + exerciseType;
        PreferenceUtils2.getInstance().putString(UserSession.getInstance().getUserId() + missionId + "KEY_NEW_PRACTICE_QUESTION_BEFORE", record);
        exitExercise(-1, true);
    }

    /**
     * Not while finishing or when no dialog is showing; dismiss errors are logged only.
     */
    public void dismissUploadLoading() {
        if (isFinishing() || uploadLoadingDialog == null || !uploadLoadingDialog.isShowing()) {
            return;
        }

        try {
            uploadLoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored counters below 0 are read as 0.
     */
    public int nonNegative(int value) {
        return value >= 0 ? value : 0;
    }

    /**
     * Saves the current index on each shown question so a later visit resumes there.
     */
    @Override
    public void onQuestionShown(int i) {
        super.onQuestionShown(i);
        try {
            practiceRecorder.saveCurrentIndex(missionId, realLevelId, exerciseType,
                    buildPracticeStats().optInt("currentIndex", 0), UserSession.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs auto-advance messages. It acts only while the pager is still on the page before arg1;
     * on the level's last question it uploads the queue and opens the result instead of moving.
     */
    static class ExerciseHandler extends Handler {
        WeakReference<YQExerciseActivity> activityRef;

        ExerciseHandler(YQExerciseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            YQExerciseActivity activity = activityRef.get();
            if (msg.what == 1) {
                try {
                    activity.pendingGroupGuide = false;
                    if (activity.viewPager.getCurrentItem() == msg.arg1 - 1) {
                        // Last question is judged against getQuestionCount, the level total in the
                        // full list.
                        if (activity.viewPager.getCurrentItem() == activity.getQuestionCount() - 1) {
                            activity.submitPendingAnswers();
                            activity.openResultOnLast();
                        } else {
                            activity.viewPager.setCurrentItem(msg.arg1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Continues the sequential photo upload: success on the last index ends the loading view, any
     * other success uploads the next photo, and an error ends the loading view and stops the
     * chain.
     */
    static class PhotoUploadCallback implements DataSyncManager.UploadPhotoCallback {
        private final YQExerciseActivity activity;
        private final List<LocalMedia> photosList;

        PhotoUploadCallback(YQExerciseActivity activity, List<LocalMedia> photosList) {
            this.activity = activity;
            this.photosList = photosList;
        }

        @Override
        public void onUploadSuccess(int id, LocalMedia media) {
            if (photosList == null) {
                return;
            }

            // The id is the index given to uploadPhoto, so it is compared with the last index of
            // the list.
            if (id == photosList.size() - 1) {
                activity.dismissLoading();
                return;
            }

            activity.uploadPhotoAt(id + 1, photosList.get(id + 1), photosList);
        }

        @Override
        public void onUploadError(String message) {
            activity.dismissLoading();
        }
    }
}
