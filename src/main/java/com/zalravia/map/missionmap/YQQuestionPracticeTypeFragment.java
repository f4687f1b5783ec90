/*
 * Shows one practice tab of the mission map, either objective or subjective questions depending on
 * the practice-type argument (0 means objective). onCreate reads the arguments and takes the map
 * from MissionDataManager. onCreateView inflates the content and empty views, binds the header
 * widgets, restores a saved practice model and runs initView. initView numbers the chapter, level,
 * type and study-card tree, builds the list adapter once, and refreshes the header statistics. The
 * host activity can push a new model through updateModel, which reruns initView. Header numbers
 * animate from the last values shown, which are kept in fields between updates.
 */
package com.zalravia.map.missionmap;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.base.manager.DialogManager;
import com.zalravia.base.rxbus.DisposableHelper;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.model.UserManager;
import com.zalravia.base.utils.CountDownHelper;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.SpanUtils;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.YQFullRecyclerView;
import com.zalravia.base.view.progressview.YQLineNumberProgressView;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQExerciseQuestionStats;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapLevelDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapPracticeModel;
import com.zalravia.logicprocessor.model.mission.YQStudyCardBean;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionQueryModel;
import com.zalravia.map.practice.YQPracticeStudyAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Must be attached to a YQQuestionMissionMapActivity, because onAttach casts the context to that
 * type. The widget fields stay null when the map is missing, since bindViews returns before
 * touching them.
 */
public class YQQuestionPracticeTypeFragment extends YQBaseFragment implements View.OnClickListener {

