/*
 * Runs a timed mock exam in two phases on a ViewPager of questions. First comes an answering phase
 * over every question. Then comes a scoring phase over the subjective questions alone, entered
 * from the answer sheet's success result or after a submit when a scoring length is set. Answers
 * and scores come from page scripts through the WebChromeClient built here, update the shared
 * question objects and stored answer records, and usually move the pager on. A one-second Timer
 * posts ticks to ExamHandler on the main thread, which counts remainingTime down and submits at
 * zero, while lastTimestamp charges elapsed time to questions as pages change, answers arrive or
 * the sheet opens.
 */
package com.zalravia.mock.view;

import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.dialog.YQDraftDialog;
import com.zalravia.base.manager.DialogManager;
import com.zalravia.base.media.PlaybackController;
import com.zalravia.base.utils.AnswerStateManager;
import com.zalravia.base.utils.AppConstants;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.SpanUtils;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.view.DialogHost;
import com.zalravia.database.dao.AnswerRecorder;
import com.zalravia.database.dao.DoubtStore;
import com.zalravia.storage.local.AnswerRepository;
import com.zalravia.storage.local.DraftManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.activitys.api.YQMockSubmitModel;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.mock.adapter.YQMockExamPagerAdapter;
import com.zalravia.mock.dialog.YQExamTutorialDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Reached by ARouter at this path; onCreate expects the question list and timing values as intent
 * extras and finishes at once when the list is empty.
 */
