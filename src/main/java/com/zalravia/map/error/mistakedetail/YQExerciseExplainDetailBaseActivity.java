/*
 * Runs the shared screen for stepping through question explanations, one WebView page per question
 * in a ViewPager. onCreate reads the intent extras and picks a question list from
 * MissionDataManager by fromType. A subclass must then call setupViewPager, which builds the pager
 * adapter and the rotation helpers, before any page callback runs. Each page's WebView talks back
 * through the JS prompt hook in createWebChromeClient, which opens ads, previews, feedback and
 * notes, or records answers into answerBatch. submitAnswers later sends answerBatch. Favourites,
 * VIP privilege (refreshed on every onResume) and rotation state are kept in fields and pushed to
 * the adapter.
 */
package com.zalravia.map.error.mistakedetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.ShareBaseActivity;
import com.zalravia.base.viewmodel.YQSingleLiveData;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.YQWebViewActivity;
import com.zalravia.base.dialog.YQFollowCommentProtocolDialog;
import com.zalravia.base.dialog.YQFreeWechatDialog;
import com.zalravia.base.WatchTimeTracker;
import com.zalravia.base.fragment.YQGenerateParseCardDialog;
import com.zalravia.base.fragment.YQInterceptLoginDialog;
import com.zalravia.base.guidance.GuidanceManager;
import com.zalravia.base.guidance.YQBaseDialog;
import com.zalravia.base.guidance.YQSwitchMissionQuestionDialog;
import com.zalravia.base.media.PlaybackController;
import com.zalravia.common.account.AccountManager;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.analytics.AnalyticsConfig;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.utils.RotationHelper;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.SpanUtils;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.PracticeStatsCalculator;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.ImageHostUtils;
import com.zalravia.base.utils.KeyboardUtils;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.AppConstants;
import com.zalravia.base.utils.ShanYanLoginHelper;
import com.zalravia.base.utils.LogUtils;
import com.zalravia.base.view.YQViewPager;
import com.zalravia.base.view.OrientationSensor;
import com.zalravia.base.view.DialogHost;
import com.zalravia.data.cache.LearningCountManager;
import com.zalravia.data.cache.ExerciseRecordManager;
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager;
import com.zalravia.data.cache.QuestionRepository;
import com.zalravia.data.cache.ExerciseConfigManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.mission.YQChooseAnswer;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapFunctionDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapFunctionRepository;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.YQQuestionSceneRepository;
import com.zalravia.logicprocessor.model.mission.YQUserMaps;
import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.logicprocessor.model.privilege.VipDetailBean;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;
import com.zalravia.logicprocessor.model.privilege.YQVipGoodsModel;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题目解析基础页面
 */