    /**
     * The three ints are stored under the keys onCreate reads back. A practiceType of 0 makes the
     * tab objective; any other value makes it subjective.
     */
    public static YQQuestionPracticeTypeFragment newInstance(int practiceType, int missionId, int questionIndex) {

        Bundle args = new Bundle();
        args.putInt("INTENT_PRACTICE_TYPE", practiceType);
        args.putInt("MISSION_ID", missionId);
        args.putInt("QUESTION_INDEX", questionIndex);

        YQQuestionPracticeTypeFragment fragment = new YQQuestionPracticeTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View contentView;
    private View emptyView;

    private YQQuestionMissionMapActivity activity;
    private YQPracticeStudyAdapter adapter;

    /**
     * Picks which counts refreshStats reads and which chapter set is loaded. The chapter call
     * passes !isObjective, so false there means the objective set.
     */
    private boolean isObjective = false;
    private YQMap missionMap;
    private YQMapPracticeModel practiceModel;

    private LinearLayout correctLayout;
    private TextView totalText;
    private TextView finishText;
    private TextView correctPercentText;
    private View divideLine;
    private TextView vipText;

    private RelativeLayout noScannerLayout;
    private RelativeLayout noNetLayout;
    private RelativeLayout randomExerciseLayout;
    private View headerView;

    private int questionIndex = 0;
    /**
     * Used both as the analytics page parameter and as the extra for the random exercise route.
     */
    private int missionId = 0;
    /**
     * The first initView pass attaches sub-item lists, collapses every node and creates the
     * adapter. Later passes only renumber positions, so the user's expansion state survives a
     * model update.
     */
    private boolean initialized = false;
    private YQFullRecyclerView recyclerView;

    /**
     * Last drawn values, used as animation start points. A finishValue or correctValue of 0 means
     * the next update sets the text directly, without animating.
     */
    private float progressValue = 0.0f;
    private int finishValue = 0;
    private int correctValue = 0;
    private YQLineNumberProgressView progressBar;
    private TextView progressNumberText;
    private CountDownHelper guideDialog;
    private Disposable subscription;

    /**
     * The notify call is posted to the Handler of the calling thread, so it runs after the current
     * message finishes. It is used from the RxBus event callback.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * When the previous value is 0 the text jumps straight to end. Otherwise it counts from start
     * to end over one second, truncating each frame, for example 40 to 75. end is stored either
     * way, so the next call animates from it.
     */
    private void updateCorrectPercent(int start, int end) {


        if (correctValue == 0) {
            correctPercentText.setText(end + "");

        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float value = (float) animation.getAnimatedValue();
                    correctPercentText.setText(((int) value) + "");
                }
            });
            valueAnimator.start();
        }

        correctValue = end;

    }

    /**
     * Worked example: total 50, finish 5, correct count 4 gives a correct percent of min(100, 400
     * / 5) = 80 and progress 5 / 50 * 100 = 10. With finish 20, progress is 40.
     */
    private void updateProgress(int total, int finish) {
        String s = getString(R.string.error_count, total);
        // Enlarges the first N characters of the formatted string 2x, where N is the digit count
        // of total, e.g. two characters for 50.
        Spanned style = SpanUtils.getInstance().buildSizeSpan(hostContext, s, 0, String.valueOf(total).length(), 2.0f);
        totalText.setText(style);
        updateFinishCount((float) finishValue, (float) finish);
        // Integer division truncates, e.g. 2 correct out of 3 gives 66. The cap keeps the value at
        // 100 if the correct count exceeds finish, and a finish of 0 yields 0 rather than dividing
        // by zero.
        int correctPercent = finish != 0 ? Math.min(100, (practiceModel.getCorrectCount() * 100 / finish)) : 0;
        updateCorrectPercent(correctValue, correctPercent);

        float progress = finish != 0 ? ((float) finish / total * 100.0f) : 0.f;
        // Below 12 percent, the bar is drawn at a fixed 12 with its own text hidden, and the real
        // floored value (e.g. "10%") goes to the separate label. progressValue is not updated
        // here, so a later animation starts from the last animated value.
        if (progress < 12) {
            int count = (int) Math.floor(progress);
            progressNumberText.setText(count + "%");
            progressNumberText.setVisibility(View.VISIBLE);
            progressBar.setTextShow(false);
            progressBar.setProgress(12.0);
        } else {
            progressNumberText.setVisibility(View.GONE);
            progressBar.setTextShow(true);
            animateProgressBar(progressBar, progressValue, progress);
        }
    }

    /**
     * Same rule as updateCorrectPercent. A previous value of 0 sets the text at once, otherwise
     * the count runs over one second. The new count is stored as an int.
     */
    private void updateFinishCount(float start, float end) {


        if (finishValue == 0) {
            finishText.setText(((int) end) + "");

        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float value = (float) animation.getAnimatedValue();
                    finishText.setText(((int) value) + "");
                }
            });
            valueAnimator.start();
        }

        finishValue = (int) end;

    }

    /**
     * Returns at once when the preference flag is already set. Otherwise it builds a 3.5-second
     * CountDownHelper whose finish callback sets that flag and closes all dialogs.
     * unsubscribeEvents cancels it.
     */
    private void showGuideIfNeeded() {
        if (hasShownGuide()) return;
        guideDialog = new CountDownHelper();
        guideDialog.setDuration(3.5f);
        guideDialog.setListener(new CountDownHelper.GuideDialogListener() {
            @Override
            public void onFinish() {
                //展示完毕后保存值，不需要重复显示这个弹出框
                PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_SHOW_PRATCIE", true);
                DialogManager.getInstance().dismissAll();
            }
        });
    }

    /**
     * Runs for two seconds. progressValue is written on every frame, so an animation started
     * mid-way begins from the value last drawn rather than from the old target.
     */
    private void animateProgressBar(final YQLineNumberProgressView progressBar, float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressBar.setProgress(value);
                progressValue = value;
            }
        });
        valueAnimator.start();
    }

    /**
     * Returns early when bindViews did not run, because the map was null. Otherwise it sets
     * empty-state visibility, rebuilds the tree positions, and finishes by notifying the adapter
     * and refreshing the statistics.
     */
    private void initView() {
        if (noNetLayout == null || noScannerLayout == null || randomExerciseLayout == null) {
            return;
        }
        YQUtils.getInstance().setStatusBarHeight(isObjective ? 0 : 1);
        // When online, the empty-state layout shows if there are no chapters for this type, the
        // model is null, or this type's total is 0. When offline, only the no-network layout
        // shows; the list's visibility is left as it was.
        if (NetworkUtils.isConnected()) {
            noNetLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (missionMap.getExerciseChapters(!isObjective).size() == 0) {
                noScannerLayout.setVisibility(View.VISIBLE);
            } else if (practiceModel != null && ((isObjective && practiceModel.getTotalCount() > 0) || (!isObjective && practiceModel.getSubjectiveTotalCount() > 0))) {
                noScannerLayout.setVisibility(View.GONE);
            } else {
                noScannerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            noScannerLayout.setVisibility(View.GONE);
        }
        // Shown only on the objective tab when the map's module list contains 1. Nothing here
        // hides it again, so once shown it stays visible on later passes.
        if (missionMap.getMetaData().getModule() != null && missionMap.getMetaData().getModule().contains(1) && isObjective)
            randomExerciseLayout.setVisibility(View.VISIBLE);

        // Each node records its path, e.g. the third study card under the second type of the first
        // level in chapter 0 gets positions (0, 0, 1, 2). Levels store their chapter index as
        // their first position.
        List<YQChapter> chapters = missionMap.getExerciseChapters(!isObjective);
        // Any exception during the walk is printed and ends the walk, but adapter setup below
        // still runs.
        try {
            for (int i = 0; i < chapters.size(); i++) {
                chapters.get(i).setLevelFirstPos(i);
                if (!initialized) {
                    chapters.get(i).setSubItems(chapters.get(i).getExerciseLevels(!isObjective));
                    chapters.get(i).setExpanded(false);
                }
                for (int j = 0; j < chapters.get(i).getExerciseLevels(!isObjective).size(); j++) {
                    YQLevel level = chapters.get(i).getExerciseLevels(!isObjective).get(j);
                    level.setLevelFirstPos(i);
                    level.setLevelSecondPos(j);
                    // Type entries whose type equals this exact string are removed on every pass,
                    // before the list is handed to the level as sub-items.
                    Iterator<YQExerciseQuestionStats.Stats.TypeStats> iterator = level.getExercises(!isObjective).iterator();
                    while (iterator.hasNext()) {
                        YQExerciseQuestionStats.Stats.TypeStats next = iterator.next();
                        if (next.getType().equals("\u7b80\u7b54\u586b\u7a7a")) {
                            iterator.remove();
                        }
                    }
                    if (!initialized) {
                        level.setSubItems(level.getExercises(!isObjective));
                        level.setExpanded(false);
                    }
                    for (int k = 0; k < level.getExercises(!isObjective).size(); k++) {
                        YQExerciseQuestionStats.Stats.TypeStats typeStats = level.getExercises(!isObjective).get(k);
                        typeStats.setLevelFirstPos(i);
                        typeStats.setLevelSecondPos(j);
                        typeStats.setLevelThirdPos(k);
                        if (!initialized) {
                            // The conditional yields the study list itself, including null when
                            // there is none, so a type may have no children.
                            typeStats.setSubItems(typeStats.getStudyList(!isObjective) != null ? typeStats.getStudyList(!isObjective) : null);
                            typeStats.setExpanded(false);
                        }
                        if (typeStats.getStudyList(!isObjective) != null) {
                            for (int m = 0; m < typeStats.getStudyList(!isObjective).size(); m++) {
                                YQStudyCardBean cardBean = typeStats.getStudyList(!isObjective).get(m);
                                cardBean.setLevelFirstPos(i);
                                cardBean.setLevelSecondPos(j);
                                cardBean.setLevelThirdPos(k);
                                cardBean.setLevelFourPos(m);
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is created once from the first pass's chapter list. Later passes keep it and
        // only ask it to redraw.
        if (!initialized) {

            adapter = new YQPracticeStudyAdapter(chapters, activity, missionMap, !isObjective);
            recyclerView.setAdapter(adapter);
        }
        initialized = true;
        adapter.notifyDataSetChanged();
        refreshStats();
    }

    /**
     * Header widgets come from contentView and the empty-state widgets from the separately
     * inflated emptyView. Nothing is bound when the map is null, which is the guard initView
     * relies on.
     */
    private void bindViews() {
        if (missionMap == null) {
            return;
        }
        headerView = contentView.findViewById(R.id.ll_question_practice_header);
        correctLayout = headerView.findViewById(R.id.ll_correct);
        totalText = headerView.findViewById(R.id.tv_total);
        finishText = headerView.findViewById(R.id.tv_finish);
        correctPercentText = headerView.findViewById(R.id.tv_correct_percent);
        divideLine = headerView.findViewById(R.id.divide_line_2);
        progressBar = headerView.findViewById(R.id.question_progress_bar);
        progressNumberText = headerView.findViewById(R.id.tv_question_progress_number);
        randomExerciseLayout = headerView.findViewById(R.id.rl_random_exercise);
        TextView title = headerView.findViewById(R.id.tv_random_exercise);
        // The entry title follows the same A/B flag that onClick uses to choose between loading
        // random questions and opening the random exercise screen.
        title.setText(!YQUtils.getInstance().isRandomExerciseAb() ? R.string.question_random_practice : R.string.knowledge_point);
        vipText = headerView.findViewById(R.id.tv_vip);
        // The VIP label stays visible only when the map's exam equals this exact string. Its click
        // listener is set in both cases.
        if (!TextUtils.equals(missionMap.getExam(), "\u6559\u5e08\u8d44\u683c\u8bc1")) {
            vipText.setVisibility(View.GONE);
        }
        vipText.setOnClickListener(this);
        noScannerLayout = emptyView.findViewById(R.id.rl_no_scanner);
        noNetLayout = emptyView.findViewById(R.id.rl_no_net);
        TextView noScannerTv = emptyView.findViewById(R.id.tv_empty_desc);
        // The empty-state text depends on the tab type, so each tab explains its own missing
        // questions.
        String emptyDesc = isObjective ? activity.getResources().getString(R.string.no_object_questions) : activity.getResources().getString(R.string.no_subjective_questions);
        noScannerTv.setText(emptyDesc);
        recyclerView = contentView.findViewById(R.id.exercise_list_view);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.bg_tab_pattern_practice, typedValue, true);
        emptyView.findViewById(R.id.button_reload).setOnClickListener(this);
        randomExerciseLayout.setOnClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }


    /**
     * Reports a page view, shows loading, then requests questions with an empty list, two nulls
     * and mode 2. Exceptions thrown while issuing the request are printed and swallowed.
     */
    private void loadRandomQuestions() {
        trackPageView();
        showLoading();
        try {
            Injection.provideMapLevelRepository().getQuestionLevelQuery(missionMap, new ArrayList<>(), null, null, 2, new YQMapLevelDataSource.GetQuestionQueryCallback() {
                @Override
                public void onDataNotAvailable(RequestError error) {
                    // When the device is still online, the error goes to handleRequestError. When
                    // offline, loading is hidden here and a no-network toast is shown.
                    if (NetworkUtils.isConnected())
                        handleRequestError(error);
                    else {
                        hideLoading();
                        showToast(R.string.no_network_message);
                    }
                }

                @Override
                public void onQuestionQueryLoaded(YQQuestionQueryModel model) {
                    hideLoading();
                    if (NetworkUtils.isConnected()) {
                        // The questions are stored in the shared MissionDataManager before
                        // navigating, so the opened screen can read them from there.
                        MissionDataManager.getInstance().setQuestions(model.getQuestions());
                        // Devices whose channel is in the user's channel list go to one of two
                        // challenge routes chosen by useQuestionChallenge; all others go to the
                        // detail route. Every route gets the same forward tag, map id, random flag
                        // and submit id.
                        if (UserManager.getInstance().getChannelList().contains(DeviceInfoUtils.getChannel())) {
                            ARouter.getInstance()
                                    .build(useQuestionChallenge ? "/challenge/question" : "/challenge/civil_question")
                                    .withString("INTENT_FORWARD_TAG", "YQPracticeFragment")
                                    .withInt("MISSION_ID", missionMap.getId())
                                    .withBoolean("INTENT_IS_RANDOM_CHALLENGE", true)
                                    .withInt("INTENT_SUBMIT_ID", model.getSubmitId()).navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/challenge_detail/question")
                                    .withString("INTENT_FORWARD_TAG", "YQPracticeFragment")
                                    .withInt("MISSION_ID", missionMap.getId())
                                    .withBoolean("INTENT_IS_RANDOM_CHALLENGE", true)
                                    .withInt("INTENT_SUBMIT_ID", model.getSubmitId()).navigation();

                        }
                    } else {
                        showToast(R.string.no_network_message);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an error toast and finishes the host when the map is absent. onCreateView still
     * continues, and bindViews and initView then return early.
     */
    private void checkMissionValid() {
        if (missionMap == null) {
            showToast(R.string.unknown_error);
            activity.finish();
        }
    }

    /**
     * Does nothing when the model is null. finished is capped at total, e.g. 55 finished out of 50
     * becomes 50. The correct-rate block and its divider show only on the objective tab.
     */
    private void refreshStats() {
        if (practiceModel != null) {
            int total = isObjective ? practiceModel.getTotalCount() : practiceModel.getSubjectiveTotalCount();
            int finished = isObjective ? practiceModel.getFinishCount() : practiceModel.getSubjectiveFinishCount();
            finished = finished > total ? total : finished;
            if (isObjective) {
                divideLine.setVisibility(View.VISIBLE);
                correctLayout.setVisibility(View.VISIBLE);
            } else {
                divideLine.setVisibility(View.GONE);
                correctLayout.setVisibility(View.GONE);
            }
            updateProgress(total, finished);
        }
    }


    private boolean hasShownGuide() {
        return PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_SHOW_PRATCIE", false);
    }

    /**
     * Receives every String on the bus but acts only on the hide-guide event. The subscription is
     * registered with DisposableHelper and disposed in unsubscribeEvents.
     */
    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        subscription = RxBus.getInstance().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if (event.equals("QUESTION_PRACTICE_HIDE_GUIDE")) {
                    refreshAdapter();
                }
            }
        });
        DisposableHelper.add(subscription);
    }

    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        DisposableHelper.dispose(subscription);
        if (guideDialog != null)
            guideDialog.cancel();
    }

    /**
     * The model must be set before initView, which reads it. If views are not yet bound, initView
     * returns early and the stored model is used by the initView call in onCreateView.
     */
    public void updateModel(YQMapPracticeModel practiceModel) {
        setPracticeModel(practiceModel);
        initView();
    }

    public void setPracticeModel(YQMapPracticeModel practiceModel) {
        this.practiceModel = practiceModel;
    }

    /**
     * Clears the shared selected index and last position to -1 on any result. Result code 101 also
     * lets the adapter update after practice, and the statistics are refreshed in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MissionDataManager.getInstance().setSelectedIndex(-1);
        MissionDataManager.getInstance().setLastPosition(-1);
        if (resultCode == 101) {
            if (adapter != null) {
                adapter.updateAfterPractice();
            }
        }

        refreshStats();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host.
        activity = (YQQuestionMissionMapActivity) context;
    }

    /**
     * The random entry is tracked before branching. rl_guide does nothing, reload delegates to the
     * host activity, and the VIP label reports event 205 before opening the mission type screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_random_exercise:
                trackRandomExerciseClick();
                if (!YQUtils.getInstance().isRandomExerciseAb()) {
                    loadRandomQuestions();
                } else {
                    ARouter.getInstance().build("/exercise/random_exercise")
                            .withInt("MISSION_ID", missionId)
                            .navigation();
                }
                break;
            case R.id.rl_guide:
                break;
            case R.id.button_reload:
                activity.refreshData();
                break;
            case R.id.tv_vip:
                AnalyticsReporter.reportEvent(205, getBaseParams());
                ARouter.getInstance().build("/mission/type")
                        .withString("INTENT_FORWARD_TAG", "YQPracticeFragment")
                        .withString("ENTRY_TYPE", getString(R.string.teacher_certification))
                        .withString("INTENT_EXAM_TYPE_ARR", getString(R.string.written))
                        .withBoolean("INTENT_SHOW_RECITE", true)
                        .withInt("MISSION_TYPE_FROM_TYPE", 1)
                        .navigation(activity);
                break;

        }
    }

    /**
     * A practice type of 0 (the default) means objective. The map is taken from the shared manager
     * only when arguments exist.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("QUESTION_INDEX", 0);
            isObjective = getArguments().getInt("INTENT_PRACTICE_TYPE", 0) == 0;
            missionId = getArguments().getInt("MISSION_ID", 0);
            putPageParam("map_id", missionId);
            missionMap = MissionDataManager.getInstance().getMap();
        }
    }

    /**
     * Order matters: the validity check and view binding come first, then a saved model replaces
     * any model set earlier, and only then does initView read it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_question_type_practice, container, false);
        emptyView = inflater.inflate(R.layout.empty_mission_view_fail, container, false);
        checkMissionValid();
        bindViews();
        if (savedInstanceState != null) {
            practiceModel = savedInstanceState.getParcelable("MAP_PRACTICE_MODEL");
        }
        initView();
        return contentView;
    }

    /**
     * Resets the shared selection state, the same reset that onActivityResult does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MissionDataManager.getInstance().setSelectedIndex(-1);
        MissionDataManager.getInstance().setLastPosition(-1);
    }

    /**
     * The adapter refreshes its own state and redraws on each resume, if it has been created.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.refreshState();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Saves the current model, which may be null, for onCreateView to restore.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("MAP_PRACTICE_MODEL", practiceModel);
    }


    /**
     * Searches the chapter list that initView uses for the objective tab, whatever this fragment's
     * type. A match expands that chapter after 200 ms. The level id and position are stored in the
     * shared manager even when no chapter matches.
     */
    public void selectChapter(int levelId, int position) {
        YQMap missionMap = this.missionMap;
        List<YQChapter> chapters = missionMap.getExerciseChapters(false);
        for (int i = 0; i < chapters.size(); i++) {
            if (levelId == chapters.get(i).getId()) {
                final int index = i;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((YQPracticeStudyAdapter) recyclerView.getAdapter()).expand(index);
                    }
                }, 200);
                break;
            }
        }
        MissionDataManager.getInstance().setSelectedIndex(levelId);
        MissionDataManager.getInstance().setLastPosition(position);
    }

    /**
     * Reports event 201 with the base parameters plus tab_index 6.
     */
    public void trackPageView() {
        Map<String, String> map = getBaseParams();
        map.put("tab_index", String.valueOf(6));
        AnalyticsReporter.reportEvent(201, map);
    }

    /**
     * Adds the random-exercise A/B value from preferences, defaulting to 0, then reports event
     * 204.
     */
    public void trackRandomExerciseClick() {
        Map<String, String> map = getBaseParams();
        map.put("random_exercise_ab_test", String.valueOf(PreferenceUtils.getInstance().getInt("KEY_AB_TEST_RANDOM_EXECISE", 0)));
        AnalyticsReporter.reportEvent(204, map);
    }

    /**
     * Each time the tab becomes visible, it checks whether the guide countdown should be built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            showGuideIfNeeded();
        }
    }

    /**
     * Divides with BigDecimal, rounding half up to two decimals, then scales by 100. For example
     * 1/4 gives 0.25, so 25, and 1/8 gives 0.13, so 13. A total of 0 throws inside the try and
     * returns 0.
     */
    public int calculatePercent(int finished, int total) {
        double percent = 0.d;
        try {
            percent = (new BigDecimal(Integer.toString(finished)).divide(new BigDecimal(Integer.toString(total)), 2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (int) (percent * 100);
    }

}