@Route(path = "/mock/exam")
public class YQMockExamActivity
        extends YQMockBaseActivity
        implements DialogHost.DialogCallback, ViewPager.OnPageChangeListener {

    /**
     * Index of the selected page, set by onPageSelected; it indexes subjectiveQuestions once
     * timeUpSubmitted is set and questions before that.
     */
    private int currentPosition;
    /**
     * Reads the doubt flag for the current question from DoubtStore. With updateDatabase false it
     * only repaints the icon and copies the flag onto the question; with true it toggles the
     * stored flag, shows a toast and sets the icon for the new state.
     */
    private void updateDoubtSign(boolean updateDatabase) {
        if (currentPosition < 0) {
            return;
        }

        // These two guards keep currentPosition inside whichever list is active; an index left
        // over after the lists swap just leaves the icon unchanged.
        if (timeUpSubmitted && (subjectiveQuestions == null || subjectiveQuestions.size() <= currentPosition)) {
            return;
        }

        if (timeUpSubmitted == false && (questions == null || questions.size() <= currentPosition)) {
            return;
        }

        YQQuestion question = timeUpSubmitted ? subjectiveQuestions.get(currentPosition) : questions.get(currentPosition);
        boolean signed = DoubtStore.getInstance().isDoubt(examId, question.getId());
        if (!updateDatabase) {
            if (signed) {
                ThemeAttrResolver.getInstance().setImageAttr(this, doubtSignButton, R.attr.act_doubt_signed_exam);
            } else {
                ThemeAttrResolver.getInstance().setImageAttr(this, doubtSignButton, R.attr.act_doubt_unsign_exam);
            }
        }
        question.setHasDoubt(signed);
        // Toggle: a signed question is unmarked and an unsigned one is marked, so the icon chosen
        // is the opposite of the state just read.
        if (updateDatabase) {
            String toast;
            int iconId = R.attr.act_doubt_signed_exam;
            if (signed) {
                toast = getString(R.string.doubt_sign_failure);
                iconId = R.attr.act_doubt_unsign_exam;
            } else {
                toast = getString(R.string.doubt_sign_success);
            }
            showToast(toast);
            ThemeAttrResolver.getInstance().setImageAttr(this, doubtSignButton, iconId);
            if (signed) {
                DoubtStore.getInstance().removeDoubt(examId, question.getId());
                question.setHasDoubt(false);
            } else {
                DoubtStore.getInstance().addDoubt(examId, question.getId());
                question.setHasDoubt(true);
            }
        }
    }

    /**
     * Interval in milliseconds at which autoRefreshTask collects the answer of a shown subjective
     * question.
     */
    private static final int AUTO_REFRESH_DELAY_MS = 10 * 1000;
    /**
     * Matches ViewPager.SCROLL_STATE_DRAGGING (1), compared in onPageScrollStateChanged.
     */
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    private Timer timer;
    private TimerTickTask timerTask;
    private String titleName;
    private int examId, startIndex, groupId;
    /**
     * All questions in exam order; the same objects also sit in subjectiveQuestions, and this list
     * is what a submit sends.
     */
    private ArrayList<YQQuestion> questions;
    /**
     * Subjective questions only, in exam order; the pager shows this list during the scoring
     * phase.
     */
    private ArrayList<YQQuestion> subjectiveQuestions;
    private ViewPager examPager;
    /**
     * Page count of the list now in the pager; goToNextQuestion and onPageScrolled treat
     * questionCount - 1 as the last page.
     */
    private int questionCount;
    /**
     * Set by enterSubjectivePhase; true means the scoring phase, where results from the pages are
     * scores of subjective questions.
     */
    private boolean subjectiveFinished;
    String pageText;
    /**
     * Set before an answer is collected without the user asking (autosave or drag start);
     * advanceAfterAnswer clears it and skips moving the pager for a subjective question.
     */
    private boolean awaitingSubjective = false;
    private int scrollState;
    private Handler timerHandler, autoRefreshHandler, hideHintHandler;
    /**
     * Offset pixels from the previous onPageScrolled call, compared with the next one to tell the
     * drag direction.
     */
    private int lastPositionOffsetPixels = -1;
    /**
     * True when offset pixels grew since the last scroll callback, meaning a move toward the next
     * page; accumulateAnswerTime uses it to pick the page just left.
     */
    private boolean scrollingRight = true;
    private static final int DEFAULT_VALUE = 0;
    /**
     * Gates time charging on page change; each scroll state change enables it unless
     * timeUpSubmitted, and opening or jumping from the answer sheet disables it.
     */
    private boolean accumulateTimeEnabled = false;
    /**
     * Set when the countdown hits zero or the sheet returns RESULT_OK; it stops page refresh,
     * autosave and time charging in onPageSelected and makes updateDoubtSign read
     * subjectiveQuestions.
     */
    private boolean timeUpSubmitted = false;
    /**
     * True while the answer sheet is open after saveOrSubmit(false); it blocks opening the sheet
     * again and keeps saveOrSubmit(true) from sending. Cleared by the sheet's results and by
     * enterSubjectivePhase.
     */
    private boolean submitting;
    /**
     * Set when the user asks for the sheet (button or drag past the last page) and cleared in
     * onActivityResult; while set, an answer for a subjective question opens the sheet instead of
     * advancing.
     */
    private boolean answerSheetOpen;
    /**
     * Server time in seconds at which the current charge started; every charge adds now minus this
     * to a question, then resets it to now.
     */
    private long lastTimestamp;
    private ImageButton doubtSignButton;
    private RelativeLayout newTopicLayout;
    private Button newTopicButton;
    private AnswerRepository subjectiveRecorder;
    private YQMockExamPagerAdapter pagerAdapter;
    private YQDraftDialog draftDialog;

    public int pageLimit = DEFAULT_VALUE;

    private TextView titleView;

    /**
     * Seconds left in the answering phase at launch, from LEFT_TIME; the base for time used on
     * submit.
     */
    private long leftTime;

    /**
     * Answering-phase time used, taken from the sheet's use_time or set to leftTime on time-out;
     * sent as use time by a scoring-phase submit.
     */
    private long answerUseTime;
    /**
     * Countdown in seconds shown in the title; ExamHandler decrements it each tick, so it reaches
     * -1 after the zero tick. onTimeUpdate can overwrite it.
     */
    private long remainingTime;
    /**
     * Countdown length for the scoring phase, starting as SCORE_LENGTH; enterSubjectivePhase
     * copies it into remainingTime.
     */
    private long objectiveTimeLeft;
    private AnswerRecorder answerRecorder;
    private GifImageView doubtSignImage;

    /**
     * One-element holders for params built in onCreate: centered below titleTopMargin, filling the
     * parent below titleBlockHeight, and a block one title height tall.
     */
    public RelativeLayout.LayoutParams[] centerLayoutParams = new RelativeLayout.LayoutParams[1];
    public RelativeLayout.LayoutParams[] topLayoutParams = new RelativeLayout.LayoutParams[1];
    public RelativeLayout.LayoutParams[] fillLayoutParams = new RelativeLayout.LayoutParams[1];

    /**
     * The prompt's default value carries a JSON object with correct, user_score, answer and id.
     * Missing keys read as 0, NaN or an empty string through the opt getters, and text that is not
     * JSON is logged and ignored. In the scoring phase the pair goes to onSubjectiveScored,
     * otherwise all four go to onObjectiveAnswered.
     */
    public WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                try {
                    JSONObject object = new JSONObject(defaultValue);
                    int correct = object.optInt("correct");
                    double userScore = object.optDouble("user_score");
                    String answer = object.optString("answer");
                    int id = object.optInt("id");
                    if(subjectiveFinished){
                        onSubjectiveScored(correct,userScore);
                    }else{
                        onObjectiveAnswered(id,answer,correct,userScore);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cancelling and returning true consumes the prompt, so no dialog appears and the
                // script's prompt call gets null.
                result.cancel();
                return true;
            }
        };
    }

    /**
     * Autosave loop for an unscored subjective question: flags the collection as not user-asked,
     * asks the adapter for the current page's answer and reposts itself every 10 seconds until
     * removed.
     */
    Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            awaitingSubjective = true;
            pagerAdapter.collectAnswer(examPager.getCurrentItem());
            autoRefreshHandler.postDelayed(this, AUTO_REFRESH_DELAY_MS);
        }
    };

    /**
     * Hides the doubt hint animation; posted 3 seconds after showDoubtHintOnce shows it.
     */
    Runnable hideDoubtHintTask = new Runnable() {
        @Override public void run() {
            doubtSignImage.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for the whole exam.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.addPageParam("page_id", 3900);
        setContentView(R.layout.activity_mock_exam);
        initTitleBar();
        initBaseViews();
        {
            RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams fillLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            int centerY = AppConstants.titleBlockHeight;
            centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            centerLayoutParams.topMargin = AppConstants.titleTopMargin;
            topLayoutParams.topMargin = centerY;
            fillLayoutParams.height = centerY;
            this.centerLayoutParams[0] = centerLayoutParams;
            this.topLayoutParams[0] = topLayoutParams;
            this.fillLayoutParams[0] = fillLayoutParams;
        }

        startIndex = getIntent().getIntExtra("CURRENT_INDEX", 0);
        examId = getIntent().getIntExtra("INTENT_EXAM_ID", 0);
        groupId = getIntent().getIntExtra("GROUP_ID", 0);
        titleName = getIntent().getStringExtra("TITLE_NAME");
        scoreLength = getIntent().getIntExtra("SCORE_LENGTH", 0);
        answerLength = getIntent().getIntExtra("ANSWER_LENGTH", 0);
        leftTime = getIntent().getLongExtra("LEFT_TIME", 0);
        // Example: startTime 1000, answerLength 3600 and scoreLength 600 give answerEndTime 4600
        // and scoreEndTime 5200.
        answerEndTime = startTime + answerLength;
        scoreEndTime = startTime + answerLength + scoreLength;
        // The scoring countdown starts as the full scoring length; onTimeUpdate may replace it
        // before enterSubjectivePhase uses it.
        objectiveTimeLeft = scoreLength;
        remainingTime = leftTime;

        // Time charging starts from now for the first page shown.
        lastTimestamp = DateTimeUtils.getInstance().getServerTimeSeconds();
        titleView = (TextView) findViewById(R.id.text_title);

        // Created on the main thread, so ticks posted from the Timer thread run there.
        timerHandler = new ExamHandler(this);
        autoRefreshHandler = new Handler();

        answerRecorder = new AnswerRecorder();

        addPageParam("mock_id", examId);

        // Must run before the size check below, which reads questions.
        loadQuestions();

        if (questions.size() == 0) {
            showToast(R.string.unknown_error);
            finish();
        } else {
            init();
        }
    }

    /**
     * Stops the countdown, autosave and any pending page advance or tick so none runs on a
     * finished activity.
     */
    @Override protected void onDestroy() {
        if (draftDialog != null && draftDialog.isShowing()){
            draftDialog.dismiss();
            draftDialog = null;
        }
        cancelTimer();
        autoRefreshHandler.removeCallbacks(autoRefreshTask);
        // Passing null removes every pending message, both advance (0) and tick (1).
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Finds the question an answer belongs to by id, falling back to the question on the current
     * page when no id matches.
     */
    private YQQuestion findQuestionById(long questionId) {
        for (YQQuestion question : questions) {
            if (question.getId() == questionId) return question;
        }
        return questions.get(examPager.getCurrentItem());
    }

    /**
     * Holds the activity weakly so queued messages don't keep a finished activity alive. Message 0
     * advances the pager; message 1 is a timer tick.
     */
    private static class ExamHandler extends Handler {
        WeakReference<YQMockExamActivity> activityRef;

        ExamHandler(YQMockExamActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Advances to arg1 only if the pager still shows arg1 - 1, so a page
                        // change during the 100 ms delay drops the jump.
                        if (activityRef.get().examPager.getCurrentItem() == msg.arg1 - 1) {
                            activityRef.get().examPager.setCurrentItem(msg.arg1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // followSchedule comes from the base class and runs on every tick before the
                    // zero check.
                    activityRef.get().followSchedule();
                    // Zero tick: the phase is over, so submit, record the whole leftTime as used
                    // and stop the Timer. saveOrSubmit sees remainingTime 0 here, so leftTime 3600
                    // gives useTime 3600.
                    if (activityRef.get().remainingTime == 0) {
                        activityRef.get().timeUpSubmitted = true;
                        // time out submit
                        activityRef.get().saveOrSubmit(true);
                        activityRef.get().answerUseTime = activityRef.get().leftTime;
                        activityRef.get().cancelTimer();
                    } else {
                        String strTime = SpanUtils.getInstance().formatTime(activityRef.get().remainingTime);
                        activityRef.get().titleView.setText(strTime);

                    }
                    // Decrements after display, so the title shows each value from the start down
                    // to 1 and the zero tick submits instead of showing 0.
                    activityRef.get().remainingTime--;
                    break;
            }
        }
    }

    /**
     * Timer-thread task that only posts tick message 1, keeping all countdown work on the main
     * thread.
     */
    private class TimerTickTask extends TimerTask {
        @Override
        public void run() {
            timerHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Nulling timer makes the next startTimer build a new Timer, since a cancelled java.util.Timer
     * cannot schedule again.
     */
    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onClick(View v) {
        // Rapid repeat clicks are ignored through isFastClick.
        if (isFastClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.sheet) {
            answerSheetOpen = true;
            // Stops autosave so no scheduled collection runs while the sheet is being requested.
            autoRefreshHandler.removeCallbacks(autoRefreshTask);
            pagerAdapter.collectAnswer(examPager.getCurrentItem());
            // Picks the question from the list the pager shows, chosen by subjectiveFinished.
            YQQuestion question = (subjectiveFinished ? subjectiveQuestions : questions).get(examPager.getCurrentItem());

            // Objective answers are already recorded, so the sheet opens at once, as it does while
            // scoring. For a subjective page, opening waits for onObjectiveAnswered.
            if (!submitting && (subjectiveFinished || !question.isSubjective())) {
                saveOrSubmit(false);
            }
        } else if (id == R.id.doubt_sign) {
            updateDoubtSign(true);
        } else if (id == R.id.btn_challenge_new_topic) {
            refreshNewTopic();
        } else if (id == R.id.draft_paper) {
            if (draftDialog == null || !draftDialog.isShowing()) {
                draftDialog = new YQDraftDialog(YQMockExamActivity.this);
                // Drafts are keyed by question id within a per-exam type, the same type that
                // onBackPressed and saveOrSubmit delete.
                draftDialog.setDraft(String.valueOf(questions.get(currentPosition).getId()), "DRAFT_TYPE_MOCK" + examId);
                draftDialog.showDraft();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        answerSheetOpen = false;
        switch (requestCode) {
            // Request code 9 is the answer sheet opened by openAnswerSheet.
            case 9:
                switch (resultCode) {
                    // The sheet reports the answering phase complete: record its use_time and
                    // switch to scoring.
                    case RESULT_OK:
                        timeUpSubmitted = true;
                        answerUseTime = data.getLongExtra("use_time", 0);
                        enterSubjectivePhase();
                        break;
                    // Result 3 jumps to the index the sheet returns; charging is off so the jump
                    // bills nothing, and submitting is cleared so the sheet can open again.
                    case 3:
                        accumulateTimeEnabled = false;
                        int index = data.getIntExtra("QUESTION_INDEX", -1);
                        if (pagerAdapter != null) {
                            pagerAdapter.refreshPage(index);
                        }
                        // Index -1 (extra missing) or beyond the pager's count skips the jump and
                        // the new-topic check, hiding the layer.
                        if (index >= 0 && index < pagerAdapter.getCount()) {
                            examPager.setCurrentItem(index, false);
                        }
                        submitting = false;
                        if (index >= 0 && index < pagerAdapter.getCount() && AnswerStateManager.getInstance().isNewTopic((subjectiveFinished ? subjectiveQuestions : questions).get(index))) {
                            showNewTopicLayer();
                        } else {
                            hideNewTopicLayer();
                        }
                        break;
                    // Result 4 stops the countdown and closes the exam.
                    case 4:
                        submitting = false;
                        if(timerTask != null) {
                            timerTask.cancel();
                            timerTask = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        finish();
                        break;
                    // Any other result, such as RESULT_CANCELED, only allows the sheet to open
                    // again.
                    default:
                        submitting = false;
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tutorial only the first time this preference key is seen; commitAllowingStateLoss
     * avoids an exception if activity state is already saved.
     */
    private void showTutorialIfNew() {
        boolean isNew = PreferenceUtils2.getInstance().isFirstTime("NEW_TO_EXAM");
        if (isNew) {
            String tag = "dialog";
            YQExamTutorialDialog dialog = new YQExamTutorialDialog();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(dialog, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    private void hideNewTopicLayer() {
        newTopicLayout.setVisibility(View.GONE);
    }

    /**
     * Reads questions from the intent, collects the subjective ones (same objects, same order) and
     * restores each doubt flag from DoubtStore for this exam.
     */
    private void loadQuestions() {
        questions = getIntent().getParcelableArrayListExtra("INTENT_EXAM_QUESTIONS");
        subjectiveQuestions = new ArrayList<>();
        subjectiveRecorder = new AnswerRepository();
        // Any exception in the loop is logged, leaving the lists as built so far.
        try{
            for (YQQuestion question : questions) {
                if (question.isSubjective())
                    subjectiveQuestions.add(question);
                question.setHasDoubt(DoubtStore.getInstance().isDoubt(examId, question.getId()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Back never closes the activity directly; it asks through a dialog. Once the countdown has
     * passed zero (remainingTime -1) it only cancels the pending hint hide.
     */
    @Override
    public void onBackPressed() {
        if (remainingTime >= 0){
            // Scoring phase: the dialog's listener submits the scores.
            if (subjectiveFinished) {
                showDialog(DEFAULT_VALUE, getString(R.string.submit_whatever_rate), R.string.exam_subject_finish, R.string.immediately_submit, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isFastClick()) {
                            showToast(R.string.fast_text);
                            return;
                        }
                        saveOrSubmit(true);
                    }
                });
            } else {
                // Answering phase: the listener gives up the exam, stopping the countdown and
                // deleting this exam's doubt marks, stored answers and drafts before finishing.
                showDialog(DEFAULT_VALUE, getString(R.string.quit_mock_exam), R.string.continue_answer, R.string.give_up_mock, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelTimer();
                        DoubtStore.getInstance().clearDoubts(examId);
                        new AnswerRecorder().clearAnswers(examId);
                        DraftManager.getInstance().deleteDrafts("DRAFT_TYPE_MOCK" + examId);
                        hideHintHandler.removeCallbacks(hideDoubtHintTask);
                        finish();
                    }
                });
            }
        }else {
            hideHintHandler.removeCallbacks(hideDoubtHintTask);
        }
    }

    private void initViews(){
        // Must exist before showDoubtHintOnce posts to it.
        hideHintHandler = new Handler();
        newTopicLayout = (RelativeLayout) findViewById(R.id.rl_challenge_new_topic);
        newTopicButton = (Button) findViewById(R.id.btn_challenge_new_topic);
        doubtSignImage = (GifImageView) findViewById(R.id.doubt_sign_image);
        doubtSignButton = (ImageButton) findViewById(R.id.doubt_sign);
        examPager = (ViewPager) findViewById(R.id.pager_mock_exam);
        pagerAdapter = new YQMockExamPagerAdapter(this, questions);
        examPager.setAdapter(pagerAdapter);
        examPager.addOnPageChangeListener(this);

        // Opens on the page from CURRENT_INDEX; 0 needs no call.
        if (startIndex > 0) {
            examPager.setCurrentItem(startIndex);
        }

        // Shows the new-topic layer if AnswerStateManager flags the starting question.
        if (AnswerStateManager.getInstance().isNewTopic(questions.get(examPager.getCurrentItem()))) {
            showNewTopicLayer();
        } else {
            hideNewTopicLayer();
        }

        updateDoubtSign(false);
        showDoubtHintOnce();
    }

    /**
     * Order matters: count pages, build views, show the tutorial, then start the countdown, whose
     * first tick runs at once.
     */
    private void init() {
        questionCount = questions.size();

        initViews();

        showTutorialIfNew();

        startTimer();
    }

    /**
     * Shows the doubt-sign animation only while the preference flag is unset, then sets it and
     * hides the animation after 3 seconds through hideDoubtHintTask.
     */
    private void showDoubtHintOnce() {
        boolean hasShownHint = PreferenceUtils2.getInstance().getBoolean("PREFERENCE_HAS_SHOW_DOUBT_SIGN", false);
        if (!hasShownHint) {
            // The layout's drawable must be a GifDrawable for the cast below.
            doubtSignImage.setVisibility(View.VISIBLE);
            ((GifDrawable) doubtSignImage.getDrawable()).start();
            hideHintHandler.postDelayed(hideDoubtHintTask, 3000L);
            PreferenceUtils2.getInstance().putBoolean("PREFERENCE_HAS_SHOW_DOUBT_SIGN", true);
        }
    }

    /**
     * Scoring-phase result for the page shown: stops playback, stores correct and score on the
     * subjective question and on the entry in questions with the same id, which is the submitted
     * list, then moves on.
     */
    private void onSubjectiveScored(int correct, double userScore) {
        PlaybackController.getInstance().stop();
        int position = examPager.getCurrentItem();
        YQQuestion question = subjectiveQuestions.get(position);
        question.setCorrect(correct);
        question.setUserScore(String.valueOf(userScore));
        for (YQQuestion obj : questions) {
            if (obj.getId() == question.getId()) {
                obj.setCorrect(correct);
                obj.setUserScore(String.valueOf(userScore));
            }
        }
        goToNextQuestion(position);
    }

    /**
     * Handles every answer of the answering phase, objective or subjective: charges time, stores
     * the result in memory and in answerRecorder, then opens the sheet or advances.
     */
    private void onObjectiveAnswered(long questionId, String answer, int correct, double userScore) {
        PlaybackController.getInstance().stop();

        int position = examPager.getCurrentItem();
        YQQuestion question = findQuestionById(questionId);

        // Example: lastTimestamp 500, now 545 and answerTime 10 give useTime 55, and the next
        // charge counts from 545.
        long useTime = DateTimeUtils.getInstance().getServerTimeSeconds() - lastTimestamp + question.getAnswerTime();
        question.setAnswerTime(useTime);
        lastTimestamp = DateTimeUtils.getInstance().getServerTimeSeconds();

        question.setCorrect(correct);
        question.setUserAnswer(answer);
        // Subjective questions get their score in the scoring phase, so only objective ones take
        // userScore here; answerRecorder stores it for both.
        if (!question.isSubjective()) {
            question.setUserScore(String.valueOf(userScore));
        }
        answerRecorder.saveAnswer(examId, question.getId(), answer, correct, String.valueOf(userScore), useTime);

        // The user asked for the sheet on a subjective page, so now that its answer is stored the
        // sheet opens instead of advancing.
        if (question.isSubjective()) {
            if (!submitting && answerSheetOpen) {
                saveOrSubmit(false);
                return;
            }
        }

        advanceAfterAnswer(question, position);
    }

    /**
     * Shows the new-topic layer with its continue button hidden.
     */
    private void showNewTopicLayer() {
        newTopicLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_challenge_new_topic_continue).setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Detects a drag past the last page: while dragging (state 1) at the edge, ViewPager
        // reports offset 0.
        if (position == questionCount - 1 && scrollState == 1 && positionOffset == 0f && !submitting) {
            // Scoring phase opens the sheet at once; answering phase collects the answer, and when
            // it returns through onObjectiveAnswered the sheet opens because answerSheetOpen is
            // set or the page is last.
            if (subjectiveFinished) {
                saveOrSubmit(false);
            } else {
                answerSheetOpen = true;
                autoRefreshHandler.removeCallbacks(autoRefreshTask);
                pagerAdapter.collectAnswer(examPager.getCurrentItem());
            }
        }

        // At rest the offset is 0 and carries no direction, so the last direction is kept.
        if (positionOffset != 0f) {
            scrollingRight = lastPositionOffsetPixels < positionOffsetPixels;
        }

        lastPositionOffsetPixels = positionOffsetPixels;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Each state change re-enables charging unless time is up, and a drag start collects the
        // page being left.
        accumulateTimeEnabled = !timeUpSubmitted;
        scrollState = state;
        if (state == SCROLL_STATE_DRAGGING) {
            // Set first so the answer collected from a subjective page does not trigger an extra
            // pager advance.
            awaitingSubjective = true;
            releaseCurrentPage();
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the doubt icon, page refresh, time charge, autosave and new-topic layer in step
        // with the selected page; exceptions are logged.
        try {
            currentPosition = index;
            updateDoubtSign(false);
            if (!timeUpSubmitted) {
                pagerAdapter.refreshPage(index);
                if (subjectiveFinished) {
                    accumulateAnswerTime(subjectiveQuestions, index);
                } else {
                    accumulateAnswerTime(questions, index);
                    // Any earlier autosave is removed before a new one may be posted, so at most
                    // one loop runs.
                    autoRefreshHandler.removeCallbacks(autoRefreshTask);
                    if (!subjectiveFinished && questions.get(index).isSubjective()) {
                        // Auto-saving runs only while an unscored subjective question is shown.
                        // Opening the sheet, dragging or changing page removes it.
                        autoRefreshHandler.postDelayed(autoRefreshTask, AUTO_REFRESH_DELAY_MS);
                    }
                }
            }
            if (AnswerStateManager.getInstance().isNewTopic((subjectiveFinished ? subjectiveQuestions : questions).get(index))) {
                showNewTopicLayer();
            } else {
                hideNewTopicLayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Charges elapsed time to the page just left: curItem - 1 after moving forward, curItem + 1
     * after moving back, and curItem itself where that page does not exist. Example: lastTimestamp
     * 100, now 130, stored answerTime 20 gives 50.
     */
    private void accumulateAnswerTime(ArrayList<YQQuestion> list, int curItem) {
        // Off right after the sheet opens or jumps, so those page changes charge nothing.
        if (accumulateTimeEnabled) {
            YQQuestion q;
            if (scrollingRight) {
                if (curItem == 0) {
                    q = list.get(curItem);
                } else {
                    q = list.get(curItem - 1);
                }
                Log.e("onPageScrolled", "--->left stroke");
            } else {
                if (curItem == list.size() - 1) {
                    q = list.get(curItem);
                } else {
                    q = list.get(curItem + 1);
                }
                Log.e("onPageScrolled", "--->right stroke");
            }

            // Charges q, the page left, not the newly selected one, then restarts from now.
            long useTime = DateTimeUtils.getInstance().getServerTimeSeconds() - lastTimestamp + q.getAnswerTime();
            q.setAnswerTime(useTime);
            lastTimestamp = DateTimeUtils.getInstance().getServerTimeSeconds();
        }
    }

    /**
     * Opens the answer sheet with request code 9 and the current timing and exam extras; the
     * result returns to onActivityResult. The list passed is the one the pager shows.
     */
    private void openAnswerSheet(ArrayList<YQQuestion> questions) {
        ARouter.getInstance().build("/explain/variety_answer_sheet")
                .withString("INTENT_FORWARD_TAG", "YQMockExamActivity")
                .withBoolean("IS_ANSWER_FINISHED", false)
                .withInt("FROM_TYPE", 13)
                .withBoolean("SUBJECTIVE_FINISHED", subjectiveFinished)
                .withLong("LEFT_TIME", remainingTime)
                .withLong("START_TIME", startTime)
                .withInt("SCORE_LENGTH", scoreLength)
                .withInt("ANSWER_LENGTH", answerLength)
                .withLong("ANSWER_LENGTH", answerLength)
                .withString("TITLE_NAME", titleName)
                .withInt("MOCK_GROUP_ID", groupId)
                .withLong("END_TIME", getIntent().getLongExtra("END_TIME",0))
                .withParcelableArrayList("INTENT_EXAM_QUESTIONS", questions)
                .withInt("MOCK_EXAM_ID", examId)
                .withString("INTENT_EXAM_NAME", getIntent().getStringExtra("INTENT_EXAM_NAME"))
                .withInt("ANSWER_LENTH", answerLength)
                .withLong("ANSWER_USETIME", answerUseTime)
                .navigation(this, 9);
    }

    /**
     * Opens the success screen and closes the exam.
     */
    private void navigateToSubmitSuccess() {
        hideHintHandler.removeCallbacks(hideDoubtHintTask);
        ARouter.getInstance().build("/mock/submit_success")
                .withString("INTENT_FORWARD_TAG", "YQMockExamActivity")
                .withInt("GROUP_ID", groupId)
                .withLong("END_TIME", getIntent().getLongExtra("END_TIME",0))
                .navigation();
        finish();
    }

    /**
     * Collects the current page's result before it is left: a score in the scoring phase,
     * otherwise the answer with autosave stopped.
     */
    private void releaseCurrentPage() {
        if (subjectiveFinished) {
            pagerAdapter.collectScore(examPager.getCurrentItem());
        } else {
            autoRefreshHandler.removeCallbacks(autoRefreshTask);
            pagerAdapter.collectAnswer(examPager.getCurrentItem());
        }
    }

    /**
     * With submit true, sends the questions and time used unless submitting is set, then stops the
     * countdown; with false, opens the answer sheet and sets submitting. Both first charge time to
     * the current question in the answering phase and end by deleting this exam's drafts.
     */
    private void saveOrSubmit(final boolean submit) {
        int position = examPager.getCurrentItem();
        if (!subjectiveFinished) {
            YQQuestion question = questions.get(position);
            long useTime = DateTimeUtils.getInstance().getServerTimeSeconds() - lastTimestamp + question.getAnswerTime();
            question.setAnswerTime(useTime);
            lastTimestamp = DateTimeUtils.getInstance().getServerTimeSeconds();
        }
        if (submit) {
            if (!submitting) {
                YQMockSubmitModel model = new YQMockSubmitModel();
                model.setExamId(examId);
                model.setGroupId(groupId);
                model.setQuestionList(questions);
                model.setSubjectiveFinished(subjectiveFinished ? 1 : 0);
                model.setTitleName(titleName);
                int useTime = 0;
                if (!subjectiveFinished) {
                    // Time used is leftTime minus what remains, or the whole leftTime once
                    // remaining is zero or less. Example: leftTime 3600 and remainingTime 600 give
                    // 3000; remainingTime 0 gives 3600.
                    useTime = Math.abs((int)(remainingTime <= 0 ? leftTime : (leftTime - remainingTime)));
                    model.setUseTime(useTime);
                } else {
                    // A scoring-phase submit reports answering-phase time from answerUseTime.
                    useTime = Math.abs((int)(answerUseTime));
                    model.setUseTime(useTime);
                }
                YQResponseCallback responseCallback = new YQResponseCallback() {
                    @Override
                    public void onSuccess() {
                        // Stored answers are cleared only after the server accepts.
                        answerRecorder.clearAnswers(examId);
                        DialogManager.getInstance().addEvent("MAP_FINISH_ONE_MOCK");
                        // An answering-phase submit with a nonzero scoring length moves on to
                        // scoring; otherwise the exam is done and the dialog leads to the success
                        // screen.
                        if(!subjectiveFinished && scoreLength != DEFAULT_VALUE){
                            showToast(R.string.mock_time_out);
                            enterSubjectivePhase();
                        }else{
                            showDialogFull(DEFAULT_VALUE, getString(R.string.submit_success_self_rate), R.string.i_know, DEFAULT_VALUE, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (isFastClick()){
                                        return;
                                    }
                                    navigateToSubmitSuccess();
                                }
                            }, null, false);

                        }
                        // Marks each subjective question with status 3 in subjectiveRecorder on
                        // every successful submit.
                        for (int i = 0; i < subjectiveQuestions.size(); i++) {
                            subjectiveRecorder.updateStatus(subjectiveQuestions.get(i).getId(), 3);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        // A failed request offers a retry through saveOrSubmit(true); submitting
                        // is still false, so it sends again.
                        showDialogFull(DEFAULT_VALUE, getString(R.string.unknown_error), R.string.immediately_submit, DEFAULT_VALUE, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isFastClick()){
                                    return;
                                }
                                saveOrSubmit(true);
                            }
                        }, null, false);
                    }
                };
                Injection.provideActivityRepository().getMockSubmit(model.getRequestJson(), responseCallback);


                // Runs right after sending; cancelTimer nulls timer, so a later startTimer in
                // enterSubjectivePhase builds a fresh Timer.
                cancelTimer();
            }

        } else {
            accumulateTimeEnabled = false;
            // Keeps the sheet from opening twice and a submit from sending until onActivityResult
            // clears it.
            submitting = true;
            // MissionDataManager gets the full list, while the route carries the list the pager
            // shows.
            MissionDataManager.getInstance().setQuestions(questions);
            openAnswerSheet(subjectiveFinished ? subjectiveQuestions : questions);
        }
        DraftManager.getInstance().deleteDrafts("DRAFT_TYPE_MOCK" + examId);
    }

    /**
     * On the last page, opens the sheet unless it is already open; otherwise posts message 0 to
     * reach position + 1 after 100 ms, unless the user has asked for the sheet.
     */
    private void goToNextQuestion(int position) {
        if (position == questionCount - 1) {
            if (submitting) return;
            saveOrSubmit(false);
        } else {
            if (answerSheetOpen) return;
            Message msg = Message.obtain();
            msg.what = 0;
            msg.arg1 = position + 1;
            timerHandler.sendMessageDelayed(msg, 100);
        }
    }

    /**
     * Switches the pager to scoring: closes any alert dialog, stops the tick task, shows
     * subjectiveQuestions in adapter mode 2 from page 0, loads the scoring countdown and restarts
     * ticks.
     */
    private void enterSubjectivePhase() {
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        // Only the task is cancelled, so startTimer reuses timer while it is live; after a submit,
        // cancelTimer has already nulled it.
        if (timerTask != null) {
            timerTask.cancel();
        }
        subjectiveFinished = true;
        // Last-page checks now apply to the subjective list.
        questionCount = subjectiveQuestions.size();
        pagerAdapter.setQuestions(subjectiveQuestions);
        pagerAdapter.setMode(2);
        pagerAdapter.notifyDataSetChanged();
        examPager.setCurrentItem(0);
        remainingTime = objectiveTimeLeft;
        submitting = false;
        startTimer();
    }

    /**
     * Skips the pager move for a subjective answer collected by autosave or a drag, clearing the
     * flag; every other answer moves on.
     */
    private void advanceAfterAnswer(YQQuestion question, int position) {
        if (!subjectiveFinished && question.isSubjective() && awaitingSubjective) {
            awaitingSubjective = false;
            return;
        }
        goToNextQuestion(position);
    }

    private void startTimer() {
        // timer is created only when null; the first tick runs at once, then every 1000 ms.
        if (timer == null) timer = new Timer();
        timerTask = new TimerTickTask();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Refreshes the pages on both sides of the current one; at the first or last page one side is
     * out of range, and any exception from refreshPage is logged.
     */
    @Override
    public void refreshNeighborPages() {
        try {
            pagerAdapter.refreshPage(examPager.getCurrentItem() - 1);
            pagerAdapter.refreshPage(examPager.getCurrentItem() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onTimeUpdate(int eventId, long time){
        // Time events from the base class: 4 ends the current countdown at the next tick; 3 sets
        // the countdown while scoring, or while answering stores time as the scoring length and
        // ends answering at the next tick; 2 sets the countdown.
        switch (eventId){
            case 4:
                remainingTime = 0;
                break;
            case 3:
                if (subjectiveFinished){
                    remainingTime = time;
                }else{
                    objectiveTimeLeft = time;
                    remainingTime = 0;
                }

                break;
            case 2:
                remainingTime = time;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Saves an open draft so it survives leaving the screen.
        if (draftDialog != null && draftDialog.isShowing()){
            draftDialog.saveDraft();
        }
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        // When the new-topic layer is showing on return, data is reloaded through the base class
        // and its button relabelled.
        if (newTopicLayout.getVisibility() == View.VISIBLE) {
            reloadData();
            newTopicButton.setText(R.string.new_topic_update);
        }
    }
}