public abstract class YQExerciseExplainDetailBaseActivity extends ShareBaseActivity implements ViewPager.OnPageChangeListener, DialogHost.DialogCallback,
        OrientationSensor.OrientationListener, RotationHelper.RotationCallback {

    /**
     * Values for agreeState. STATE_AGREED means no dialog was needed (a guest, or sharing already
     * enabled). STATE_PENDING means the protocol dialog is up. STATE_AGREE and STATE_DISAGREE come
     * from its two buttons.
     */
    private static final int STATE_DISAGREE = 0, STATE_AGREE = 1, STATE_AGREED = 2, STATE_PENDING = 3, STATE_NONE = 4, STATE_DONE = 5;
    /**
     * The pager's current item is the index into questions used by nearly every method below.
     */
    public YQViewPager viewPager;
    /**
     * Comes from the FROM_TYPE extra, 7 when absent. It chooses the question list, the submit
     * scene type, the favourite store and which answers get timed and recorded.
     */
    protected int fromType;
    protected TextView favoriteText;
    /**
     * Denominator of the "n/total" title. onPageSelected recomputes it only when pageName is
     * YQExerciseBookActivity.
     */
    protected int questionTotal;
    protected int missionId;
    private int favoriteColor;
    private int unfavoriteColor;
    public int examId;
    private int favoriteIconId;
    public int homeworkId;

    private int unfavoriteIconId;

    public int mockGroupId;
    protected Toast toast;
    public String levelName;
    protected List<YQAd> adList;
    /**
     * Per-answer JSON records appended by saveAnswerRecord and sent as the "data" array by
     * submitAnswers. It is created in initIntentData only after the question list passed its empty
     * check.
     */
    public JSONArray answerBatch;
    protected YQMistakeDetailPagerAdapter pagerAdapter;
    private OrientationSensor orientationSensor;
    protected YQMap mission;
    public RotationHelper rotationHelper;
    protected ArrayList<YQQuestion> questions;
    /**
     * Server time in seconds when the current page was selected or the activity restarted. Answer
     * and stop handlers take now minus this as the seconds spent.
     */
    public int startTime;
    protected boolean isListMode;
    public int levelId;
    private YQMapFunctionRepository mapFunctionRepository;
    Map<Integer, Integer> questionIndexMap;
    /**
     * Note id from the last questionNote prompt, kept so the note editor can be reopened after a
     * login finishes.
     */
    private int selectedNoteId;
    /**
     * True once any source in refreshPrivilegeState grants privilege. While it is false,
     * loadVipGoods fetches gift text instead.
     */
    private boolean hasVipPrivilege;
    private int learnedCount, totalCount;
    private String vipGiftText = "";
    /**
     * Records which source granted privilege first: 0 paid homework extra, 1 non-tester, 2 valid
     * VIP, 3 mission type 4 or 5. It stays -1 when none applies.
     */
    private int privilegeState = -1;
    private boolean isVip = false;
    private boolean fromPersonalLesson = false;
    private int commentSource;
    /**
     * Common analytics parameters captured at the end of onCreate and attached to the
     * follow-comment events.
     */
    private JSONObject commonParams;
    public WatchTimeTracker intentHelper;
    /**
     * Last ViewPager scroll state. onPageScrolled needs it to tell a drag past the last page from
     * a settle.
     */
    int scrollState;
    public int orientationMode = 0;
    /**
     * One-element arrays holding the layout params built in initIntentData. Other code reads them
     * through index 0.
     */
    public RelativeLayout.LayoutParams[] titleLayoutParams = new RelativeLayout.LayoutParams[1];
    public RelativeLayout.LayoutParams[] pagerLayoutParams = new RelativeLayout.LayoutParams[1];
    public RelativeLayout.LayoutParams[] contentLayoutParams = new RelativeLayout.LayoutParams[1];
    public boolean isFullScreen = false;
    public boolean showNoteGuide = true;
    public int questionCount;


    protected RelativeLayout pagerContainer;
    private long pageStartTime;
    private long lastElapsed;

    /**
     * Carries the follow-comment protocol outcome from the dialog callbacks to the observer set up
     * in checkCommentsAndNavigate.
     */
    private YQSingleLiveData<Integer> agreeState = new YQSingleLiveData<>();
    protected boolean isTodayError = false;//是否为今日错题
    public boolean isFavoriteOpen = false;

    public Map<Integer, Integer> favoriteMap = new HashMap<>();

    /**
     * 标记是否显示过知识点小结
     */
    boolean hasShownKnowledgeSummary = false;

    /**
     * 登录标记
     */
    private boolean loginFlag = false;

    /**
     * Makes refreshPrivilegeState run its full source check on the first resume only. Later
     * resumes only look for a newly valid VIP.
     */
    private boolean isFirstResume = true;

    /**
     * Set to false when the first resume already finds a valid VIP. On later resumes,
     * privilegeState is overwritten with 2 only while this is still true.
     */
    private boolean allowRotation = true;



    /**
     * 显示评论前须知的弹窗
     */
    private void showFollowCommentProtocol() {
        // Both early exits publish STATE_AGREED synchronously, so an observer treats guests and
        // users who already enabled sharing as agreed without any dialog.
        boolean shareEnabled = YQUtils.getInstance().getShareEnabled();
        boolean notified = AccountManager.getInstance().isLogin();
        if (!notified) {
            agreeState.setValue(STATE_AGREED);
            return;
        }
        if (shareEnabled) {
            agreeState.setValue(STATE_AGREED);
            return;
        }
        //登录了，没开启（没勾选过同意）评论分享


        agreeState.setValue(STATE_PENDING);
        FragmentManager tempFragmentManager = getSupportFragmentManager();
        YQFollowCommentProtocolDialog followDialog = new YQFollowCommentProtocolDialog();
        // Not cancelable, so the flow only ends through the agree or disagree button.
        followDialog.setCancelable(false);
        FragmentTransaction transaction = tempFragmentManager.beginTransaction();
        transaction.add(followDialog, "followDialog");
        // The add is committed asynchronously and tolerates an already-saved state, so the
        // callback set next is in place before the dialog calls onShow.
        transaction.commitAllowingStateLoss();
        followDialog.setFollowCallBack(new YQFollowCommentProtocolDialog.FollowCallBack() {
            @Override
            public void onShow() {
                logFollowCommentShow();
            }

            @Override
            public void onClickAgree() {
                // Persisting the opt-in makes later calls take the shareEnabled early exit instead
                // of showing the dialog again.
                YQUtils.getInstance().setShareEnabled(true);
                reportFollowCommentAgree(1);
                YQExerciseExplainDetailBaseActivity.this.agreeState.setValue(STATE_AGREE);
            }

            @Override
            public void onClickDisagree() {
                reportFollowCommentAgree(0);
                YQExerciseExplainDetailBaseActivity.this.agreeState.setValue(STATE_DISAGREE);
            }
        });
    }


    //显示登录弹窗
    private void showInterceptLoginDialog() {
        FragmentTransaction tempFragmentTransaction = getSupportFragmentManager().beginTransaction();
        YQInterceptLoginDialog tempDialog = new YQInterceptLoginDialog();
        // Login source 44 and page code 1002 match the values startOneKeyNoBlockLogin passes, so
        // both login paths report the same origin.
        tempDialog.setLoginSource(44);
        tempDialog.setPageName(pageTracker.getPageName());
        tempDialog.setPageCode(1002);
        // Closing the dialog clears loginFlag, so the next note tap from the page may start the
        // one-key login again.
        tempDialog.setOnCloseListener(() -> YQExerciseExplainDetailBaseActivity.this.resetLoginFlag());
        tempDialog.setLoginListener(new YQInterceptLoginDialog.LoginDialogListener() {
            @Override
            public void onLoginFinished() {
                // A completed login resumes what the user asked for: editing the note whose id was
                // saved in selectedNoteId.
                openNoteBookEdit(selectedNoteId);
            }
        });
        tempDialog.setTipTextProvider(new YQInterceptLoginDialog.TipTextProvider() {
            @Override
            public void onBindTipText(TextView tipTextView) {
                tipTextView.setText("注册/登录后，笔记内容将会与您的账户绑定，可在多设备中查看");
            }
        });
        // The dialog is only added under the "InterceptLoginDialog" tag, committed like the other
        // dialogs in this class.
        if(!tempDialog.isAdded()){
            tempFragmentTransaction.add(tempDialog, "InterceptLoginDialog");
            tempFragmentTransaction.commitAllowingStateLoss();
        }else{
            tempDialog.dismiss();
        }
    }


    /**
     * 检查是否有评论，没有显示关注协议
     */
    private void checkCommentsAndNavigate() {
        // Requests the first page of exam comments for examId and commentSource. A non-empty list
        // clears red dot 1 and opens the comments route. An empty list shows the protocol dialog
        // and waits on agreeState. A null result does nothing, and a failure goes to the shared
        // error handler.
        YQQuestionSceneRepository.getInstance().questionComments("exam", 1, 0, examId, 0, commentSource, new YQICourseCallback<YQComments>() {
            @Override
            public void onSuccess(YQComments tempCommentUnit) {
                if (tempCommentUnit != null) {
                    if (tempCommentUnit.getComments().size() > 0) {
                        //清除红点
                        com.zalravia.base.utils.CommentRedDotManager.getInstance().clearRedDot(1);
                        //有评论数据跳题目讨论
                        ARouter.getInstance().build("/base/comments")
                                .withString("FROM_TYPE", "FROM_DETAIL")
                                .withString("INTENT_FROM_SCENE", "exam")
                                .withString("LEVEL_NAME", levelName)
                                .withInt("INTENT_COMMENT_SOURCE", commentSource)
                                .withInt("INTENT_EXAM_ID", examId)
                                .navigation();
                    } else {
                        //显示协议，同意后跳转知识点小结页面
                        showFollowCommentProtocol();
                        // The observer is bound to this activity's lifecycle and is added anew
                        // each time the empty case happens. The hasShownKnowledgeSummary flag
                        // keeps navigation to a single time.
                        YQExerciseExplainDetailBaseActivity.this.agreeState.observe(YQExerciseExplainDetailBaseActivity.this, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer agree) {
                                if (agree == STATE_AGREE || agree == STATE_AGREED) {
                                    if (!hasShownKnowledgeSummary) {
                                        ARouter.getInstance().build("/mock/knowledge_summary")
                                                .withString("FROM_TYPE", "FROM_DETAIL")
                                                .withString("INTENT_FROM_SCENE", "exam")
                                                .withInt("INTENT_KNOWLEDGE_SUMMARY", 0)
                                                .withString("LEVEL_NAME", levelName)
                                                .withInt("INTENT_COMMENT_SOURCE", commentSource)
                                                .withInt("INTENT_EXAM_ID", examId)
                                                .navigation();
                                    }
                                    hasShownKnowledgeSummary = true;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(RequestError error) {
                handleRequestError(YQExerciseExplainDetailBaseActivity.this, error);
            }
        });
    }

    /**
     * 启动一键免密登录
     */
    private void startOneKeyNoBlockLogin() {
        // Needs pageTracker for the page params. Without it the call does nothing.
        if (pageTracker == null) return;
        ShanYanLoginHelper.getInstance().startOneKeyAuthFlow(this, getPageParams(),
                "SY_ONE_KEY_TYPE_NO_BLOCK", 44, 1002, new ShanYanLoginHelper.OneKeyListener() {
                    @Override
                    public void onPageCreated(int pageState) {
                        // A pageState of 1 from the one-key flow is treated as a finished login,
                        // so the pending note edit is opened.
                        if (pageState == 1) {
                            //登录完成后打开笔记编辑页面
                            openNoteBookEdit(selectedNoteId);
                        }

                    }

                    @Override
                    public void onPageDestroyed(int pageState) {

                    }
                }, () -> {
                    // The second lambda falls back to the intercept login dialog. The third lambda
                    // records whether a login is in progress, which the questionNote prompt
                    // checks.
                    YQExerciseExplainDetailBaseActivity.this.showInterceptLoginDialog();
                }, tempIsLoginFlag -> {
                    YQExerciseExplainDetailBaseActivity.this.setLoginFlag(tempIsLoginFlag);
                });
    }

    /**
     * 是否回答正确
     *
     * @param question 问题对象
     * @return 1代表回答正确，0代表回答错误，2代表未作答
     */
    private int getAnswerResult(YQQuestion question) {

        // Returns 1 correct, 0 wrong, 2 unanswered. A null Answer is replaced by an empty one, so
        // a missing correct answer just compares false.
        String answer = question.getUserAnswer();
        YQQuestion.Answer questionAnswer = question.getAnswer();
        if (questionAnswer == null) {
            questionAnswer = new YQQuestion.Answer();
        }
        String correctAnswer = questionAnswer.getAnswer();
        boolean isCorrect = false;
        if (correctAnswer != null) {
            isCorrect = correctAnswer.equalsIgnoreCase(answer);
        }
        // Subjective questions store a self-grade in the answer. "3" gives 1. "0" or a negative
        // number skips the inner return and ends at the final 0. Any non-numeric text gives 0, and
        // an empty answer gives 2.
        if (question.isSubjective()) {
            if (!TextUtils.isEmpty(answer)) {
                if (SpanUtils.isNumber(answer)) {
                    if (Integer.parseInt(answer) > 0) {
                        return 1;
                    }
                } else {
                    return 0;
                }
            } else {
                return 2;
            }
        } else {
            // Objective answers compare without case, so "a" against a correct "A" returns 1. An
            // empty answer gives 2 before correctness matters.
            if (!TextUtils.isEmpty(answer)) {
                if (isCorrect) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Maps the entry to the "type" field of submitAnswers. fromType 2 gives 13, or 24 for today's
     * errors. fromType 18 gives 2, or 25 for today's errors. Every other value gives 3.
     */
    private int getSceneType() {
        if (fromType == 2) {
            if (isTodayError) {
                return 24;
            } else {
                return 13;
            }
        } else if (fromType == 18) {
            if (isTodayError) {
                return 25;
            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    /*
    拼装文案
     */
    private String buildGiftText(YQVipGoodsModel.VipGoods goods) {
        // lengthType 0 means days and anything else months. For example, length 7 with type 0
        // gives "赠送7天", and with type 1 gives "赠送7月".
        String giftText;
        int length = goods.getLength();
        if (goods.getLengthType() == 0) {
            giftText = "赠送" + length + "天";
        } else {
            giftText = "赠送" + length + "月";
        }
        return giftText;
    }

    /**
     * 加载商品列表
     */
    private void loadVipGoods() {
        // Only users without privilege need gift text. The privileged path already pushed an empty
        // text in refreshPrivilegeState.
        if (hasVipPrivilege) {
            return;
        }
        YQUserPrivilege.getInstance().getVipListModel();
        MissionDataManager.getInstance().getMap();
        UserSession.getInstance().getExam();
        UserSession.getInstance().getTestType();

        // The goods request needs the VIP detail id, so nothing is fetched and the adapter keeps
        // its previous state when the detail is missing.
        VipDetailBean vipDetail = MissionDataManager.getInstance().getVipDetail();
        if (vipDetail == null) {
            return;
        }
        Injection.providePrivilegeRepository().getVipGoods(vipDetail.getId(), new YQICourseCallback<YQVipGoodsModel>() {
            @Override
            public void onSuccess(YQVipGoodsModel model) {
                if (model != null && model.getVipGoods() != null && !model.getVipGoods().isEmpty()) {
                    for (YQVipGoodsModel.VipGoods vipGood : model.getVipGoods()) {
                        // Only the first goods entry of type 2 produces gift text. The loop stops
                        // after pushing it to the adapter.
                        if (vipGood.getType() != 2) {
                            continue;
                        }
                        vipGiftText = buildGiftText(vipGood);
                        //更新pageAdapter
                        if (pagerAdapter != null) {

                            pagerAdapter.updatePrivilege(hasVipPrivilege, vipGiftText, false, privilegeState, viewPager.getCurrentItem());
                        }
                        break;
                    }
                    // Any non-empty goods list returns here, so the update below runs only for a
                    // null or empty list and sends the current (possibly empty) gift text.
                    return;
                }
                if (pagerAdapter != null && viewPager != null) {

                    pagerAdapter.updatePrivilege(hasVipPrivilege, vipGiftText, false, privilegeState, viewPager.getCurrentItem());
                }
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
    }

    /**
     * 初始化Intent相关数据
     */
    private void initIntentData() {
        // The whole setup sits in one try. An exception is printed, and the fields after the
        // failing step keep their defaults.
        try {
            fromType = getIntent().getIntExtra("FROM_TYPE", 7);
            examId = getIntent().getIntExtra("INTENT_EXAM_ID", 0);
            levelName = getIntent().getStringExtra("LEVEL_NAME");
            homeworkId = getIntent().getIntExtra("HOMEWORK_ID", 0);
            mockGroupId = getIntent().getIntExtra("MOCK_GROUP_ID", 0);
            levelId = getIntent().getIntExtra("LEVEL_ID", 0);
            questionCount = getIntent().getIntExtra("QUESTION_COUNT", 0);
            fromPersonalLesson = getIntent().getBooleanExtra("INTENT_FROM_LESSON_PERSONAL", false);
            // Comment source defaults to 4 and is passed to the comment requests and routes.
            commentSource = getIntent().getIntExtra("INTENT_COMMENT_SOURCE", 4);
            isTodayError = getIntent().getBooleanExtra("INTENT_TODAY_ERROR", false);
            // The content block has a fixed height of titleBlockHeight, and the pager's top margin
            // is that same height, so the pager starts just below the content.
            RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            contentParams.height = AppConstants.titleBlockHeight;
            // The title is centred and pushed down by titleTopMargin.
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.topMargin = AppConstants.titleTopMargin;
            pagerParams.topMargin = contentParams.height;
            titleLayoutParams[0] = titleParams;
            pagerLayoutParams[0] = pagerParams;
            contentLayoutParams[0] = contentParams;
            missionId = getIntent().getIntExtra("MISSION_ID", 0);
            mission = YQUserMaps.getInstance().getMapById(missionId);
            // fromType 2 and 18 use the ordered list. 14, 13, 12, 8, 3 and 26 use the filtered
            // list. All others use the display list.
            if (fromType == 2 || fromType == 18) {
                questions = MissionDataManager.getInstance().getOrderedQuestions();
            } else if (fromType == 14 || fromType == 13 || fromType == 12 || fromType == 8 || fromType == 3 || fromType == 26) {
                questions = MissionDataManager.getInstance().getFilteredQuestions();
            } else {
                questions = MissionDataManager.getInstance().getDisplayQuestions();
            }
            mapFunctionRepository = Injection.provideMapFunctionRepository();
            // Every entry except fromType 23 needs at least one question. Otherwise a toast is
            // shown and the activity finishes. onCreate still goes on to read commonParams after
            // this return.
            if (fromType != 23 && (questions == null || questions.isEmpty())) {
                showToast(R.string.exception_data);
                finish();
                return;
            }
            answerBatch = new JSONArray();
            // Both timers start at the same server second. startTime is reset per page, while
            // pageStartTime is cleared in onStop.
            startTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
            pageStartTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
            recordPageEvent("map_id", missionId);
            if (mission != null) {
                recordPageEvent("is_bought", mission.getBought());
            }
            intentHelper = new WatchTimeTracker(this, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化收藏相关图标和颜色
     */
    private void initThemeColors() {
        // One TypedValue is reused for all four lookups, so each resourceId has to be read right
        // after its own resolve.
        TypedValue typedValue = ThemeAttrResolver.getInstance().resolveAttr(this, R.attr.act_common_exercise_explain_collection_icon);
        favoriteIconId = typedValue.resourceId;
        getTheme().resolveAttribute(R.attr.com_common_exercise_explain_no_collection_icon,
                typedValue, true);
        unfavoriteIconId = typedValue.resourceId;
        getTheme().resolveAttribute(R.attr.color_222222_e0e0e0,
                typedValue, true);
        // The two colour attributes have to point at colour resources, because their resourceId is
        // passed to ContextCompat.getColor.
        favoriteColor = ContextCompat.getColor(this, typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.color_666666_a0a0a0,
                typedValue, true);
        unfavoriteColor = ContextCompat.getColor(this, typedValue.resourceId);
    }

    /**
     * 刷新屏幕旋转
     */
    private void refreshOrientation() {
        // initHelpers creates and registers the helpers and applies the lock, then rotation is
        // switched off at once. Pages start with rotation inactive until updateOrientationLock
        // runs again.
        initHelpers();
        this.rotationHelper.disable();
        this.orientationSensor.unregister();
    }

    /*
    打开笔记
     */
    private void openNoteBookEdit(int questionId) {
        // The note comes from the current page's question, not from a lookup by questionId. The
        // pager must be on the question the note belongs to.
        NotesBookListModel notesBean = questions.get(viewPager.getCurrentItem()).getQuestionNote();
        if (notesBean != null) {
            if (notesBean.getImageUrl() != null) {
                List<String> imgList = new ArrayList<>();
                // Empty paths are dropped, and paths without the image host get it prepended. For
                // example, "n/1.png" becomes host plus "n/1.png", while a URL that already
                // contains the host is kept as is, so rewriting twice does no harm.
                for (String item : notesBean.getImageUrl()) {
                    if (TextUtils.isEmpty(item)) continue;
                    if (!item.contains(ImageHostUtils.getImageHost()))
                        item = ImageHostUtils.getImageHost() + item;
                    imgList.add(item);
                }
                notesBean.setImageUrl(imgList);
            }
            notesBean.setQuestionId(questionId);
        }
        // The editor opens for result with request code 80. A null note is passed through as a
        // null parcelable.
        ARouter.getInstance().build("/mine/note_book_edit")
                .withInt("questionId", questionId)
                .withParcelable("notesBean", notesBean)
                .navigation(this, 80);
    }

    /**
     * 重置登录标记
     */
    private void resetLoginFlag() {
        this.loginFlag = false;
    }

    /**
     * 设置登录标记
     */
    private void setLoginFlag(boolean tempIsLoginFlag) {
        this.loginFlag = tempIsLoginFlag;
    }

    /**
     * 更新收藏文字颜色
     *
     * @param favorite 是否已收藏
     */
    private void updateFavoriteTextColor(boolean favorite) {
        int colorId;
        if (nightMode) {
            colorId = favorite ? R.color.color_e0e0e0 : R.color.color_a0a0a0;
        } else {
            colorId = favorite ? R.color.color_222222 : R.color.color_666666;
        }
        favoriteText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    private void layoutSwitchMissionDialog(YQBaseDialog dialog) {
        //title 高度
        int titleHeight = YQUtils.getInstance().dipToPx(12.0F) + BitmapFactory.decodeResource(getResources(), R.drawable.ic_star_no_collection_gray).getHeight() + YQUtils.getInstance().dipToPx(5.0F) * 3 - YQUtils.getInstance().dipToPx(2.0F);
        // Both horizontal and bottom gaps are fractions of the screen width: a quarter on the left
        // and a half at the bottom.
        int leftSpace = (DeviceInfoUtils.getInstance().getScreenWidth()) / 4;
        int topSpace = titleHeight;
        int bottomSpace = DeviceInfoUtils.getInstance().getScreenWidth() * 2 / 4;
        // The last value is the space left under the title: screen height minus the title, 2dp,
        // the status bar and the navigation bar.
        int rightBtnHeight = DeviceInfoUtils.getInstance().getScreenHeight() - titleHeight - YQUtils.getInstance().dipToPx(2.0F) - DeviceInfoUtils.getInstance().getStatusBarHeight() - DeviceInfoUtils.getInstance().getNavigationBarHeight(this);
        dialog.setSpace(1, leftSpace, topSpace, bottomSpace, rightBtnHeight);

        //引导图
        int guideDrawableHeight = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_guide_switch_mission_question).getHeight();
        // Places the guide image so that its bottom sits 20dp above the 364dp mark.
        int spaceY = YQUtils.getInstance().dipToPx(364.0F) - YQUtils.getInstance().dipToPx(20.0F) - guideDrawableHeight;
        dialog.setGuideTop(1, spaceY);
    }

    private void layoutHiddenSwitchMissionDialog(YQBaseDialog dialog) {
        // Slot 0 gets zero gaps. showSwitchMissionGuide fills slot 0 this way before laying out
        // slot 1.
        dialog.setSpace(0, 0, 0, 0, 0);
        int guideDrawableHeight = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_guide_switch_mission_question).getHeight();
        int spaceY = YQUtils.getInstance().dipToPx(364.0F) - YQUtils.getInstance().dipToPx(20.0F) - guideDrawableHeight;
        dialog.setGuideTop(0, spaceY);
    }

    /**
     * 记录用户行为
     */
    public void logFollowCommentShow() {
        Map<String, String> map = getPageParams();
        // Event 1804 with type 6 marks the follow-comment protocol being shown. Event 1805 reports
        // the choice.
        map.put("type", String.valueOf(6));
        AnalyticsConfig.getInstance().trackEvent(1804, map, commonParams);
    }

    public void reportFollowCommentAgree(int agree) {
        Map<String, String> data = getPageParams();
        data.put("is_agree", String.valueOf(agree));
        data.put("type", String.valueOf(6));
        AnalyticsConfig.getInstance().trackEvent(1805, data, commonParams);
    }

    public void showParseCard(YQQuestion question) {
        // Guests are sent to the login interceptor with code 997. Logged-in users get the parse
        // card dialog, whose result and dismiss callbacks do nothing here.
        if (isGuest) {
            openInterceptor(YQExerciseExplainDetailBaseActivity.this, 997);
        } else {
            showParseCardDialog(question, new YQGenerateParseCardDialog.ParseCardCallback() {
                @Override
                public void onResult(boolean success, String msg, int difficulty, int star) {

                }
            }, new YQGenerateParseCardDialog.ParseCardDismissCallback() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }


    /**
     * Hook for subclasses. submitAnswers calls it after a successful submit when the
     * ERROR_INTENT_TYPE preference is 1.
     */
    public void onExerciseFinished(boolean autoFinish, boolean userTriggered) {
    }

    /**
     * Hook for subclasses, called at the end of the default (answer) branch of the JS prompt
     * handler.
     */
    public void onAnswerChanged() {
    }

    public void onGuideEvent(int guideType) {
    }

    /**
     * Returns 0 before setupViewPager has assigned the pager.
     */
    public int getCurrentPageIndex() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        } else {
            return 0;
        }
    }

    /**
     * 显示切换guide
     */
    protected void showSwitchMissionGuide() {
        // The hidden layout (slot 0) is set before the visible one (slot 1). The dialog is shown
        // through the platform fragment manager, not the support one.
        if (GuidanceManager.shouldShowSwitchGuide()) {
            YQBaseDialog dialog = new YQSwitchMissionQuestionDialog();
            layoutHiddenSwitchMissionDialog(dialog);
            layoutSwitchMissionDialog(dialog);
            dialog.showDialog(getFragmentManager());
        }
    }

    /**
     * Any failure, such as a null list, a missing pager or an index out of range, gives a fresh
     * empty YQQuestion instead of null.
     */
    protected YQQuestion getCurrentQuestion(List<YQQuestion> questions) {
        try {
            return questions.get(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new YQQuestion();
    }

    /**
     * Returns 0 under the same failures as getCurrentQuestion.
     */
    protected long getCurrentQuestionId(List<YQQuestion> questions) {
        try {
            return questions.get(viewPager.getCurrentItem()).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void showFreeWechatDialog(YQAd ad) {
        //弹出复制微信号的窗口
        FragmentManager tempFragmentManager = getSupportFragmentManager();
        YQFreeWechatDialog newFragment = new YQFreeWechatDialog("2");
        FragmentTransaction transaction = tempFragmentManager.beginTransaction();
        Bundle tempBundle = new Bundle();
        // The copied WeChat number is read from the first cached ad and handed to the dialog as
        // the "wxNumber" argument.
        tempBundle.putString("wxNumber", adList.get(0).getWxNumber());
        newFragment.setArguments(tempBundle);
        transaction.add(newFragment, "freeWechat");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Subclasses react to a page change here. onPageSelected calls it after the title update and
     * before the adapter refresh.
     */
    protected abstract void onPageChanged(int paramInt);

    /**
     * 提交答案
     */
    public void submitAnswers() {
        JSONObject temp = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray tempArray = new JSONArray();
        // Nothing is sent when no answer was recorded, including entries whose fromType never
        // records answers.
        if (answerBatch == null || answerBatch.length() == 0) {
            return;
        }

        try {
            // Builds {"batch":[{"map_id","type","real_level_id","data"}]}. map_id is left out when
            // it is 0, and real_level_id is sent only for fromType 2.
            if (missionId != 0) {
                temp.put("map_id", missionId);
            }
            temp.put("type", getSceneType());
            if (fromType == 2)
                temp.put("real_level_id", levelId);
            temp.put("data", answerBatch);
            tempArray.put(temp);
            params.put("batch", tempArray);
            YQQuestionSceneRepository.getInstance().sceneSubmit(params, new YQResponseCallback() {
                @Override
                public void onFailure(RequestError error) {
                    // For fromType 2 and 18, a failed submit still finishes with result 1. Other
                    // entries stay open.
                    if (fromType == 2 || fromType == 18) {
                        setResult(1);
                        finish();
                    }
                }

                @Override
                public void onSuccess() {
                    // After a successful submit, the locally saved records are cleared.
                    ExerciseRecordManager.getInstance().clear();
                    if (fromType == 2 || fromType == 18) {
                        // With ERROR_INTENT_TYPE 1 the subclass hook decides what follows. Any
                        // other value returns result 1 and finishes.
                        int intentType = PreferenceUtils.getInstance().getInt("ERROR_INTENT_TYPE", 0);
                        if (intentType == 1) {
                            onExerciseFinished(false, false);
                        } else {
                            setResult(1);
                            finish();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the list is missing or the index is out of range.
     */
    protected long getQuestionIdAt(int index) {
        try {
            return questions.get(index).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Linear scan by id. A missing id or a failure also returns 0, so callers cannot tell these
     * apart from a match at index 0.
     */
    protected int findQuestionIndexById(long id) {
        try {
            int i = 0;
            while (i < questions.size()) {
                if (questions.get(i).getId() == id) {
                    return i;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected void updateProgressText(int position) {
        try {
            // Clamps the shown position to the total. For example, position 12 with total 10 shows
            // "10/10".
            setTitleText((position > questionTotal ? questionTotal : position) + "/" + questionTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isAutoRotateDisabled() {
        try {
            // True only when the system auto-rotate setting is not 1 and the orientation sensor
            // reports enabled. It is also true if the setting cannot be read. It expects
            // orientationSensor to exist, which updateOrientationLock checks first.
            return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) != 1
                    && orientationSensor.isEnabled();
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    protected int getQuestionCount() {
        // List mode counts the adapter's own list, which can differ from questions.
        return isListMode ? pagerAdapter.getQuestionList().size() : questions.size();
    }

    /**
     * 获取会员和赠送会员信息
     */
    public void refreshPrivilegeState() {
        // On the first resume, the sources are checked in order: the paid-homework extra (fromType
        // 14), non-tester, valid VIP, then mission type 4 or 5. Only the first source that grants
        // privilege sets privilegeState. For example, a non-tester without VIP ends with state 1,
        // privilege true and an empty gift text on the adapter.
        boolean isCVip = MissionDataManager.getInstance().hasValidVip();
        if (isFirstResume) {
            if (fromType == 14) {
                hasVipPrivilege = getIntent().getBooleanExtra("INTENT_EXISTENCE_PAID_AMOUNT", false);
                if (hasVipPrivilege) {
                    privilegeState = 0;
                }
            }
            if (!isTester) {
                if (!hasVipPrivilege) {
                    privilegeState = 1;
                }
                hasVipPrivilege = true;
            }
            if (isCVip) {
                allowRotation = false;
                if (!hasVipPrivilege) {
                    privilegeState = 2;
                }
                hasVipPrivilege = true;
                isVip = true;
            }
            if (mission != null && (mission.getType() == 4 || mission.getType() == 5)) {
                if (!hasVipPrivilege) {
                    privilegeState = 3;
                }
                hasVipPrivilege = true;
            }

            // Without privilege (for example, a tester with no other source), gift text is
            // fetched. Otherwise the adapter shows the privileged state immediately.
            if (!hasVipPrivilege) {
                loadVipGoods();
            } else if (pagerAdapter != null && viewPager != null) {
                pagerAdapter.updatePrivilege(true, "", isVip, privilegeState, viewPager.getCurrentItem());
            }
            isFirstResume = false;
        } else {
            // Later resumes only react to a VIP that has become valid, such as after a purchase.
            // The adapter is then updated with isVip true.
            if (isCVip) {
                if (pagerAdapter != null && viewPager != null) {
                    if (allowRotation) {
                        privilegeState = 2;
                    }
                    isVip = true;
                    pagerAdapter.updatePrivilege(true, "", true, privilegeState, viewPager.getCurrentItem());
                }
            }
        }
    }

    public WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                try {
                    JSONObject jObject = new JSONObject(defaultValue);
                    int questionId = jObject.optInt("qid");
                    int errorStatus = jObject.optInt("correct");
                    int queTimeVersion = jObject.optInt("version");
                    LogUtils.Logger.e("getWebChromeClient" + errorStatus);
                    LogUtils.Logger.e(message + "_________" + jObject.toString());
                    int type = -1;
                    // Known messages map to cases 0 to 4. Any other message, including answer
                    // reports, falls to the default branch.
                    switch (message) {
                        case "ad":
                            type = 0;
                            break;
                        case "image":
                            type = 1;
                            break;
                        case "FeedbackExpose":
                            type = 2;
                            break;
                        case "feedback":
                            type = 3;
                            break;
                        case "questionNote":
                            type = 4;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // Ad, image and feedback taps are debounced. A fast repeat is
                            // cancelled without acting.
                            if (checkFastClick()) {
                                result.cancel();
                                return true;
                            }
                            if (adList == null || adList.size() == 0 || adList.get(0) == null) {
                                showToast(getString(R.string.request_error));
                                break;
                            }
                            // Ad routing uses the first cached ad. A wx_number jump with a number
                            // opens the copy dialog, a QQ group opens the group dialog, and
                            // anything else goes through openAdLink.
                            if (adList.get(0).getJumpType().equals("wx_number") && !TextUtils.isEmpty(adList.get(0).getWxNumber())) {
                                //微信的跳转
                                showFreeWechatDialog(adList.get(0));
                            } else if (adList.get(0).isQQGroup()) {
                                //QQ群
                                showQqGroupDialog(adList.get(0), "YQMistakeExplainActivity");

                            } else {
                                //深度链接
                                openAdLink(adList);
                            }
                            break;
                        case 1:
                            if (checkFastClick()) {
                                result.cancel();
                                return true;
                            }
                            String tempImgUrl = jObject.optString("url");

                            // YQExerciseBookActivity previews under its own name. Every other page
                            // previews under YQMistakeExplainActivity.
                            openImagePreview(pageName.equals("YQExerciseBookActivity") ? pageName : "YQMistakeExplainActivity", tempImgUrl);
                            result.cancel();
                            break;
                        case 2:
                            reportFeedbackExposure(questionId, errorStatus, queTimeVersion);
                            break;
                        case 3:
                            if (checkFastClick()) {
                                result.cancel();
                                return true;
                            }
                            // is_clear is stored on the current question before reporting, so the
                            // page state survives a refresh. reportFeedback receives it as its
                            // second argument, which it compares against 2.
                            int is_clear = jObject.optInt("is_clear");
                            questions.get(viewPager.getCurrentItem()).setIs_clear(is_clear);
                            reportFeedback(questionId, is_clear, errorStatus, queTimeVersion);
                            break;
                        case 4:

                            selectedNoteId = jObject.optInt("id");
                            // Notes need a bound phone number. Without one, one-key login starts
                            // unless a login is already in progress, and the editor opens later
                            // from the login callbacks using selectedNoteId.
                            if (UserSession.getInstance().isPhoneEmpty()) {
                                if (!loginFlag) {
                                    //显示一键登录
                                    YQExerciseExplainDetailBaseActivity.this.startOneKeyNoBlockLogin();
                                }
                                result.cancel();
                                return true;
                            }
                            if (FastClickUtils.isFastClick()) {
                                showToast(R.string.fast_text);
                                result.cancel();
                                return true;
                            }
                            int noteId = jObject.optInt("id");
                            NotesBookListModel notesBean = questions.get(viewPager.getCurrentItem()).getQuestionNote();
                            if (notesBean != null) {
                                // The same URL rewrite runs again inside openNoteBookEdit. URLs
                                // that already contain the host are not prefixed twice.
                                if (notesBean.getImageUrl() != null) {
                                    List<String> imgList = new ArrayList<>();
                                    for (String item : notesBean.getImageUrl()) {
                                        if (TextUtils.isEmpty(item)) continue;
                                        if (!item.contains(ImageHostUtils.getImageHost()))
                                            item = ImageHostUtils.getImageHost() + item;
                                        imgList.add(item);
                                    }
                                    notesBean.setImageUrl(imgList);
                                }
                                notesBean.setQuestionId(noteId);
                            }

                            openNoteBookEdit(selectedNoteId);
                            break;
                        default:
                            // Answer reports are timed and recorded through saveAnswerRecord. The
                            // page's note is then refreshed, and an exposure is reported when
                            // feedback_expose is true.
                            String answer = jObject.optString("answer");
                            boolean isFeedbackExposure = jObject.optBoolean("feedback_expose");
                            jObject.optInt("elapsed_time");
                            saveAnswerRecord(answer, errorStatus, questions.get(viewPager.getCurrentItem()).getId());
                            pagerAdapter.updateQuestionNote(viewPager.getCurrentItem(), questions.get(viewPager.getCurrentItem()).getQuestionNote());
                            if (isFeedbackExposure) {
                                reportFeedbackExposure(questionId, errorStatus, queTimeVersion);
                            }

                            result.cancel();
                            onAnswerChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.cancel();
                return true;
            }
        };
    }

    protected void toggleFavorite(YQQuestion yqQuestion) {
        toggleFavoriteQuestion(yqQuestion, 1);
    }

    /**
     * 加入、移除收藏
     *
     * @param yqQuestion      题目
     * @param mFavoriteSource 收藏来源
     */
    protected void toggleFavoriteQuestion(YQQuestion yqQuestion, int mFavoriteSource) {
        int mQuestionId = yqQuestion.getId();
        boolean isFavoriteOld;

        // Online, outside fromType 1, the question's own favourite flag is trusted. Otherwise the
        // local per-scene store decides. The new state is the opposite of that value.
        if (NetworkUtils.isNetworkAvailable() && fromType != 1) {
            isFavoriteOld = yqQuestion.getFavorite() == 1;
        } else {
            isFavoriteOld = isQuestionFavorited(mQuestionId);
        }
        boolean isFavoriteNew = !isFavoriteOld;

        // The view flips before the request, and the previous toast is cancelled so rapid toggles
        // don't queue messages.
        updateFavoriteView(isFavoriteNew);
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, isFavoriteOld ? R.string.removed_favorite : R.string.collection_success, Toast.LENGTH_SHORT);

        if (NetworkUtils.isNetworkAvailable()) {
            // The question's sync flag changes only while online, but the change is submitted
            // either way.
            yqQuestion.setFavoriteSync(isFavoriteNew ? 1 : 0);
        }
        toast.show();

        submitFavoriteChange(mQuestionId, isFavoriteNew, mFavoriteSource);
    }

    protected void markQuestionViewed(YQQuestion question, String useless) {
        // The favourite lookup is skipped for YQHomeworkResultActivity.
        if (!useless.equals("YQHomeworkResultActivity")) {
            new QuestionRepository().isFavorite(missionId, question.getId());
        }
    }

    public void initLearningCounts() {
        learnedCount = LearningCountManager.getInstance().getLearnedCount();
        // totalCount is the stored total plus one before it is handed to the pager adapter.
        totalCount = LearningCountManager.getInstance().getTotalCount() + 1;
    }

    protected void initHelpers() {
        // The Handler is bound to the calling thread's looper, so this must run on the main
        // thread. The sensor is registered before the listener is set, and the lock is applied
        // last.
        orientationSensor = new OrientationSensor(this, new Handler());
        rotationHelper = new RotationHelper(getApplicationContext(), this);
        orientationSensor.register();
        orientationSensor.setListener(this);
        updateOrientationLock();
    }

    @Override
    protected void setTitleFromActivityLabel() {
        // The initial title always reads "1/" plus questionTotal.
        setTitleText("1/" + questionTotal);
    }

    public void onQuestionShown(int questionIndex) {
    }

    protected void setupViewPager(int fromType, JSONObject exam) {
        // Must run after initIntentData filled questions. refreshOrientation runs first so the
        // adapter receives live rotation helpers.
        viewPager = (YQViewPager) findViewById(com.zalravia.R.id.view_pager);
        refreshOrientation();
        initLearningCounts();
        // Only fromType 19 passes questionCount to the adapter. Both 19 and 15 also receive the
        // exam JSON.
        if (fromType == 19) {
            pagerAdapter = new YQMistakeDetailPagerAdapter(this, questions, fromType, rotationHelper, orientationSensor, learnedCount, totalCount, questionCount);
        } else {
            pagerAdapter = new YQMistakeDetailPagerAdapter(this, questions, fromType, rotationHelper, orientationSensor, learnedCount, totalCount);
        }
        if (fromType == 19 || fromType == 15) {
            pagerAdapter.setExamData(exam);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 跳广告深度跳转页面
     */
    public void openAdLink(List<YQAd> ads) {
        // The deep link handler gets the first chance. Only an unhandled link opens the in-app web
        // view with the ad's link and id.
        YQAdsDeepLinkActivity yqAdsDeepLinkActivity = new YQAdsDeepLinkActivity(this, "题目解析图片广告", ads.get(0));
        if (yqAdsDeepLinkActivity.handleDeepLinkUrl(ads.get(0).getLink())) {
            return;
        }

        Intent intent = new Intent(this, YQWebViewActivity.class);
        intent.putExtra("INTENT_FORWARD_TAG", "题目解析图片广告");
        intent.putExtra("URL", ads.get(0).getLink());
        intent.putExtra("INTENT_SHARE", true);
        intent.putExtra("INTENT_AD_ID", ads.get(0).getId());
        startActivity(intent);
    }

    protected void openFeedbackOrChooseAnswer(int groupId, String groupName, long questionId, String question, String feedbackForwardTag) {
        // Testers go straight to the feedback page. Other users first fetch the chosen answers for
        // this question: a non-empty list opens the choose-answer page, and an empty list or a
        // failure falls back to feedback.
        if (isTester) {
            openFeedbackPage(groupName, questionId, question, feedbackForwardTag);
        } else {
            showLoading();
            JSONArray params = new JSONArray();
            params.put(questionId);
            Injection.provideMapFunctionRepository().getQuestionChooseAnswer(params, new YQMapFunctionDataSource.GetChooseAnswerCallback() {
                @Override
                public void onSuccess(YQChooseAnswer yqChooseAnswer) {
                    dismissLoading();
                    if (yqChooseAnswer.getChooseQuestionAnswer() != null && !yqChooseAnswer.getChooseQuestionAnswer().isEmpty()) {
                        ARouter.getInstance().build("/question/choose_answer")
                                .withParcelableArrayList("map_choose_answer", yqChooseAnswer.getChooseQuestionAnswer())
                                .withLong("INTENT_QUESTION_ID", questionId)
                                .withBoolean("IS_FROM_CHOOSE", true)
                                .navigation();
                    } else {
                        openFeedbackPage(groupName, questionId, question, feedbackForwardTag);
                    }
                }

                @Override
                public void onDataNotAvailable(RequestError error) {
                    openFeedbackPage(groupName, questionId, question, feedbackForwardTag);
                }
            });
        }

    }

    public void logQuestionExpose(int duration, int questionId) {
        Map<String, String> params = getPageParams();
        // Event 1701 sends the duration under expose_count along with the question id.
        params.put("expose_count", String.valueOf(duration));
        params.put("question_id", String.valueOf(questionId));
        AnalyticsReporter.reportEvent(1701, params);
    }

    protected void updateOrientationLock() {
        // Does nothing until initHelpers has created both helpers.
        if (rotationHelper == null || orientationSensor == null) return;
        // When rotation is allowed, the helper is enabled, the sensor registered and its enabled
        // flag cleared. isAutoRotateDisabled reads that flag on the next call.
        if (!isAutoRotateDisabled()) {
            rotationHelper.enable(this);
            orientationSensor.register();
            if (orientationSensor.isEnabled()) {
                orientationSensor.setEnabled(false);
            }
        } else {
            // SCREEN_ORIENTATION_NOSENSOR keeps the current orientation while rotation is locked.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            rotationHelper.disable();
            orientationSensor.unregister();
        }
    }

    public void reportFeedback(int questionId, int errorType, int isCorrect, int version) {
        // The API receives errorType == 2 as a boolean. On failure, the feedback is saved locally
        // through ErrorLibraryChoiceManager before the error is shown.
        Injection.provideMapFunctionRepository().parseFeedback(questionId, errorType == 2, isCorrect, version, new YQResponseCallback() {
            @Override
            public void onFailure(RequestError error) {
                ErrorLibraryChoiceManager.getInstance().saveFeedback(questionId, errorType, isCorrect);
                handleRequestError(YQExerciseExplainDetailBaseActivity.this, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    @RequiresApi(api = 16)
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Landscape turns the adapter's full screen on and any other orientation turns it off.
        // isFullScreen changes only when an adapter exists.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (pagerAdapter != null) {
                isFullScreen = true;
                pagerAdapter.setFullScreen(true, false);
            }
        } else {
            if (pagerAdapter != null) {
                isFullScreen = false;
                pagerAdapter.setFullScreen(false, false);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics page id 1700 is recorded before setup. The screen is kept on while the
        // activity's window is showing.
        recordPageEvent("page_id", 1700);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initThemeColors();
        // Exercise config is reset before initIntentData reads the intent and loads the question
        // list.
        ExerciseConfigManager.getInstance().reset();
        initIntentData();
        // commonParams is read last, after initIntentData, and is used by the follow-comment
        // analytics.
        commonParams = AnalyticsConfig.getInstance().getCommonParams();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            // WebViews are destroyed first, then rotation listening stops. orientationSensor is
            // assumed to exist whenever rotationHelper does, since initHelpers creates both.
            pagerAdapter.destroyWebViews();
        }
        if (rotationHelper != null) {
            this.rotationHelper.disable();
            this.orientationSensor.unregister();
        }
        if (pagerAdapter != null) {
            pagerAdapter.clearData();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //判断是否是最后一个题
        if (fromType == 3 || fromType == 13 || fromType == 12) {
            // Only for fromType 3, 13 and 12: a drag on the last page with no offset means the
            // user is pulling past the end. That opens comments or the protocol flow.
            if (position == getQuestionCount() - 1 && scrollState == ViewPager.SCROLL_STATE_DRAGGING && positionOffset == 0) {
                //判断是否重复点击
                if (FastClickUtils.isFastClick()) return;
                checkCommentsAndNavigate();
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // The answer timer restarts for the newly selected question.
        startTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
        if (pageName.equals("YQExerciseBookActivity")) {
            questionTotal = getQuestionCount();
        }
        // The title is 1-based, so position 0 shows "1/total".
        updateProgressText(position + 1);
        onPageChanged(position);

        // Rotation listening stops on every page change. Something must call updateOrientationLock
        // again to turn it back on.
        if (rotationHelper != null) {
            this.rotationHelper.disable();
            this.orientationSensor.unregister();
        }
        if (pagerAdapter != null) {
            // Playback stops, both neighbours are deactivated, the new page is refreshed and then
            // activated. The neighbour indexes can be -1 or the count at either end.
            pagerAdapter.stopPlaying();
            pagerAdapter.setPageActive(position - 1, false);
            pagerAdapter.refreshPage(position);
            pagerAdapter.setPageActive(position + 1, false);
            pagerAdapter.setPageActive(position, true);
        }
        //关闭键盘
        KeyboardUtils.hideKeyboard(this, new EditText(this));
        onQuestionShown(position);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the timer after the activity comes back, so the time spent away is not added to
        // the next answer.
        startTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Privilege is rechecked on every resume. Only the first resume runs the full source
        // check.
        refreshPrivilegeState();
    }


    @Override
    public void onStop() {
        // Playback stops before super.onStop.
        if (pagerAdapter != null) {
            pagerAdapter.stopPlaying();
        }
        super.onStop();

        int endTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
        int td = endTime - startTime;
        // For fromType 2, 18, 20 and 22, the seconds since startTime replace the current
        // question's elapsed time instead of being added to it.
        if (fromType == 2 || fromType == 18 || fromType == 20 || fromType == 22) {
            if (viewPager != null && questions != null && !questions.isEmpty()) {
                YQQuestion question = questions.get(viewPager.getCurrentItem());
                question.getUser_answer().setElapsedTime(td);
            }
        }
        pageStartTime = 0;
    }

    public void reportFeedbackExposure(int questionId, int errorStatus, int version) {
        // A failed exposure report is saved locally through ErrorLibraryChoiceManager instead of
        // being dropped.
        Injection.provideMapFunctionRepository().parseFeedbackExposure(questionId, errorStatus, version, new YQResponseCallback() {
            @Override
            public void onFailure(RequestError error) {
                ErrorLibraryChoiceManager.getInstance().saveFeedbackExposure(questionId, errorStatus, version);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void refreshNeighborPages() {
        try {

            // Refreshes the pages on either side of the current one. Failures, such as a call
            // before setupViewPager, are printed and ignored.
            pagerAdapter.refreshPage(viewPager.getCurrentItem() - 1);
            pagerAdapter.refreshPage(viewPager.getCurrentItem() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean exitFullScreen() {
        // Returns true only when it actually left full screen, so a caller knows whether the event
        // was handled.
        if (pagerAdapter != null && isFullScreen) {
            pagerAdapter.setFullScreen(false, true);
            return true;
        }
        return false;
    }

    protected void saveAnswerRecord(String answer, int errorStatus, int questionId) {
        // Playback stops even for entries that record nothing.
        PlaybackController.getInstance().stop();
        int endTime = (int) DateTimeUtils.getInstance().getServerTimeSeconds();
        int td = endTime - startTime;
        if (fromType == 2 || fromType == 18 || fromType == 20) {
            YQQuestion question = questions.get(viewPager.getCurrentItem());

            // Elapsed time accumulates across answers to the same question. For example, 30s
            // already stored plus 12s gives 42s.
            if (question.getUser_answer().getElapsedTime() != 0) {
                question.getUser_answer().setElapsedTime(question.getUser_answer().getElapsedTime() + td);
            } else {
                question.getUser_answer().setElapsedTime(td);
            }

            // The record goes both into answerBatch for submitAnswers and into the local store.
            // The store's type is 1 for fromType 2, 2 for 18 and 3 for 20.
            answerBatch.put(PracticeStatsCalculator.getInstance().buildAnswer(questionId, answer, td, errorStatus));
            //保存答题记录
            ExerciseRecordManager.getInstance().saveRecord(missionId, fromType == 2 ? 1 : fromType == 18 ? 2 : 3, PracticeStatsCalculator.getInstance().buildAnswer(questionId, answer, td, errorStatus).toString(), levelId);
        }
    }


    protected void refreshFavoriteState(YQQuestion yqQuestion) {
        boolean isFavoriteOld;
        // The state source is the same as in toggleFavoriteQuestion, but here the current state is
        // shown unchanged.
        if (NetworkUtils.isNetworkAvailable() && fromType != 1) {
            if (yqQuestion.getFavorite() == 1) {
                isFavoriteOld = true;
            } else {
                isFavoriteOld = false;
            }
        } else {
            // Offline, this checks the local per-scene store, as in isQuestionFavorited.
            isFavoriteOld = isQuestionFavorited(yqQuestion.getId());
        }
        updateFavoriteView(isFavoriteOld);
    }

    protected void updateFavoriteView(boolean isFavorite) {
        int iconId;
        // Night mode picks the night icon pair. The label and colour follow the same favourite
        // flag.
        if (nightMode) {
            iconId = isFavorite ? R.drawable.topic_icon_collection_selected_night : R.drawable.ic_star_no_collection_gray_night;
        } else {
            iconId = isFavorite ? R.drawable.topic_icon_collection_selected : R.drawable.ic_star_no_collection_gray;
        }
        favoriteText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, iconId), null, null);


        favoriteText.setText(isFavorite ? R.string.added_favorite : R.string.favorite);
        updateFavoriteTextColor(isFavorite);
    }


    /**
     * 旋转状态锁的回调
     */
    @Override
    public void onRotationLockChanged() {
        // Called when the system rotation lock changes, and reapplies the lock policy.
        updateOrientationLock();
    }


    public boolean isQuestionFavorited(int questionId) {
        // The local store is chosen by entry: homework for 14, mock group for 13 and 12, exam for
        // 3 to 6 and 26, always false for 20, and the mission for everything else.
        if (fromType == 14) {
            return new QuestionRepository().isHomeworkFavorite(homeworkId, questionId);
        }
        if (fromType == 13 || fromType == 12) {
            return new QuestionRepository().isMockGroupFavorite(mockGroupId, questionId);
        }
        if (fromType == 3 || fromType == 4 || fromType == 5 || fromType == 6 || fromType == 26) {
            return new QuestionRepository().isExamFavorite(examId, questionId);
        }
        if (fromType == 20) {
            return false;
        }
        return new QuestionRepository().isFavorite(missionId, questionId);
    }

    protected void setQuestionFavorite(long questionId, boolean isFavorite) {
        // Submits with favourite source 1, the same default toggleFavorite uses.
        submitFavoriteChange(questionId, isFavorite, 1);
    }

    protected void submitFavoriteChange(long questionId, boolean isFavorite, int mFavoriteSource) {
        int sceneType = 0;
        // Scene type for the request: 14 and 26 give 4, or 6 from a personal lesson. 13 and 12
        // give 3, 3 to 6 give 2, 20 gives 5 and anything else gives 1. For example, fromType 26
        // with a personal lesson sends 6.
        if (fromType == 14 || fromType == 26) {
            sceneType = fromPersonalLesson ? 6 : 4;
        } else if (fromType == 13 || fromType == 12) {
            sceneType = 3;
        } else if (fromType == 3 || fromType == 4 || fromType == 5 || fromType == 6) {
            sceneType = 2;
        } else if (fromType == 20) {
            sceneType = 5;
        } else {
            sceneType = 1;
        }
        mapFunctionRepository.setQuestionFavoriteOrDelete(sceneType, 1, missionId, (int) questionId, homeworkId, mockGroupId, examId, mFavoriteSource, 0, isFavorite, new YQResponseCallback() {
            @Override
            public void onFailure(RequestError error) {
                // Only failures are reported. The favourite view already changed before the
                // request.
                handleRequestError(YQExerciseExplainDetailBaseActivity.this, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    protected void openFeedbackPage(String groupName, long questionId, String question, String feedbackForwardTag) {
        ARouter.getInstance().build("/setting/feed_back")
                .withString("INTENT_FORWARD_TAG", feedbackForwardTag)
                .withString("MISSION_NAME", groupName)
                .withString("INTENT_QUESTION_NAME", question)
                .withLong("INTENT_QUESTION_ID", questionId)
                .withInt("MISSION_ID", missionId)
                .withBoolean("IS_FROM_CHOOSE", false)
                .navigation();
    }

    public void refreshPagerAdapter() {
        if (pagerAdapter != null && viewPager != null) {
            // Pushes the cached privilege fields as they stand, with no new lookup.
            pagerAdapter.updatePrivilege(hasVipPrivilege, vipGiftText, isVip, privilegeState, viewPager.getCurrentItem());
        }
    }

    /**
     * Subclasses name the source tag that shareComment passes to the share dialog.
     */
    public abstract String getSourceTag();

    public void shareComment(YQCommentShareBean bean) {
        // Guests go to the login interceptor with code 1006. Other users get the share dialog,
        // whose callbacks do nothing here.
        if (isGuest) {
            openInterceptor(this, 1006);
        } else {
            showShareDialog(getSourceTag(), bean, (integer, top, topComInfo, userIcon) -> {
            }, () -> {
            });
        }
    }

}
