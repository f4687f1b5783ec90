/*
 * Turns ad and promotional deep links into navigation to app screens, mostly through ARouter
 * routes that carry the current ad as INTENT_AD. Callers build an instance with a host Context, a
 * page tag and an ad, then call handleDeepLinkUrl with a URL or handleJsonDeepLink with a link
 * name and JSON parameters. The URL path tests regular expressions in a fixed priority order, cuts
 * the values out of the first match by substring and calls one open method; the JSON path switches
 * on the name instead. Some targets navigate at once, others first query a repository from
 * Injection and choose a route inside its callback. Those callbacks read fields that constructors
 * and earlier steps set, such as adInfo, pageName, examName, isLaunchingMission and
 * shouldNavigate, so one instance carries state from link to link.
 */
package com.zalravia.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.bean.HomeTabEvent;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.fragment.YQInterceptLoginDialog;
import com.zalravia.base.fragment.YQShareDialog;
import com.zalravia.base.model.UserManager;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.EventBusHelper;
import com.zalravia.base.utils.HtmlTextUtils;
import com.zalravia.base.utils.MissionDataManager;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.SdkInitializer;
import com.zalravia.base.utils.ShanYanLoginHelper;
import com.zalravia.base.utils.ShelfCache;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.ThirdPartyAppOpener;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.permission.PermissionCallback;
import com.zalravia.base.utils.permission.PermissionManager;
import com.zalravia.base.view.AgreementDialog;
import com.zalravia.base.view.discussview.YQCommentRulesDialog;
import com.zalravia.base.viewmodel.YQLessonsDataModel;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.activitys.YQActivity;
import com.zalravia.logicprocessor.model.activitys.api.YQActivityListsModel;
import com.zalravia.logicprocessor.model.activitys.api.YQMockDetailsModel;
import com.zalravia.logicprocessor.model.commodity.YQCommodity;
import com.zalravia.logicprocessor.model.commodity.YQCommodityQuery;
import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;
import com.zalravia.logicprocessor.model.course.YQCourseTogetherModel;
import com.zalravia.logicprocessor.model.course.YQHomework;
import com.zalravia.logicprocessor.model.course.YQMyCourseQuery;
import com.zalravia.logicprocessor.model.course.YQShelfQueryModel;
import com.zalravia.logicprocessor.model.course.api.YQCourseUserOfflineInfoModel;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.coursedata.YQTeacherInfo;
import com.zalravia.logicprocessor.model.course.coursedata.YQTeacherInfoInLesson;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.course.shelf.YQShelf;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMapFunctionDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.YQQuestionBankProgressBean;
import com.zalravia.logicprocessor.model.mission.YQRecitePlanProgressBean;
import com.zalravia.logicprocessor.model.mission.api.YQExamLogModel;
import com.zalravia.logicprocessor.model.privilege.VipDetailBean;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;
import com.zalravia.logicprocessor.model.privilege.YQVipListModel;
import com.zalravia.logicprocessor.model.user.YQActivityJumpAssesslModel;
import com.zalravia.logicprocessor.model.user.YQAllAssessModel;
import com.zalravia.logicprocessor.model.user.YQLoginBackBean;
import com.zalravia.logicprocessor.model.user.YQSpecialConfigsBeanList;
import com.zalravia.logicprocessor.model.user.YQSpecialConfigsList;
import com.zalravia.logicprocessor.model.user.YQStartAssessModel;
import com.zalravia.logicprocessor.model.user.YQUserAssessModel;
import com.zalravia.logicprocessor.model.user.YQUserRepository;
import com.zalravia.logicprocessor.model.user.YQVIPStatusModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a plain object built with a Context rather than started as an activity. Every
 * constructor stores the host Context, sets the inherited pageName field and passes the ad through
 * setAd or initAd, so adInfo is never null once construction ends. Loading indicators, toasts,
 * request-error handling, getIntent and finish come from the activity base classes. Dialogs,
 * toasts and resource strings are mostly built from the stored context, and the methods that cast
 * it need the host to be that type.
 */
@SuppressLint("Registered")
public class YQAdsDeepLinkActivity extends ShareBaseActivity {

    //the context the deep links are opened from
    private final Context context;

    /**
     * Index sent as INTENT_POSITION to the mock pages. Constructors may set it, and
     * openMockActivityList overwrites it with a value from 0 to 3 taken from the exam bits before
     * openMockDetail or openMockCompetition read it.
     */
    private int position;
    /**
     * Course id from the constructors that take one; among the methods here only openShelfDetail
     * reads this field. Many methods have a parameter or local of the same name, which hides the
     * field inside them.
     */
    private int courseId;

    /**
     * Chooses how the loadMapAndOpen callback opens a loaded map: openMapFromId sets it true so
     * openMapByType runs, openExamMap sets it false so openMap runs. It is read only when the
     * response arrives, so if two map links overlap, the later setter decides for both.
     */
    private boolean isLaunchingMission;

    /**
     * Display names of the exam and its test type. Constructors with exam arguments fill them, and
     * resolveExamNames and getExamTestTypeString overwrite both as a side effect; openProvinceList
     * and openTogetherCourseList read them, so they see whatever the latest lookup left.
     */
    private String examName = null;
    private String testTypeName = null;
    /**
     * Set from is_real by the exam links just before openExamMap (1 means true, any other value
     * false) and read later by openMap when the loaded map has progress.
     */
    boolean isReal;

    /**
     * Exam and test names chosen by loadAllAssess before the assess checks start; openAssessFirst
     * and resolveActivityJumpAssess read them at the end of that callback chain.
     */
    private String assessExam;
    private String assessTestType;

    /**
     * First argument of the HomeTabEvent that openHomeTab posts on RxBus before opening the home
     * screen.
     */
    private static final int FIRST_MODE = 1;

    /**
     * Sent as INTENT_SHOW_VIP_BOTTOM with every course-detail route; only the constructor whose
     * last parameter is showVipBottom sets it, so it stays false for all other instances.
     */
    private boolean showVipBottom = false;

    /**
     * Written only by setAd. isMiniProgram, jumpObj and jumpParam are read from the ad at that
     * moment, and handleDeepLinkUrl uses them to hand mini-program ads off before any URL
     * matching.
     */
    private YQAd adInfo;
    private boolean isMiniProgram;
    private String jumpObj;
    private String jumpParam;

    /**
     * Opens the course's lesson list with INTENT_HOMEWORK_INDEX set, reached from
     * openCourseHomeworkOrDetail once the server says the user has the course. Unlike
     * openLessonList it sends a fixed forward tag string rather than pageName.
     */
    public void openLessonListHomework(int courseId) {
        ARouter.getInstance()
            .build("/lesson/lesson_list")
            .withInt("INTENT_COURSE_ID", courseId)
            .withBoolean("INTENT_HOMEWORK_INDEX", true)
            .withString("INTENT_FORWARD_TAG", "\u7ad9\u5185\u4fe1\u5f39\u7a97\u4fdd\u7559\u5e7f\u544a")
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Opens the course's lesson list at a tab index. Callers pass 0 when a lesson cannot be played
     * yet, 2 when homework is outside its window or failed to load, and the tab value from a
     * my_course_profile link.
     */
    public void openLessonList(int courseId, int index) {
        ARouter.getInstance()
            .build("/lesson/lesson_list")
            .withInt("INTENT_COURSE_ID", courseId)
            .withInt("CURRENT_INDEX", index)
            .withParcelable("INTENT_AD", adInfo)
            .withString("INTENT_FORWARD_TAG", pageName)
            .navigation();
    }

    /**
     * Same lesson-list route as openLessonList, but the course id comes from the query's course
     * data and no CURRENT_INDEX is sent.
     */
    public void openLessonListFromQuery(YQCourseQuery query) {
        ARouter.getInstance()
            .build("/lesson/lesson_list")
            .withInt("INTENT_COURSE_ID", query.getCourseData().getId())
            .withString("INTENT_FORWARD_TAG", pageName)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Dispatches a named link whose parameters arrive as a JSON object string, returning true when
     * a case handled the name and false for unknown names. Cases that read with optInt get 0 for a
     * missing key, while cases that read with optString and Integer.parseInt get an empty string,
     * which throws NumberFormatException and ends in the catch block. The name must be non-null,
     * since the catch block also calls equals on it.
     */
    public boolean handleJsonDeepLink(String name, String json) {
        try {
            // voucher_list is handled before the JSON is parsed, so this name works even when json
            // is null or malformed.
            if (name.equals("voucher_list")) {
                openVoucherList();
                return true;
            }
            // new JSONObject throws for null or malformed text, which skips the whole switch and
            // goes to the catch block.
            JSONObject jsonObject = new JSONObject(json);
            switch (name) {
                    // is_real of 1 sets the shared isReal flag before openExamMap starts its
                    // asynchronous load; this case breaks and returns true after the switch
                    // instead of returning directly.
                    case "exam":
                        int mapId = jsonObject.optInt("map_id");
                        isReal = jsonObject.optInt("is_real") == 1;
                        openExamMap(mapId);
                        break;
                    case "map":
                            // A missing id or type becomes 0 through optInt; the type reaches
                            // openMapByType as the FROM_TYPE of the question map route.
                            openMapFromId(jsonObject.optInt("id"), jsonObject.optInt("type"));
                            return true;
                    case "course":
                            // from defaults to 0 when the key is absent.
                            openCourseDetailFrom(jsonObject.optInt("id"), jsonObject.optInt("from", 0));
                            return true;
                    case "together":
                        // A missing course_id opens the welfare lesson page with course 0.
                        openWelfareLesson(jsonObject.optInt("course_id"));
                        return true;
                    case "commodity":
                            loadCommodityDetail(jsonObject.optInt("id"));
                            return true;
                    case "image":
                            openImage(jsonObject);
                            return true;
                    case "share":
                            shareExamResult(jsonObject);
                            return true;
                    case "shelf":
                        // A missing shelf_id loads shelf 0.
                        int id = jsonObject.optInt("shelf_id");
                        openShelf(id);
                        return true;
                    case "mock":
                        int activityId = jsonObject.optInt("activity_id");
                        int groupId = jsonObject.optInt("group_id");
                        openMockDetails(activityId, groupId);
                        return true;
                    case "togetherlist":
                        String strv = jsonObject.optString("type");
                        // A missing type gives an empty string, which parseInt rejects, so the
                        // link returns false through the catch block. Example: type "4" opens
                        // free-live tab 2.
                        openTogetherList(Integer.parseInt(strv));
                        return true;
                    case "livetoday":
                        String livetoday = jsonObject.optString("live_today_exam_test_type");
                        // Same tab rule as togetherlist, taking the value from
                        // live_today_exam_test_type; "8" or more opens tab 3.
                        openTogetherList(Integer.parseInt(livetoday));
                        return true;
                    case "voucher_list":
                        openVoucherList();
                        return true;
                    case "my_course_list"://打开我的课程列表
                        openMyCourse();
                        return true;
                    case "my_course_profile"://打开我的课程详情页
                        String courseId = jsonObject.optString("course_id");
                        String tab = jsonObject.optString("tab");
                        // Both course_id and tab must be numeric strings; openMyCourseProfile then
                        // asks the server whether the user has the course before choosing lesson
                        // list or course detail.
                        openMyCourseProfile(Integer.parseInt(courseId),Integer.parseInt(tab));
                        return true;
                    case "homework"://打开课程作业
                        String jsonCourseId = jsonObject.optString("course_id");
                        String homeworkId = jsonObject.optString("homework_id");
                        // Both ids must parse; openCourseHomework then checks the purchase and
                        // expiry before any homework page opens.
                        openCourseHomework(Integer.parseInt(jsonCourseId),Integer.parseInt(homeworkId));
                        return true;
                    case "course_list"://打开课程商城
                        String exam = jsonObject.optString("exam");
                        // The exam value is a bit set; "6" opens mall tab 1, and the home screen
                        // then finishes this object.
                        openCourseMall(Integer.parseInt(exam));
                        return true;
                    case "play"://播放课时
                        String jucourse_id = jsonObject.optString("course_id");
                        String julesson_id = jsonObject.optString("lesson_id");
                        // openPlayLesson may send a user without a phone number to the intercept
                        // page before any course request.
                        openPlayLesson(Integer.parseInt(jucourse_id),Integer.parseInt(julesson_id));
                        return true;
                    case "together_index"://打开今日直播
                        String exam_together = jsonObject.optString("exam");
                        String today_together = jsonObject.optString("today");
                        // exam picks the free-live tab and today becomes the child tab, e.g. exam
                        // "4" with today "1" opens tab 2, child 1.
                        openTogetherIndex(Integer.parseInt(exam_together),Integer.parseInt(today_together));
                        return true;
                    case "together_list"://打开直播列表
                        String vip_exam = jsonObject.optString("exam");
                        openVipAllCourses(Integer.parseInt(vip_exam));
                        return true;
                    case "level"://打开关卡做题
                        String map_id = jsonObject.optString("map_id");
                        String chapter = jsonObject.optString("chapter");
                        String level = jsonObject.optString("level");
                        // All three values must parse; openLevel loads the map first and chooses
                        // between the level's question list, the map and its details page.
                        openLevel(Integer.parseInt(map_id),Integer.parseInt(chapter),Integer.parseInt(level));
                        return true;
                    case "past_exam"://打开往期真题
                        String isp_exam = jsonObject.optString("exam");
                        // Bit 1 of exam opens certification past exams, bit 2 recruitment; a value
                        // with neither bit does nothing but still returns true.
                        openPastExam(Integer.parseInt(isp_exam));
                        return true;
                    case "learning_video":
                        int tabId = Integer.parseInt(jsonObject.optString("tab_id"));
                        int type = Integer.parseInt(jsonObject.optString("type"));
                        openLearningVideo(tabId, type);
                        return true;
                    case "learning_video_profile"://视频详情
                        // groupId and type were declared in earlier cases of this switch; the
                        // whole switch body is one scope, so they are only reassigned here.
                        groupId = Integer.parseInt(jsonObject.optString("group_id"));
                        int videoId = Integer.parseInt(jsonObject.optString("video_id"));
                        type = Integer.parseInt(jsonObject.optString("type"));

                        openLearningVideoProfile(groupId, videoId, type);
                        return true;
                    case "task_center"://钻石大师
                        openDiamondMake();
                        return true;
                    case "my"://我的主页
                        openMineHome();
                        return true;
                    default:
                            return false;
                    }
            return true;
        } catch (Exception exception) {
                // Reached on malformed JSON, a failed parseInt or any exception thrown
                // synchronously by an open method. Because parse has no case in the switch, a
                // well-formed JSON object with this name returns false from default; the exam log
                // loads only when json does not parse.
                if (name.equals("parse")) {
                    loadExamLog();
                    return true;
                }
                return false;
            }
    }

    /**
     * Fetches the exam log for this object's INTENT_EXAM_ID extra (0 when absent) and opens the
     * error explanation with its questions; a failed request does nothing.
     */
    private void loadExamLog() {
        Injection.provideMapFunctionRepository().getExamLog(getIntent().getIntExtra("INTENT_EXAM_ID", 0),
                new YQMapFunctionDataSource.GetExamLogCallback() {
                    @Override
                    public void onExamLogLoaded(YQExamLogModel examLogModel) {
                        openErrorExplain(getIntent().getIntExtra("INTENT_EXAM_ID", 0),
                                examLogModel.getQuestions());
                    }

                    @Override
                    public void onDataNotAvailable(RequestError requestError) {
                    }
                });
    }

    /**
     * Prepares the share dialog for a finished exam: id and title come from this object's intent
     * extras, rank from the link JSON (0 when missing). The description is
     * share_exam_desc_finished formatted with the title and rank, so rank 12 puts 12 into the
     * text.
     */
    private void shareExamResult(JSONObject jsonObject) {
        int id = getIntent().getIntExtra("INTENT_EXAM_ID", 0);
        String title = getIntent().getStringExtra("INTENT_EXAM_NAME");
        int rank = jsonObject.optInt("rank");
        YQShareDialog shareDialog = getShareDialog();
        Bundle bundle = new Bundle();
        String url = HtmlTextUtils.getInstance().buildExamShareUrl(id, true);
        bundle.putString("SHARE_EXAM_URL", url);
        bundle.putString("SHARE_EXAM_TITLE", title);
        String text = getString(R.string.share_exam_desc_finished, title, rank);
        bundle.putString("SHARE_EXAM_DESC ", text);
        shareDialog.setArguments(bundle);
        shareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * Opened when the one-key login flow asks for its fallback. A freshly created dialog is not
     * added, so it goes through a transaction, and commitAllowingStateLoss lets the commit happen
     * even after the host has saved its state.
     */
    private void showLoginIntercept() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        YQInterceptLoginDialog loginDialog = new YQInterceptLoginDialog();
        loginDialog.setInterceptTarget(999);
        loginDialog.setLoginListener(() -> {
        });
        if (!loginDialog.isAdded()) {
            beginTransaction.add(loginDialog, "InterceptLoginDialog");
            beginTransaction.commitAllowingStateLoss();
        } else {
            loginDialog.dismiss();
        }
    }

    private void openTogetherCourses(YQCourseTogetherModel model) {
        openTogetherCourseList(model);
    }

    /**
     * Stores the host and page tag, then stores the ad and reports it through initAd.
     */
    public YQAdsDeepLinkActivity(Context context, String pageName, YQAd ad) {
        this.context = context;
        this.pageName = pageName;
        initAd(ad);
    }

    /**
     * Stores the ad and reports that id and version opened, unless the ad is null, its id is 0, or its
     * version is Integer.MAX_VALUE. Example: id 5 and version 3 call adOperateConfirmed(5, 3); id 5 with
     * version MAX_VALUE is stored only.
     */
    private void initAd(YQAd ad) {
        setAd(ad);
        if (ad != null && ad.getId() != 0 && ad.getVersion() != Integer.MAX_VALUE) {
            adOperateConfirmed(ad.getId(), ad.getVersion());
        }
    }

    /**
     * Hides the loading indicator that loginOneKey showed once the flow reports a result.
     */
    private void onLoginResult(boolean loginSuccess) {
        dismissLoading();
    }

    /**
     * Opens the question list for one level, keyed by map, chapter and level ids; openLevel calls
     * it after finding the chapter in the loaded map.
     */
    private void openQuestionList(YQChapter yqChapter, int levelId, int chapterId, int mapId) {
        ARouter.getInstance()
            .build("/level/question_list")
            .withInt("MISSION_ID", mapId)
            .withInt("CHAPTER_ID", chapterId)
            .withInt("LEVEL_ID", levelId)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Posts a HomeTabEvent with FIRST_MODE and the exam index on RxBus, then restarts the home
     * screen in a cleared task with the same index as CURRENT_INDEX. The event is posted before
     * navigation starts.
     */
    private void openHomeTab(int exam) {
        RxBus.getInstance().post(new HomeTabEvent(FIRST_MODE, exam));
        ARouter.getInstance()
            .build("/homeactivity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("CURRENT_INDEX", exam)
            .withBoolean("IS_FROM_HOME_MY_MISSION_DEEP_LINK", true)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Builds a JSONArray of the assess id followed by a status code: status 2 adds 0, 4 adds 2, 5
     * and 6 add 1, and any other status adds nothing. Example: id 7 with status 4 gives [7, 2].
     */
    private void buildAssessStatusArray(YQUserAssessModel model) {
        JSONArray toCheckedAssess = new JSONArray();
        toCheckedAssess.put(model.getAssessId());
        switch (model.getAssessStatus()) {
            case 2:
                toCheckedAssess.put(0);
                break;
            case 4:
                toCheckedAssess.put(2);
                break;
            case 6:
                toCheckedAssess.put(1);
                break;
            case 5:
                toCheckedAssess.put(1);
                break;
            default:
        }
    }

    /**
     * Open article.
     *
     * @param articleId the article id
     * @param parentId  the parent id
     */
    private void openArticle(int articleId, int parentId) {
        ARouter.getInstance().build("/library/article")
                .withInt("INTENT_ARTICLE_ID", articleId)
                .withInt("INTENT_RESOURCE_ID", parentId)
                .navigation();
    }

    /**
     * Starts the one-key login flow on the host with the page tracker's parameters; without a
     * tracker nothing happens and no loading is shown. The loading shown first is hidden by
     * onLoginResult when the flow reports back, and the flow's fallback opens showLoginIntercept.
     * The YQLoginBackBean event is posted right after the flow starts, without waiting for its
     * result.
     */
    private void loginOneKey() {
        if (pageTracker == null) {
            return;
        }
        showLoading(currentContext());
        // context must be a YQBaseActivity here or the cast throws.
        ShanYanLoginHelper.getInstance().startOneKeyAuthFlow((YQBaseActivity) context, pageTracker.getParams(),
                "SY_ONE_KEY_TYPE_NO_BLOCK", 40, 1002, new ShanYanLoginHelper.OneKeyListener() {
                    @Override
                    public void onPageCreated(int pageType) {

                    }

                    @Override
                    public void onPageDestroyed(int pageType) {
                    }

                }, () -> showLoginIntercept(), loginSuccess -> {
                    onLoginResult(loginSuccess);
                });
        EventBusHelper.getInstance().post(new YQLoginBackBean(6));
    }

    /**
     * Final step of the assess chain: opens the detail page for a user assess id returned by the
     * server.
     */
    private void openAssessDetail(String assessId) {
        ARouter.getInstance()
            .build("/assess/detail")
            .withString("INTENT_FORWARD_TAG", "INTENT_FORWARD_ASSESS_DETAIL_ASSESS")
            .withString("USER_ASSESS_ID", assessId)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Returns the host Context that the loading indicators are shown on.
     */
    final Context currentContext() {
        return context;
    }

    /**
     * Receives the commodity that loadCommodityDetail loaded and passes the whole object as a
     * parcelable.
     */
    private void openCommodityDetail(YQCommodity commodity) {
        ARouter.getInstance()
            .build("/commodity/details")
            .withParcelable("INTENT_COMMODITY_DETAIL", commodity)
            .withString("INTENT_FORWARD_TAG", pageName)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    private YQShareDialog createShareDialog() {
        return new YQShareDialog();
    }

    /**
     * Lets the caller decide whether the ad is also reported: true goes through initAd, false only
     * stores it with setAd.
     */
    public YQAdsDeepLinkActivity(Context context, String pageName, boolean initAd, YQAd ad) {
        this.context = context;
        this.pageName = pageName;
        if (initAd) {
            initAd(ad);
        } else {
            setAd(ad);
        }
    }

    /**
     * Common fallback for course links: ownership checks that fail, courses in other statuses and
     * plain course links all end here, with showVipBottom and the ad attached.
     */
    private void openCourseDetail(int courseId) {
        ARouter.getInstance()
            .build("/course_details/details")
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("INTENT_COURSE_ID", courseId)
            .withBoolean("INTENT_SHOW_VIP_BOTTOM", showVipBottom)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Also sets the courseId field, which openShelfDetail sends with shelf pages.
     */
    public YQAdsDeepLinkActivity(Context context, String pageName, YQAd ad, int courseId) {
        this.context = context;
        this.pageName = pageName;
        this.courseId = courseId;
        initAd(ad);
    }

    /**
     * Also sets showVipBottom, which every course-detail route of this instance then sends.
     */
    public YQAdsDeepLinkActivity(Context context, String pageName, YQAd ad, boolean showVipBottom) {
        this.context = context;
        this.pageName = pageName;
        this.showVipBottom = showVipBottom;
        initAd(ad);
    }

    /**
     * Returns the exam name for an exam-test bit set, updating both name fields as
     * resolveExamNames does.
     */
    private String getExamName(int testType) {
        return resolveExamNames(testType, true);
    }

    /**
     * Same as openCourseDetail plus the assistant code cut from the link; the code may be empty.
     */
    private void openCourseDetailWithAssistant(int courseId, String assistantCode) {
        ARouter.getInstance()
            .build("/course_details/details")
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("INTENT_COURSE_ID", courseId)
            .withString("INTENT_COURSE_DETAIL_ASSISTANT_CODE", assistantCode)
            .withBoolean("INTENT_SHOW_VIP_BOTTOM", showVipBottom)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Use by open together courses.
     *
     * @param context  the context
     * @param position the position
     * @param from     the from
     * @param ad       the ad
     * @param courseId the course id
     */
    public YQAdsDeepLinkActivity(Context context, int position, String from, YQAd ad, int courseId) {
        this.context = context;
        this.pageName = from;
        this.courseId = courseId;
        this.position = position;
        initAd(ad);
    }

    /**
     * Returns the test-type name for an exam-test bit set, with the same side effects on both
     * fields.
     */
    private String getTestTypeName(int testType) {
        return resolveExamNames(testType, false);
    }

    /**
     * Turns the exam bit set into a home tab index by the lowest set bit among 1, 2, 4 and 8: 1
     * gives 0, 2 gives 1, 4 gives 2, 8 gives 3, and a value with none of them, such as 16, stays
     * 0. Example: 6 has bit 2 but not bit 1, so the index is 1. The home screen opens in a cleared
     * task and this object then calls finish.
     */
    private void openCourseMall(int mallId) {
        int index = 0;
        if ((mallId & 1) == 1) {
            index = 0;
        } else if ((mallId & 2) == 2) {
            index = 1;
        } else if ((mallId & 4) == 4) {
            index = 2;
        } else if ((mallId & 8) == 8) {
            index = 3;
        }
        ARouter.getInstance()
            .build("/homeactivity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("CURRENT_INDEX", index)
            .withBoolean("IS_FROM_COURSE_MALL_DEEP_LINK", true)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
        finish();
    }

    /**
     * Plays the lesson of the course, or opens the course's lesson page when the lesson
     * is not found or has not started yet.
     *
     * @param query    the course query
     * @param lessonId the lesson id
     */
    private void openLessonFromQuery(YQCourseQuery query, int lessonId) {
        YQLesson selectedLesson = null;
        // Linear search for the lesson id; the first match wins, and a missing id leaves
        // selectedLesson null.
        for (YQLesson lesson : query.getCourseData().getLessons()) {
            if (lesson.getId() == lessonId) {
                selectedLesson = lesson;
                break;
            }
        }
        if (selectedLesson == null) {
            dismissLoading();
            // A lesson that is not in the course falls back by course kind: free live courses open
            // the welfare lesson page, others the first tab of the lesson list.
            if (query.getCourseData().isFreeLive()) {
                openWelfareLessonPage(query.getCourseId());
            } else {
                openLessonList(query.getCourseId(), 0);
            }
        } else {
            long serverTimeSeconds = DateTimeUtils.getInstance().getServerTimeSeconds();
            // A lesson whose start time is still ahead of the server clock cannot be played: start
            // 1000 at server time 900 takes the same fallback as a missing lesson, while start 900
            // at time 1000, or an equal time, opens the classroom.
            if (selectedLesson.getStartTime() > serverTimeSeconds) {
                dismissLoading();
                if (query.getCourseData().isFreeLive()) {
                    openWelfareLessonPage(query.getCourseId());
                } else {
                    openLessonList(query.getCourseId(), 0);
                }
            } else {
                openCourseClassroom(query, selectedLesson);
            }
        }
    }

    /**
     * Instantiates a new deep link activity.
     *
     * @param context      the context
     * @param position     the position
     * @param tag          the tag
     * @param ad           the ad
     * @param shouldInitAd whether the ad is also marked as done
     */
    public YQAdsDeepLinkActivity(Context context, int position, String tag, YQAd ad, boolean shouldInitAd) {
        this.context = context;
        this.pageName = tag;
        this.position = position;
        if (shouldInitAd) {
            initAd(ad);
        } else {
            setAd(ad);
        }
    }

    /**
     * Course detail with the agreement id from a Course/profile link sent as INTENT_PROTOCOL_ID.
     */
    private void openCourseDetailWithProtocol(int courseId, int id) {
        ARouter.getInstance()
            .build("/course_details/details")
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("INTENT_COURSE_ID", courseId)
            .withInt("INTENT_PROTOCOL_ID", id)
            .withBoolean("INTENT_SHOW_VIP_BOTTOM", showVipBottom)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Instantiates a new deep link activity.
     *
     * @param context  the context
     * @param position the position
     * @param from     the from
     * @param ad       the ad
     * @param exam     the exam
     * @param testType the test type
     */
    public YQAdsDeepLinkActivity(Context context, int position, String from, YQAd ad, String exam, String testType) {
        // Presets examName and testTypeName, which openProvinceList needs before it will open
        // anything.
        this.context = context;
        this.pageName = from;
        this.position = position;
        this.examName = exam;
        this.testTypeName = testType;
        initAd(ad);
    }

    /**
     * Open homework.
     *
     * @param courseName    the course name
     * @param homeworkId    the homework id
     * @param courseId      the course id
     * @param hasPaidAmount whether the course has a paid amount
     */
    private void openHomework(String courseName, int homeworkId, int courseId, boolean hasPaidAmount) {
        // Loads the homework, then opens the page that matches its type and state; loading is
        // hidden on success, and any outcome outside the homework window falls back to lesson list
        // tab 2.
        Injection.provideLessonRepository().getHomeworkQuery(homeworkId,
                new YQICourseCallback<YQHomework>() {
                    @Override
                    public void onSuccess(YQHomework homework) {
                        dismissLoading();
                        long serverTimeSeconds = DateTimeUtils
                                .getInstance().getServerTimeSeconds();
                        // The window is open only strictly between start and end: with start 100
                        // and end 200, server time 150 opens the homework, while 100 or 200 fall
                        // back to lesson list tab 2.
                        if (homework.getStartTime() < serverTimeSeconds
                                && homework.getEndTime() > serverTimeSeconds) {
                            // Subjective homework is given the course name first; finished ones
                            // save their questions in MissionDataManager before the result page
                            // opens, unfinished ones open the answer page with the paid-amount
                            // flag.
                            if (homework.isTypeSubjective()) {
                                homework.setCourseName(courseName);
                                if (homework.isFinished()) {
                                    MissionDataManager.getInstance().saveQuestions(homework.getQuestion());
                                    ARouter.getInstance().build("/homework/object_result")
                                            .withParcelable("HOMEWORK_DETAIL", homework)
                                            .withBoolean("INTENT_FROM_FORWORD", false)
                                            .withBoolean("INTENT_IS_BOUGHT", true)
                                            .withString("INTENT_FORWARD_TAG", pageName)
                                            .withParcelable("INTENT_AD", adInfo)
                                            .navigation();
                                } else {
                                    ARouter.getInstance().build("/homework/subject_details")
                                            .withParcelable("HOMEWORK_DETAIL", homework)
                                            .withString("INTENT_FORWARD_TAG", pageName)
                                            .withBoolean("INTENT_IS_BOUGHT", true)
                                            .withBoolean("INTENT_EXISTENCE_PAID_AMOUNT", hasPaidAmount)
                                            .withParcelable("INTENT_AD", adInfo)
                                            .navigation();
                                }
                            } else {
                                // Any other homework type opens the details page with its video
                                // length.
                                ARouter.getInstance().build("/homework/details")
                                        .withParcelable("HOMEWORK_DETAIL", homework)
                                        .withInt("INTENT_HOMEWORK_VIDEO_LENGTH", homework.getLength())
                                        .withString("INTENT_FORWARD_TAG", pageName)
                                        .withParcelable("INTENT_AD", adInfo)
                                        .navigation();
                            }
                        } else {
                            openLessonList(courseId, 2);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        // A failed request takes the same lesson list fallback as homework outside
                        // its window.
                        openLessonList(courseId, 2);
                        dismissLoading();
                    }
                });
    }

    /**
     * Open e-book detail.
     *
     * @param bookId the book id
     */
    private void openEBookDetail(int bookId) {
        // Opens an e-book by id, with position -1 and source 4 sent as fixed extras.
        ARouter.getInstance().build("/privilege/e_book_details")
                .withInt("INTENT_TEXT_BOOK_ID", bookId)
                .withInt("INTENT_EXAM_TEST_TYPE_POSITION", -1)
                .withInt("INTENT_SOURCE", 4)
                .navigation();
    }

    /**
     * Loads the map and lets isLaunchingMission pick the opener when the response arrives; the
     * second argument only reaches openMapByType. A failed load does nothing.
     */
    private void loadMapAndOpen(int mapId, int rectuitmentMockTest) {
        Injection.provideMapsRepository().getMapQuery(mapId, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onMapQueryLoaded(YQMap mapBean) {
                if (isLaunchingMission) {
                    openMapByType(mapBean, rectuitmentMockTest);
                } else {
                    openMap(mapBean);
                }
            }

            @Override
            public void onDataNotAvailable(RequestError requestError) {
            }
        });
    }

    /**
     * Needs examName, which only the six- and seven-argument constructors or an earlier name lookup set.
     * While it is null, the link does nothing.
     */
    private void openProvinceList() {
        if (examName == null) {
            return;
        }
        ARouter.getInstance()
            .build("/exam/province_list")
            .withString("INTENT_FORWARD_TAG", "YQMyMissionFragment")
            .withString("INTENT_EXTRA_STRING", examName)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Replaces a null ad with an empty YQAd, so adInfo is never null after construction and every
     * route can attach it. The mini-program flag and jump values are copied here; later changes to
     * the ad object are not read again by this class.
     */
    private void setAd(YQAd ad) {
        if (ad == null) {
            adInfo = new YQAd();
        } else {
            adInfo = ad;
        }
        isMiniProgram = adInfo.isMiniProgram();
        jumpObj = adInfo.getJumpObj();
        jumpParam = adInfo.getJumpParam();
    }

    /**
     * Opens the first-assess page with the names loadAllAssess stored; checkNotCheckedAssess
     * reaches it when no assess has history.
     */
    private void openAssessFirst() {
        ARouter.getInstance()
            .build("/assess/first")
            .withString("INTENT_FORWARD_TAG", pageName)
            .withString("INTENT_ASSESS_EXAM", assessExam)
            .withString("INTENT_ASSESS_TEST_TYPE", assessTestType)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * A map with progress opens its exam list with the shared isReal flag. Otherwise the user is
     * asked to add the mission first: the positive button hands this object and the map to
     * AddMissionClickListener, the negative one only closes the dialog.
     */
    private void openMap(YQMap map) {
        if (map.isHasProgress()) {
            openExamList(map.getId(), isReal);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.prompt);
            builder.setMessage(R.string.please_add_mission_first);
            builder.setPositiveButton(R.string.add_mission, new AddMissionClickListener(this, map));
            builder.setNegativeButton(R.string.to_next_time, null);
            builder.create().show();
        }
    }

    /**
     * Walks the unchecked assesses one request at a time: each success marks the bean it queried
     * as checked and records whether it has history, then asks the model again. While
     * getNotCheckAssess still returns a bean the method calls itself, so the requests run one
     * after another. When it returns null, a model with no history anywhere opens the first
     * assess, otherwise resolveActivityJumpAssess picks one for the stored names. The bean must be
     * non-null on entry, and any failure stops the chain.
     */
    private void checkNotCheckedAssess(YQAllAssessModel model) {
        YQAllAssessModel.AllAssessBean notCheckedAssess = model.getNotCheckAssess();
        Injection.provideUserRepository().getUserActivityJumpAssess(notCheckedAssess.getExam(),
                notCheckedAssess.getTestType(), new YQICourseCallback<YQActivityJumpAssesslModel>() {
                    @Override
                    public void onSuccess(YQActivityJumpAssesslModel response) {
                        notCheckedAssess.setHasCheckHistory(true);
                        notCheckedAssess.setHasHistory(response.hasHistory());
                        if (model.getNotCheckAssess() == null) {
                            if (model.isAllAssessNotHistory()) {
                                openAssessFirst();
                            } else {
                                resolveActivityJumpAssess(model, assessExam, assessTestType);
                            }
                        } else {
                            checkNotCheckedAssess(model);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(context, error);
                    }
                });
    }

    /**
     * Loads the user's offline course info, then asks for consent with an AgreementDialog; only
     * agreeing opens the form with the loaded ground user, declining does nothing. A failed load
     * shows the error message as a toast.
     */
    private void openOfflineUserInfo(int courseId) {
        Injection.provideCourseShowRepository().getCourseUserOfflineInfo(courseId,
                new YQICourseCallback<YQCourseUserOfflineInfoModel>() {
                    @Override
                    public void onSuccess(YQCourseUserOfflineInfoModel model) {
                        AgreementDialog dialog = new AgreementDialog(context, "YQAdsDeepLinkActivity",
                                context.getString(R.string.offline_user_info_perm_text),
                                new AgreementDialog.PermissionDialogListener() {
                                    @Override
                                    public void onClickAgree() {
                                        ARouter.getInstance().build("/base/offline_user_info")
                                                .withString("INTENT_FORWARD_TAG", "YQNoticeActivity")
                                                .withInt("INTENT_COURSE_ID", courseId)
                                                .withParcelable("INTENT_AD", adInfo)
                                                .withParcelable("INTENT_COURSE_USER_DATA", model.getGroundUser())
                                                .navigation();
                                    }

                                    @Override
                                    public void onClickDisagree() {
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        showToast(error.getMessage());
                    }
                });
    }

    /**
     * Picks names and position from the lowest of bits 1, 2 and 4, and falls back to recruitment
     * interview with position 3 for anything else, such as 8 or 0. The local names hide the fields
     * of the same name, so position is the only field this method changes.
     */
    private void openMockActivityList(int mockExam, int isReal) {
        String examName = "";
        String testTypeName = "";
        if ((mockExam & 1) == 1) {
            examName = context.getString(R.string.teacher_certification);
            testTypeName = context.getString(R.string.exam_written);
            position = 0;
        } else if ((mockExam & 2) == 2) {
            examName = context.getString(R.string.teacher_certification);
            testTypeName = context.getString(R.string.exam_interview);
            position = 1;
        } else if ((mockExam & 4) == 4) {
            examName = context.getString(R.string.teacher_recruitment);
            testTypeName = context.getString(R.string.exam_written);
            position = 2;
        } else {
            examName = context.getString(R.string.teacher_recruitment);
            testTypeName = context.getString(R.string.exam_interview);
            position = 3;
        }
        final String exam = examName;
        final String testType = testTypeName;
        showLoading(currentContext());
        // The second argument is forwarded as the isReal value of the request, and the exam and
        // test names are captured in final copies for the callback.
        Injection.provideActivityRepository().getActivityHomeLists(exam, testType, true,
                isReal, new YQICourseCallback<YQActivityListsModel>() {
                    @Override
                    public void onSuccess(final YQActivityListsModel model) {
                        dismissLoading();
                        ArrayList<YQActivity> activities = model.getAllMockList();
                        // No mock activity shows an ended message, exactly one opens its detail
                        // directly, and more than one opens the competition list.
                        if (activities.isEmpty()) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.
                                    Builder(context);
                            alertDialogBuilder.setMessage(
                                    R.string.activity_is_over);
                            alertDialogBuilder.setPositiveButton(
                                    R.string.ok, null);
                            alertDialogBuilder.create().show();
                        } else {
                            if (activities.size() == 1) {
                                YQActivity activity = activities.get(0);
                                openMockDetail(activity);
                            } else {
                                openMockCompetition(model, exam, testType);
                            }
                        }
                    }

                    @Override
                    public void onFailure(RequestError requestError) {
                        handleRequestError(context, requestError);
                    }
                });
    }

    /**
     * Open help feed.
     */
    private void openHelpFeed(int courseId) {
        // Opens the help feedback types for a course; handleFeedbackLink passes 0 when the link
        // has no type.
        ARouter.getInstance().build("/mine/help_feed_type")
                .withString("INTENT_FORWARD_TAG", "YQLessonListActivity")
                .withBoolean("INTENT_FROM_LESSON_LIST", true)
                .withInt("INTENT_COURSE_ID", courseId)
                .navigation();

    }

    /**
     * Starts a new assess for the exam and test type when the server reports no history, then
     * opens the detail page for the id it returns.
     */
    private void startAssessAndOpen(String exam, String testType) {
        Injection.provideUserRepository().getUserStartAssess(exam, testType, "",
                new YQICourseCallback<YQStartAssessModel>() {
                    @Override
                    public void onSuccess(YQStartAssessModel model) {
                        openAssessDetail(model.getUserAssessId());
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(context, error);
                    }
                });
    }

    /**
     * Sets both name fields from the lowest set bit among 1, 2, 4 and 8 (1 certification written,
     * 2 certification interview, 4 recruitment written, 8 recruitment interview) and returns one
     * of them. Example: 12 has bits 4 and 8, so bit 4 wins and the names become recruitment and
     * written. With none of those bits, such as 0 or 16, the fields keep their earlier values,
     * which may still be null.
     */
    private String resolveExamNames(int examTestId, boolean isExam) {
        if ((examTestId & 1) == 1) {
            examName = context.getString(R.string.teacher_certification);
            testTypeName = context.getString(R.string.exam_written);
        } else if ((examTestId & 2) == 2) {
            examName = context.getString(R.string.teacher_certification);
            testTypeName = context.getString(R.string.exam_interview);
        } else if ((examTestId & 4) == 4) {
            examName = context.getString(R.string.teacher_recruitment);
            testTypeName = context.getString(R.string.exam_written);
        } else if ((examTestId & 8) == 8) {
            examName = context.getString(R.string.teacher_recruitment);
            testTypeName = context.getString(R.string.exam_interview);
        }
        return isExam ? examName : testTypeName;
    }

    /**
     * Fallback of openFeedback when no feedback config matches.
     */
    private void openHelpCenter() {
        ARouter.getInstance()
            .build("/mine/help_center")
            .withString("INTENT_FORWARD_TAG", "YQVipPrivilegeDetailActivity").navigation();
    }

    /**
     * Instantiates a new deep link activity.
     *
     * @param context  the context
     * @param position the position
     * @param from     the from
     * @param ad       the ad
     * @param courseId the course id
     * @param examName the exam name
     * @param testName the test name
     */
    public YQAdsDeepLinkActivity(Context context, int position, String from, YQAd ad,
                                 int courseId, String examName, String testName) {
        // It only stores the ad through setAd and never reports it through initAd.
        this.context = context;
        this.pageName = from;
        this.courseId = courseId;
        this.position = position;
        this.examName = examName;
        this.testTypeName = testName;
        setAd(ad);
    }

    /**
     * Same bit rule and field updates as resolveExamNames, but returns both names joined with no
     * separator, so 2 gives the certification name followed by the interview name. With none of
     * the bits set it joins whatever the fields held before.
     */
    private String getExamTestTypeString(int type) {
        if ((type & 1) == 1) {
            examName = context.getString(R.string.teacher_certification);
            testTypeName = context.getString(R.string.exam_written);
        } else if ((type & 2) == 2) {
            examName = context.getString(R.string.teacher_certification);
            testTypeName = context.getString(R.string.exam_interview);
        } else if ((type & 4) == 4) {
            examName = context.getString(R.string.teacher_recruitment);
            testTypeName = context.getString(R.string.exam_written);
        } else if ((type & 8) == 8) {
            examName = context.getString(R.string.teacher_recruitment);
            testTypeName = context.getString(R.string.exam_interview);
        }
        return examName + testTypeName;
    }

    /**
     * Restarts home in a cleared task at the free-live tab with a child index, then finishes this
     * object; openTogetherList passes -1 when no child tab is chosen.
     */
    private void openFreeLiveHome(int tabId, int position) {
        ARouter.getInstance()
            .build("/homeactivity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("CURRENT_INDEX", tabId)
            .withInt("CHILD_INDEX", position)
            .withBoolean("IS_FROM_FREE_LIVE_DEEP_LINK", true)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
        finish();
    }

    /**
     * Load all assess and open the matching one.
     *
     * @param index0 0 for teacher certification, otherwise teacher recruitment
     * @param index1 0 for written, otherwise interview
     */
    private void loadAllAssess(int index0, int index1) {
        Injection.provideUserRepository().getUserAllAssess(new YQICourseCallback<YQAllAssessModel>() {
            @Override
            public void onSuccess(YQAllAssessModel model) {
                // A null or empty assess list stops the chain with an exception-data toast.
                if (model.getAllAssess() == null || model.getAllAssess().isEmpty()) {
                    showToast(R.string.exception_data);
                    return;
                }
                // The names must be stored before checkNotCheckedAssess starts, because the last
                // step of that chain reads them.
                assessExam = context.getString(
                        (index0 == 0 ? R.string.teacher_certification : R.string.teacher_recruitment));
                assessTestType = context.getString(index1 == 0 ? R.string.written : R.string.interview);
                checkNotCheckedAssess(model);
            }

            @Override
            public void onFailure(RequestError error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Open image.
     *
     * @param jsonObject the json object
     */
    private void openImage(JSONObject jsonObject) {
        // A missing url becomes an empty string from optString and is still sent to the image
        // page.
        String url = jsonObject.optString("url");
        ARouter.getInstance().build("/question/image")
            .withString("INTENT_FORWARD_TAG", pageName)
            .withParcelable("INTENT_AD", adInfo)
            .withString("INTENT_IMAGE_URL", url)
            .navigation();
    }

    /**
     * Maps an exam bit value to a free-live tab by halving it, capped at 3 from 8 upward: 1 gives
     * 0, 2 gives 1, 4 gives 2, 8 and 16 give 3. Loading is shown first, then the home screen opens
     * with no child tab.
     */
    private void openTogetherList(int id) {
        showLoading(currentContext());
        openFreeLiveHome(id >= 8 ? 6 / 2 : id / 2, -1);
    }

    /**
     * Open commodity detail.
     *
     * @param commodityId the commodity id
     */
    private void loadCommodityDetail(int commodityId) {
        // Loads the commodity by id and opens its detail; a failed request does nothing visible.
        Injection.provideCommdityRepository().getCommodityQuery(commodityId,
                new YQICourseCallback<YQCommodityQuery>() {
                    @Override
                    public void onSuccess(YQCommodityQuery commodityQuery) {
                        openCommodityDetail(commodityQuery.getCommodity());
                    }

                    @Override
                    public void onFailure(RequestError requestError) {
                    }
                });
    }

    /**
     * Same lowest-bit tab index as openCourseMall, adding the category id; unlike openCourseMall
     * it does not call finish.
     */
    private void openCourseMallCategory(int examId, int categoryId) {
        int index = 0;
        if ((examId & 1) == 1) {
            index = 0;
        } else if ((examId & 2) == 2) {
            index = 1;
        } else if ((examId & 4) == 4) {
            index = 2;
        } else if ((examId & 8) == 8) {
            index = 3;
        }
        ARouter.getInstance()
            .build("/homeactivity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("CURRENT_INDEX", index)
            .withInt("CATEGORY_ID", categoryId)
            .withParcelable("INTENT_AD", adInfo)
            .withBoolean("IS_FROM_COURSE_MALL_DEEP_LINK", true)
            .navigation();
    }

    /**
     * For a map with progress, an interview test type splits by exam: certification maps of type 3
     * open the recruitment interview route with the interview-test flag, other certification maps
     * the interview map, and other exams the recruitment interview route. Other test types open
     * the question map with rectuitmentMockTest as FROM_TYPE. Without progress, the mission
     * details page gets the map as JSON, unless handleMapQuery cleared shouldNavigate.
     */
    private void openMapByType(YQMap mapModel, int rectuitmentMockTest) {
        if (mapModel.isHasProgress()) {
            // The interview check uses contains on the test type text, while the exam check uses
            // equals on the exam name.
            if (mapModel.getTestType().contains(context.getResources().getString(R.string.interview))) {
                if (mapModel.getExam().equals(context.getResources().getString(R.string.teacher_certification))) {
                    if (mapModel.getType() == 3) {
                        ARouter.getInstance().build("/mission/rectuitment_interview")
                                .withInt("MISSION_ID", mapModel.getId())
                                .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity")
                                .withBoolean("INTENT_FROM_INTERVIEW_TEST_MAP", true)
                                .withParcelable("INTENT_AD", adInfo)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/mission/map_interview")
                                .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity")
                                .withInt("MISSION_ID", mapModel.getId())
                                .withParcelable("INTENT_AD", adInfo)
                                .navigation();
                    }
                } else {
                    ARouter.getInstance().build("/mission/rectuitment_interview")
                            .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity")
                            .withInt("MISSION_ID", mapModel.getId())
                            .withParcelable("INTENT_AD", adInfo)
                            .navigation();
                }
            } else {
                ARouter.getInstance()
                    .build("/mission/question_mission_map")
                    .withInt("MISSION_ID", mapModel.getId())
                    .withInt("FROM_TYPE", rectuitmentMockTest)
                    .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity")
                    .withParcelable("INTENT_AD", adInfo)
                    .navigation();
            }
        } else {
            if (!shouldNavigate){
                return;
            }
            String strMapModel = YQGsonUtils.toJson(mapModel);
            ARouter.getInstance().build("/mission/details")
                    .withString("INTENT_FORWARD_TAG", pageName)
                    .withString("MISSION_DETAILS", strMapModel)
                    .withString("INTENT_EXAM_ARR", mapModel.getExam())
                    .withString("INTENT_EXAM_TYPE_ARR", context.getString(mapModel.getType() == 1 ? R.string.written : R.string.interview))
                    .withParcelable("INTENT_AD", adInfo)
                    .navigation();
        }
    }

    /**
     * Requests special configs of kind 3 and looks for the one whose name equals the vip feedback
     * title string. A match is stored in YQUtils and opens the roast page; no match falls back to
     * the help center, while a null or empty list only hides the loading.
     */
    public void openFeedback() {
        showLoading(currentContext());
        YQUserRepository.getInstance().getSpecialConfigsList(3, "", "",
                new YQICourseCallback<YQSpecialConfigsList>() {
                    @Override
                    public void onSuccess(YQSpecialConfigsList specialConfigsList) {
                        dismissLoading();
                        if (specialConfigsList == null
                                || specialConfigsList.getSpecialConfigsBeanList().size() == 0) {
                            return;
                        }
                        for (YQSpecialConfigsBeanList config : specialConfigsList.getSpecialConfigsBeanList()) {
                            if (config.getName() != null && config.getName().equals(context.getString(R.string.vip_feed_back_title))) {
                                YQUtils.getInstance().setSpecialConfigs(config);
                                openRoast(config);
                                return;
                            }
                        }
                        //不包含意见反馈，兜底跳转到帮助中心
                        openHelpCenter();
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(YQAdsDeepLinkActivity.this, error);
                    }
                });
    }

    /**
     * Users without a phone number are sent to the intercept page with target 998 and no course is
     * loaded. Otherwise a deleted course (status 2) shows a toast, free live courses and courses
     * in one of the four LOCAL_*_ADD statuses try to play the lesson, and any other course opens
     * its detail.
     */
    private void openPlayLesson(int course_id, int lesson_id) {
        if (UserSession.getInstance().isPhoneEmpty()) {
            ARouter.getInstance().build("/base/intercept").withInt("INTENT_INTERCEPT_TARGET", 998).navigation();
            return;
        }
        YQICourseCallback<YQCourseQuery> callback = new YQICourseCallback<YQCourseQuery>() {
            @Override
            public void onSuccess(YQCourseQuery course) {
                //the course has been deleted
                if (course.getCourseData().getStatus() == 2) {
                    dismissLoading();
                    Toast.makeText(context, R.string.course_detele_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (course.getCourseData().isFreeLive()) {
                    openLessonFromQuery(course, lesson_id);
                } else if (course.getStatus() == YQCourse.Status.LOCAL_HAD_ORDER_ADD
                        || course.getStatus() == YQCourse.Status.LOCAL_HAD_PRIVILEGE_ADD
                        || course.getStatus() == YQCourse.Status.LOCAL_NO_ORDER_ADD
                        || course.getStatus() == YQCourse.Status.LOCAL_NO_PRIVILEGE_ADD) {
                    openLessonFromQuery(course, lesson_id);
                } else {
                    dismissLoading();
                    openCourseDetail(course_id);
                }
            }

            @Override
            public void onFailure(RequestError requestError) {
                dismissLoading();
            }
        };
        Injection.provideCourseShowRepository().getCourseQuery(course_id, callback);
    }

    /**
     * The exam-test bits become the joined names from getExamTestTypeString; the link without a
     * type passes 1, certification written.
     */
    private void openVipCourseList(int type) {
        ARouter.getInstance().build("/course_list/vip_list")
                .withString("INTENT_EXAM_TEST_TYPE", getExamTestTypeString(type))
                .withBoolean("INTENT_FROM_VIP_DETAIL", false)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * An empty name opens help feedback with course id 0; "course" opens it for the given id,
     * "vip" runs openFeedback, and any other name does nothing.
     */
    private void handleFeedbackLink(String name, int id) {
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("course")) {
                openHelpFeed(id);
            } else if (name.equals("vip")) {
                openFeedback();
            }
        } else {
            openHelpFeed(0);
        }
    }

    /**
     * Opens the welfare lesson page for one course, flagged as coming from a deep link.
     */
    private void openWelfareLessonPage(int courseId) {
        ARouter.getInstance().build("/togethercourse/welfare_lesson")
                .withString("INTENT_FORWARD_TAG", pageName)
                .withBoolean("IS_FROM_DEEP_LINK", true)
                .withInt("WELFARE_LESSON_COURSE", courseId)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    private void openCourseDetailFrom(int courseId, int from) {
        openCourseDetail(courseId);
    }

    /**
     * Like openWelfareLessonPage, plus the joined exam and test names for the exam_test_type bits.
     */
    private void openWelfareLessonWithType(int courseId, int type) {
        ARouter.getInstance().build("/togethercourse/welfare_lesson")
                .withString("INTENT_FORWARD_TAG", pageName)
                .withBoolean("IS_FROM_DEEP_LINK", true)
                .withInt("WELFARE_LESSON_COURSE", courseId)
                .withString("INTENT_EXAM_TEST_TYPE", getExamTestTypeString(type))
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Looks up the assess for the given names: existing history opens its detail, none starts a
     * new assess. Error code 666 retries with getNotMatchAssess for the same pair, and each retry
     * is one more request; when that lookup returns null, or on any other error,
     * handleRequestError shows the failure.
     */
    private void resolveActivityJumpAssess(YQAllAssessModel allAssessModel,
                                           String exam, String testType) {
        Injection.provideUserRepository().getUserActivityJumpAssess(exam, testType,
                new YQICourseCallback<YQActivityJumpAssesslModel>() {
                    @Override
                    public void onSuccess(YQActivityJumpAssesslModel response) {
                        if (response.hasHistory()) {
                            openAssessDetail(response.getUserAssessId());
                        } else {
                            startAssessAndOpen(exam, testType);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        if (error.getCode() == 666) {
                            YQAllAssessModel.AllAssessBean
                                    notCheckedAssess = allAssessModel.getNotMatchAssess(exam, testType);
                            if (notCheckedAssess == null) {
                                handleRequestError(context, error);
                                return;
                            }
                            resolveActivityJumpAssess(allAssessModel,
                                    notCheckedAssess.getExam(), notCheckedAssess.getTestType());
                            return;
                        }
                        handleRequestError(context, error);
                    }
                });
    }

    /**
     * Opens the welfare page as today's live list with the given lessons.
     */
    private void openWelfareLessonList(ArrayList<YQLesson> lessons) {
        ARouter.getInstance().build("/togethercourse/welfare_lesson")
                .withString("INTENT_FORWARD_TAG", pageName)
                .withBoolean("IS_TODAY_LIVE", true)
                .withParcelableArrayList("LESSON_LIST", lessons)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Returns false only when no pattern matches; a handled link and any caught exception both
     * return true. Patterns use find, so they match anywhere in the URL, and the order of the
     * branches sets priority: a longer pattern is tested before a shorter one that would also find
     * its URLs. Values are cut from the matched text by indexOf plus the key's length, for example
     * 10 for "course_id=".
     */
    public boolean handleDeepLinkUrl(String url) {
        // Never reassigned, so every return that uses it gives true.
        boolean shouldFinishAdForwarder = true;
        try {
            // [1-9]\d* values exclude 0 and leading zeros, while [0-9]* and [1-9]* may match an
            // empty value, which later fails Integer.parseInt and is caught below.
            Pattern courseIdPattern = Pattern.compile("ads\\.html\\?course_id=[1-9]\\d*");
            Pattern courseIdAndWithTeacherCodeByAdsPattern
                    = Pattern.compile("ads\\.html\\?course_id=[1-9]\\d*\\&assistant_code=[a-zA-Z0-9]*");
            Pattern mapIdPattern = Pattern.compile("ads\\.html\\?map_id=[1-9]\\d*\\&type=[0-9]*");
            Pattern examIdPattern
                    = Pattern.compile("ads\\.html\\/exam\\?map_id=[1-9]\\d*\\&is_real=[0-9]*");
            Pattern togetherCoursePattern
                    = Pattern.compile("ads\\.html\\?together=[1-9]\\d*\\&course_id=[0-9]\\d*");
            Pattern fromWelfareLessonPattern
                    = Pattern.compile("ads\\.html\\?together=[1-9]\\d*\\&course_id=[0-9]\\d*\\&exam_test_type=[0-9]\\d*");
            Pattern commodityIdPattern = Pattern.compile("ads\\.html\\?commodity_id=[1-9]\\d*");
            Pattern examTestTypeJumpItemPattern = Pattern.compile("ads\\.html\\?exam_text_type=[1-9]\\d*");
            Pattern livetodayExamTestTypeJumpItemPattern = Pattern.compile("ads\\.html\\?live_today_exam_test_type=[1-9]\\d*");
            Pattern shelfIdJumpItemPattern = Pattern.compile("ads\\.html\\?shelf_id=[1-9]\\d*");
            Pattern mockFunctionPattern = Pattern.compile("ads\\.html\\/mock\\?activity_id=[1-9]\\d*\\&group_id=[0-9]*");
            Pattern voucherListPattern = Pattern.compile("ads\\.html\\?voucher_list=[0-9]*");
            Pattern expressListPattern = Pattern.compile("ads\\.html\\?my_order_list=[0-9]*");
            //My course list
            Pattern myCourseListPattern = Pattern.compile("ads\\.html\\?my_course_list=[0-9]*");
            Pattern myCourseProfilePattern = Pattern.compile("ads\\.html/my_course_profile\\?course_id=[1-9]\\d*&tab=[0-9]*");
            Pattern httpStyleCourseIdPattern = Pattern.compile("Course\\/profile\\?course_id=[1-9]\\d*");
            Pattern httpStyleCourseIdAndTeacherCodePattern = Pattern.compile("Course\\/profile\\?course_id=[1-9]\\d*\\&assistant_code=[a-zA-Z0-9]*");
            Pattern myPackageListPattern = Pattern.compile("ads\\.html\\?my_package_list=[1-9]\\d*");
            Pattern mycourseHomeworkPattern = Pattern.compile("ads\\.html\\/homework\\?course_id=[1-9]\\d*\\&homework_id=[1-9]\\d*");
            Pattern acquirePatternPattern = Pattern.compile("ads\\.html\\/course_list\\?exam=[1-9]\\d*");
            Pattern plaLessonPattern = Pattern.compile("ads\\.html\\/play\\?course_id=[1-9]\\d*\\&lesson_id=[1-9]\\d*");
            Pattern plaLessonIndexPattern = Pattern.compile("ads\\.html\\/together_index\\?exam=[1-9]*\\&today=[0-9]*");
            Pattern plaLessonIndexListPattern = Pattern.compile("ads\\.html\\/together_list\\?exam=[1-9]*");
            Pattern lessonLevelPattern = Pattern.compile("ads\\.html\\/map\\?map_id=[1-9]\\d*\\&chapter=[0-9]\\d*\\&level=[0-9]\\d*");
            Pattern isPastExamLevelPattern = Pattern.compile("ads\\.html\\/past_exam\\?exam=[1-9]*");
            Pattern offlineCourseUser = Pattern.compile("ads\\.html\\/ground_course_form\\?course_id=[0-9]\\d*");
            Pattern userAssessPattern = Pattern.compile("ads\\.html\\?my_assess=[1-9]\\d*\\&exam=[0-1]*\\&test_type=[0-1]*");
            Pattern missionMapPattern = Pattern.compile("ads\\.html\\/course_tab\\?exam=[0-9]\\d*\\&category_id=[0-9]\\d*");
            Pattern lightVideoProfilePattern = Pattern.compile("ads\\.html\\/video_profile\\?group_id=[0-9]\\d*\\&video_id=[0-9]\\d*");
            Pattern easemobChatPattern = Pattern.compile("ads\\.html\\/easemob\\?before_or_after=[0-9]\\d*\\&seat=[0-9a-zA-Z]\\d*");
            Pattern learningVideoPattern = Pattern.compile("ads\\.html\\/learning_video\\?tab_id=[0-9]\\d*\\&type=[0-9]\\d*");
            Pattern learningVideoProfilePattern = Pattern.compile("ads\\.html\\/learning_video_profile\\?group_id=[0-9]\\d*\\&video_id=[0-9]\\d*\\&type=[0-9]\\d*");
            // 课程作业详情的跳转
            Pattern courseHomeworkPattern = Pattern.compile("ads\\.html/course_homework\\?course_id=[1-9]\\d*");
            // 我的专业-首页
            Pattern questionbankTabexamPattern = Pattern.compile("ads\\.html/questionbank_tab\\?exam=[1-9]\\d*");
            //钻石大师
            Pattern diamondPattern = Pattern.compile("ads\\.html/task_center");
            //我的主页
            Pattern mineOrderListPattern = Pattern.compile("ads\\.html/my");
            //我的背诵
            Pattern myReciteExamTypePattern = Pattern.compile("ads\\.html/questionbank_tab\\?exam=[0-9]\\d*\\&is_recite=1\\d*");
            //模考页
            Pattern mockPattern = Pattern.compile("\\?t=mockActivity\\&exam=[0-9]\\d*\\&id=[0-9]\\d*");
            //我的地区
            Pattern myAreaPattern = Pattern.compile("ads\\.html/exam_province");
            //第三方app跳转，通过商品联盟
            Pattern thirdPartPattern = Pattern.compile("\\?t=eCommerce\\&platform=\\D*\\&type=\\D*\\&id=[0-9]\\d*");
            //我的权益详情
            Pattern vipDetailPattern = Pattern.compile("\\?t=vipDetail\\&vip_id=[0-9]\\d*");
            Pattern vipDetailAllPattern = Pattern.compile("\\?t=vipDetail");
            //我的电子教材
            Pattern eBookListPattern = Pattern.compile("\\?t=vipEBook\\&exam_test_type=[0-9]\\d*");
            Pattern eBookListAllPattern = Pattern.compile("\\?t=vipEBook");
            //权益课程列表
            Pattern vipCourseListPattern = Pattern.compile("\\?t=vipCourse\\&exam_test_type=[0-9]\\d*");
            Pattern vipCourseListAllPattern = Pattern.compile("\\?t=vipCourse");
            //权益列表的其余项目
            Pattern vipListDetailPattern = Pattern.compile("\\?t=vipInstruction\\&index=[0-9]\\d*\\&vip_id=[0-9]\\d*");
            Pattern vipListDetailAllPattern = Pattern.compile("\\?t=vipInstruction\\&index=[0-9]\\d*");
            //做题和背题
            Pattern mapSingleIdPattern = Pattern.compile("\\?t=map\\&map_id=[0-9]\\d*");
            Pattern mapTypePattern = Pattern.compile("\\?t=map\\&map_id=[1-9]\\d*\\&type=[0-9]\\d*");
            //意见反馈
            Pattern feedbackPattern = Pattern.compile("\\?t=feedback\\&type=\\D*\\&id=[0-9]\\d*");
            Pattern feedbackAllPattern = Pattern.compile("\\?t=feedback\\&type=\\D*");
            //电子教材详情
            Pattern eBookDetailPattern = Pattern.compile("\\?t=eBook\\&id=[0-9]\\d*");
            //资料论坛
            Pattern articlePattern = Pattern.compile("\\?t=article\\&id=[0-9]\\d*\\&relation_id=[0-9]\\d*");
            //协议号
            Pattern httpProtocolStyleCourseIdPattern = Pattern.compile("Course\\/profile\\?course_id=[1-9]\\d*\\&agreement_id=[0-9]\\d*");
            //评论规则
            Pattern commentRulesPattern = Pattern.compile("\\?t=remarkRule");
            //课程学习计划detail
            Pattern courseStudyPlanPattern = Pattern.compile("\\?t=studyPlan\\&course_id=[0-9]\\d*");
            //关闭界面
            Pattern closeAllPattern = Pattern.compile("\\?t=close");
            // The leading question mark is optional here, unlike the other ?t= patterns.
            Pattern scanQrPattern = Pattern.compile("\\??t=scanQR\\&type=[0-9]\\d*");
            Pattern courseTypePattern = Pattern.compile("\\?t=course\\&course_id=[0-9]\\d*");
            Pattern addressListPattern = Pattern.compile("\\?t=expressList");
            Pattern orderListPattern = Pattern.compile("\\?t=orderList");
            Pattern userProfilePattern = Pattern.compile("\\?t=userProfile");
            Pattern messagePattern = Pattern.compile("\\?t=message");

            Matcher matcherCourseIdPattern = courseIdPattern.matcher(url);
            Matcher matcherCourseIdAndWithTeacherCodePattern = courseIdAndWithTeacherCodeByAdsPattern.matcher(url);
            Matcher matcherMapIdPattern = mapIdPattern.matcher(url);
            Matcher matcherExamIdPattern = examIdPattern.matcher(url);
            Matcher matcherTogetherCoursePattern = togetherCoursePattern.matcher(url);
            Matcher matcherFromWelfareLessonPattern = fromWelfareLessonPattern.matcher(url);
            Matcher matcherCommodityIdPattern = commodityIdPattern.matcher(url);
            Matcher matcherExamTestTypeJumpItemPattern = examTestTypeJumpItemPattern.matcher(url);
            Matcher matcherLivetodayExamTestTypeJumpItemPattern = livetodayExamTestTypeJumpItemPattern.matcher(url);
            Matcher matcherShelfIdJumpItemPattern = shelfIdJumpItemPattern.matcher(url);
            Matcher matcherMockFunctionPattern = mockFunctionPattern.matcher(url);
            Matcher matcherVoucherListPattern = voucherListPattern.matcher(url);
            Matcher matcherExpressListPattern = expressListPattern.matcher(url);
            Matcher myCourseListMatcher = myCourseListPattern.matcher(url);
            Matcher matcherHttpStyleCourseIdPattern = httpStyleCourseIdPattern.matcher(url);
            Matcher matcherHttpStyleCourseIdAndTeacherCodePattern = httpStyleCourseIdAndTeacherCodePattern.matcher(url);
            Matcher matcherMyCourseProfilePattern = myCourseProfilePattern.matcher(url);
            Matcher matcherMyPackageListPattern = myPackageListPattern.matcher(url);
            Matcher matcherMycourseHomeworkPattern = mycourseHomeworkPattern.matcher(url);
            Matcher matcherAcquirePatternPattern = acquirePatternPattern.matcher(url);
            Matcher matcherPlaLessonPattern = plaLessonPattern.matcher(url);
            Matcher matcherPlaLessonIndexPattern = plaLessonIndexPattern.matcher(url);
            Matcher matcherPlaLessonIndexListPattern = plaLessonIndexListPattern.matcher(url);
            Matcher matcherLessonLevelPattern = lessonLevelPattern.matcher(url);
            Matcher matcherIsPastExamLevelPattern = isPastExamLevelPattern.matcher(url);
            Matcher matcherOfflineCourseUserpPattern = offlineCourseUser.matcher(url);
            Matcher matcherUserAssessPattern = userAssessPattern.matcher(url);
            Matcher matcherMissionMapPattern = missionMapPattern.matcher(url);
            Matcher matcherLightVideoProfilePattern = lightVideoProfilePattern.matcher(url);
            Matcher matcherEasemobChatPattern = easemobChatPattern.matcher(url);
            Matcher matcherLearningVideoTabPattern = learningVideoPattern.matcher(url);
            Matcher matcherLearningVideoProfilePattern = learningVideoProfilePattern.matcher(url);
            Matcher matcherCourseHomeworkiPattern = courseHomeworkPattern.matcher(url);
            Matcher matcherQuestionbanTabkPattern = questionbankTabexamPattern.matcher(url);
            Matcher matcherDiamondPattern = diamondPattern.matcher(url);
            Matcher matchermineOrderListPattern = mineOrderListPattern.matcher(url);
            Matcher matcherReciteExamPattern = myReciteExamTypePattern.matcher(url);
            Matcher matcherMockPattern = mockPattern.matcher(url);
            Matcher matcherMyAreaPattern = myAreaPattern.matcher(url);
            Matcher matcherThirdPartPattern = thirdPartPattern.matcher(url);
            Matcher matcherVipDetailPattern = vipDetailPattern.matcher(url);
            Matcher matcherVipDetailAllPattern = vipDetailAllPattern.matcher(url);
            Matcher matcherEBookListPattern = eBookListPattern.matcher(url);
            Matcher matcherEBookListAllPattern = eBookListAllPattern.matcher(url);
            Matcher matcherVipCourseListPattern = vipCourseListPattern.matcher(url);
            Matcher matcherVipCourseListAllPattern = vipCourseListAllPattern.matcher(url);
            Matcher matcherVipListDetailPattern = vipListDetailPattern.matcher(url);
            Matcher matcherVipListDetailAllPattern = vipListDetailAllPattern.matcher(url);
            Matcher matcherMapSingleIdPattern = mapSingleIdPattern.matcher(url);
            Matcher matcherMapTypePattern = mapTypePattern.matcher(url);
            Matcher matcherFeedbackPattern = feedbackPattern.matcher(url);
            Matcher matcherFeedbackAllPattern = feedbackAllPattern.matcher(url);
            Matcher matcherEBookDetailPattern = eBookDetailPattern.matcher(url);
            Matcher matcherArticlePattern = articlePattern.matcher(url);
            Matcher matcherHttpProtocolStyleCourseIdPattern = httpProtocolStyleCourseIdPattern.matcher(url);
            Matcher matcherCommentRulesPattern = commentRulesPattern.matcher(url);
            Matcher matcherCourseStudyPlanPattern = courseStudyPlanPattern.matcher(url);
            Matcher matcherCloseAllPattern = closeAllPattern.matcher(url);
            Matcher matcherScanQrPattern = scanQrPattern.matcher(url);
            Matcher matcherCourseTypePattern = courseTypePattern.matcher(url);
            Matcher matcherAddressListPattern = addressListPattern.matcher(url);
            Matcher matcherOrderListPattern = orderListPattern.matcher(url);
            Matcher matcherUserProfilePattern = userProfilePattern.matcher(url);
            Matcher matcherMessagePattern = messagePattern.matcher(url);

            // Mini-program ads ignore the URL entirely and open the program from jumpObj and
            // jumpParam through the agreement check.
            if (isMiniProgram) {
                launchMiniProgramWithAgreement(currentContext(), jumpObj, jumpParam);
                return shouldFinishAdForwarder;
            }

            // Tested first because httpStyleCourseIdPattern would also find the
            // Course/profile?course_id part of these URLs.
            if (matcherHttpProtocolStyleCourseIdPattern.find()) {
                String courseIdUrl = url.substring(matcherHttpProtocolStyleCourseIdPattern.start(), matcherHttpProtocolStyleCourseIdPattern.end());
                // Example: Course/profile?course_id=12&agreement_id=3 gives course 12, read
                // between the key and the last &, and agreement 3.
                int courseId = Integer.valueOf(courseIdUrl.substring(courseIdUrl.indexOf("course_id=") + 10,
                        courseIdUrl.lastIndexOf("&")));
                int agreementId = Integer.valueOf(courseIdUrl.substring(
                        courseIdUrl.indexOf("agreement_id=") + 13));
                openCourseDetailWithProtocol(courseId, agreementId);
            } else if (matcherCourseIdAndWithTeacherCodePattern.find()) {
                // Tested before courseIdPattern, which also finds the start of these URLs.
                // Example: ads.html?course_id=5&assistant_code=ab gives course 5 and code ab.
                String idurl = url.substring(matcherCourseIdAndWithTeacherCodePattern.start(),
                        matcherCourseIdAndWithTeacherCodePattern.end());
                int courseId = Integer.parseInt(idurl.substring(idurl.indexOf("course_id=") + 10,
                        idurl.indexOf("&")));
                String code = idurl.substring(idurl.indexOf("assistant_code=") + 15);
                openCourseDetailWithAssistant(courseId, code);
            } else if (matcherCourseIdPattern.find()) {
                String idurl = url.substring(matcherCourseIdPattern.start(), matcherCourseIdPattern.end());
                // course_id=9999999999 passes the pattern but overflows int, so parseInt throws
                // and the catch returns true without opening anything.
                int courseId = Integer.parseInt(idurl.substring(idurl.indexOf("course_id=") + 10));
                openCourseDetail(courseId);
                return shouldFinishAdForwarder;
            } else if (matcherMapIdPattern.find()) {
                String idurl = url.substring(matcherMapIdPattern.start(), matcherMapIdPattern.end());
                // Example: ads.html?map_id=8&type=2 gives map 8 and type 2.
                int mapId = Integer.parseInt(idurl.substring(idurl.indexOf("map_id=") + 7,
                        idurl.indexOf("&")));
                int rectuitmentMockTest = Integer.parseInt(idurl.substring(idurl.indexOf("type=") + 5));
                handleMapQuery(mapId, rectuitmentMockTest);
                return shouldFinishAdForwarder;
            } else if (matcherExamIdPattern.find()) {
                String idurl = url.substring(matcherExamIdPattern.start(), matcherExamIdPattern.end());
                int mapId = Integer.parseInt(idurl.substring(idurl.indexOf("map_id=") + 7,
                        idurl.indexOf("&")));
                // is_real of 1 sets isReal true, any other digits false.
                isReal = Integer.parseInt(idurl.substring(idurl.indexOf("is_real=") + 8)) == 1;
                openExamMap(mapId);
                return shouldFinishAdForwarder;
            } else if (matcherFromWelfareLessonPattern.find()) {
                // Tested before togetherCoursePattern, which would find the first part of this
                // URL. The course id ends where the last & starts: in
                // ads.html?together=1&course_id=30&exam_test_type=4, newIdurl stops before
                // &exam_test_type, giving course 30 and type 4.
                String idurl = url.substring(matcherFromWelfareLessonPattern.start(), matcherFromWelfareLessonPattern.end());
                String newIdurl = idurl.substring(0,idurl.lastIndexOf("&"));
                int courseId = Integer.parseInt(idurl.substring(idurl.indexOf("course_id=") + 10,
                        newIdurl.length()));
                int testType = Integer.parseInt(idurl.substring(idurl.indexOf("exam_test_type=") + 15));
                openWelfareLessonWithType(courseId,testType);
            } else if (matcherTogetherCoursePattern.find()) {
                String idurl = url.substring(matcherTogetherCoursePattern.start(), matcherTogetherCoursePattern.end());
                // Course id 0 is accepted here, since this pattern allows [0-9].
                int courseId = Integer.parseInt(idurl.substring(idurl.indexOf("course_id=") + 10));
                openWelfareLesson(courseId);
                return shouldFinishAdForwarder;
            } else if (matcherCommodityIdPattern.find()) {
                String idurl = url.substring(matcherCommodityIdPattern.start(), matcherCommodityIdPattern.end());
                int id = Integer.parseInt(idurl.substring(idurl.indexOf("commodity_id=") + 13));
                loadCommodityDetail(id);
                return shouldFinishAdForwarder;
            } else if (matcherExamTestTypeJumpItemPattern.find()) {
                String idurl = url.substring(matcherExamTestTypeJumpItemPattern.start(), matcherExamTestTypeJumpItemPattern.end());
                // The value after exam_text_type= becomes a free-live tab through
                // openTogetherList, e.g. 4 opens tab 2.
                int tab = Integer.parseInt(idurl.substring(idurl.indexOf("exam_text_type=") + 15));
                openTogetherList(tab);
                return shouldFinishAdForwarder;
            } else if (matcherShelfIdJumpItemPattern.find()) {
                String idurl = url.substring(matcherShelfIdJumpItemPattern.start(), matcherShelfIdJumpItemPattern.end());
                int id = Integer.parseInt(idurl.substring(idurl.indexOf("shelf_id=") + 9));
                openShelf(id);
                return shouldFinishAdForwarder;
            } else if (matcherMockFunctionPattern.find()) {
                String mockFunUrl = url.substring(matcherMockFunctionPattern.start(), matcherMockFunctionPattern.end());
                // The activity id sits between its key and the first &, the group id runs to the
                // end of the match; an empty group_id makes parseInt throw.
                int activityId = Integer.parseInt(mockFunUrl.substring(mockFunUrl.indexOf("activity_id=") + 12,
                        mockFunUrl.indexOf("&")));
                int groupId = Integer.parseInt(mockFunUrl.substring(mockFunUrl.indexOf("group_id=") + 9));
                openMockDetails(activityId, groupId);
                return shouldFinishAdForwarder;
            } else if (matcherLivetodayExamTestTypeJumpItemPattern.find()) {
                String idurl = url.substring(matcherLivetodayExamTestTypeJumpItemPattern.start(), matcherLivetodayExamTestTypeJumpItemPattern.end());
                // The key live_today_exam_test_type= is 26 characters long; the value takes the
                // same tab rule as exam_text_type.
                int tab = Integer.parseInt(idurl.substring(idurl.indexOf("live_today_exam_test_type=") + 26));
                openTogetherList(tab);
                return shouldFinishAdForwarder;
            } else if (matcherVoucherListPattern.find()) {
                    // The voucher_list value is not read; a user without a phone number goes to
                    // the intercept page instead.
                    openVoucherList();
                return shouldFinishAdForwarder;
            } else if (matcherExpressListPattern.find()) {
                    openMyExpress();
                return shouldFinishAdForwarder;
            } else if (myCourseListMatcher.find()) {
                    // Ends through the common return true after the chain.
                    openMyCourse();
            } else if (matcherHttpStyleCourseIdAndTeacherCodePattern.find()) {
                // Tested before the plain Course/profile pattern, which would also find these
                // URLs; the code runs from after assistant_code= to the end of the match.
                String codeUrl = url.substring(matcherHttpStyleCourseIdAndTeacherCodePattern.start(), matcherHttpStyleCourseIdAndTeacherCodePattern.end());
                int courseId = Integer.parseInt(codeUrl.substring(codeUrl.indexOf("course_id=") + 10,
                        codeUrl.indexOf("&")));
                String code = codeUrl.substring(codeUrl.indexOf("assistant_code=") + 15);
                openCourseDetailWithAssistant(courseId, code);
                return shouldFinishAdForwarder;
            } else if (matcherHttpStyleCourseIdPattern.find()) {
                String codeUrl = url.substring(matcherHttpStyleCourseIdPattern.start(), matcherHttpStyleCourseIdPattern.end());
                int courseId = Integer.parseInt(codeUrl.substring(codeUrl.indexOf("course_id=") + 10));
                openCourseDetail(courseId);
                return shouldFinishAdForwarder;
            } else if (matcherMyCourseProfilePattern.find()) {
                String codeUrl = url.substring(matcherMyCourseProfilePattern.start(), matcherMyCourseProfilePattern.end());
                int courseId = Integer.parseInt(codeUrl.substring(codeUrl.indexOf("course_id=") + 10,codeUrl.indexOf("&")));
                int tabId =  Integer.parseInt(codeUrl.substring(codeUrl.indexOf("tab=") + 4));
                openMyCourseProfile(courseId,tabId);
                return shouldFinishAdForwarder;
            } else if (matcherMyPackageListPattern.find()) {
                String myPackageListUrl = url.substring(matcherMyPackageListPattern.start(), matcherMyPackageListPattern.end());
                // The my_package_list value is the order id whose express page opens.
                int orderId = Integer.parseInt(myPackageListUrl.substring(myPackageListUrl.indexOf("my_package_list=") + 16));
                openSeeExpress(orderId);
                return shouldFinishAdForwarder;
            } else if (matcherMycourseHomeworkPattern.find()) {
                String myHomeWorkUrl = url.substring(matcherMycourseHomeworkPattern.start(), matcherMycourseHomeworkPattern.end());
                // Course id ends at the first &, homework id runs to the end, e.g.
                // homework?course_id=4&homework_id=9 gives 4 and 9.
                int courseId = Integer.parseInt(myHomeWorkUrl.substring(myHomeWorkUrl.indexOf("course_id=") + 10,
                        myHomeWorkUrl.indexOf("&")));
                int homeworkId = Integer.parseInt(myHomeWorkUrl.substring(myHomeWorkUrl.indexOf("homework_id=") + 12));
                openCourseHomework(courseId,homeworkId);
                return shouldFinishAdForwarder;
            } else if (matcherAcquirePatternPattern.find()) {
                String acquireUrl = url.substring(matcherAcquirePatternPattern.start(), matcherAcquirePatternPattern.end());
                // Example: course_list?exam=8 opens mall tab 3 and finishes this object.
                int examId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5));
                openCourseMall(examId);
                return shouldFinishAdForwarder;
            } else if (matcherPlaLessonPattern.find()) {
                String acquireUrl = url.substring(matcherPlaLessonPattern.start(), matcherPlaLessonPattern.end());
                int courseId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("course_id=") + 10,
                        acquireUrl.indexOf("&")));
                int lessonId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("lesson_id=") + 10));
                openPlayLesson(courseId,lessonId);
                return shouldFinishAdForwarder;
            } else if (matcherPlaLessonIndexPattern.find()) {
                String acquireUrl = url.substring(matcherPlaLessonIndexPattern.start(), matcherPlaLessonIndexPattern.end());
                // exam=[1-9]* may be empty, e.g. together_index?exam=&today=1, which makes
                // parseInt throw so the link is reported handled without opening anything.
                int exam = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5, acquireUrl.indexOf("&")));
                int today = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("today=") + 6));
                openTogetherIndex(exam,today);
                return shouldFinishAdForwarder;
            } else if (matcherPlaLessonIndexListPattern.find()) {
                String acquireUrl = url.substring(matcherPlaLessonIndexListPattern.start(), matcherPlaLessonIndexListPattern.end());
                int exam = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5));
                openVipAllCourses(exam);
                return shouldFinishAdForwarder;
            } else if (matcherLessonLevelPattern.find()) {
                String acquireUrl = url.substring(matcherLessonLevelPattern.start(), matcherLessonLevelPattern.end());
                // Map id ends at the first &, chapter at the last &, and level runs to the end, so
                // map_id=3&chapter=2&level=5 gives 3, 2 and 5.
                int mapId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("map_id=") + 7,
                        acquireUrl.indexOf("&")));
                int chapter = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("chapter=") + 8,
                        acquireUrl.lastIndexOf("&")));
                int level = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("level=") + 6));
                openLevel(mapId,chapter,level);
                return shouldFinishAdForwarder;
            } else if (matcherIsPastExamLevelPattern.find()) {
                String acquireUrl = url.substring(matcherIsPastExamLevelPattern.start(), matcherIsPastExamLevelPattern.end());
                int isPastExam = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5));
                openPastExam(isPastExam);
                return shouldFinishAdForwarder;
            } else if (matcherOfflineCourseUserpPattern.find()) {
                String acquireUrl = url.substring(matcherOfflineCourseUserpPattern.start(), matcherOfflineCourseUserpPattern.end());
                int courseId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("course_id=") + 10));
                openOfflineUserInfo(courseId);
                return shouldFinishAdForwarder;
            } else if (matcherUserAssessPattern.find()) {
                String acquireUrl = url.substring(matcherUserAssessPattern.start(), matcherUserAssessPattern.end());
                // exam and test_type are 0/1 flags for openAssess; my_assess=1&exam=1&test_type=0
                // gives recruitment written. The my_assess value is not read.
                int exam = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5, acquireUrl.lastIndexOf("&")));
                int testType = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("test_type=") + 10));
                openAssess(exam, testType);
                return shouldFinishAdForwarder;
            } else if (matcherMissionMapPattern.find()) {
                String acquireUrl = url.substring(matcherMissionMapPattern.start(), matcherMissionMapPattern.end());
                // Example: course_tab?exam=4&category_id=17 opens mall tab 2 with category 17.
                int examId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5, acquireUrl.lastIndexOf("&")));
                int categoryId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("category_id=") + 12));
                openCourseMallCategory(examId, categoryId);
                return shouldFinishAdForwarder;
            } else if (matcherLightVideoProfilePattern.find()) {
                String acquireUrl = url.substring(matcherLightVideoProfilePattern.start(), matcherLightVideoProfilePattern.end());
                // Group id ends at the last &, video id runs to the end.
                int groupId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("group_id=") + 9, acquireUrl.lastIndexOf("&")));
                int videoId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("video_id=") + 9));
                openLightLearnDetail(groupId, videoId);
                return shouldFinishAdForwarder;
            } else if (matcherEasemobChatPattern.find()) {
                // The chat is opened through SdkInitializer.checkSwitchOrRequestGrant with this instance.
                // openEasemobChat parses the whole url, not just the matched part.
                SdkInitializer.checkSwitchOrRequestGrant(2, this, () -> openEasemobChat(url));
                return shouldFinishAdForwarder;
            } else if (matcherLearningVideoTabPattern.find()) {
                String acquireUrl = url.substring(matcherLearningVideoTabPattern.start(), matcherLearningVideoTabPattern.end());
                int tab = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("tab_id=") + 7, acquireUrl.lastIndexOf("&")));
                int type = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("type=") + 5));
                openLearningVideo(tab, type);
                return shouldFinishAdForwarder;
            } else if (matcherLearningVideoProfilePattern.find()) {
                String acquireUrl = url.substring(matcherLearningVideoProfilePattern.start(), matcherLearningVideoProfilePattern.end());
                // Group id ends at the first &, video id at the last &, and type runs to the end,
                // e.g. group_id=2&video_id=6&type=1 gives 2, 6 and the practice type.
                int groupId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("group_id=") + 9, acquireUrl.indexOf("&")));
                int videoId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("video_id=") + 9, acquireUrl.lastIndexOf("&")));
                int type = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("type=") + 5));
                openLearningVideoProfile(groupId, videoId, type);
                return shouldFinishAdForwarder;
            } else if (matcherCourseHomeworkiPattern.find()) {
                // 跳转至课程作业详情
                String acquireUrl = url.substring(matcherCourseHomeworkiPattern.start(), matcherCourseHomeworkiPattern.end());
                int courseId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("course_id=") + 10));
                // Asks whether the user has the course; yes opens the homework list, no the course
                // detail.
                openCourseHomeworkOrDetail(courseId);
            } else if (matcherReciteExamPattern.find()) {
                // Tested before the questionbank_tab pattern, which would also find exam= in these
                // URLs; exam ends at the last &, before is_recite.
                String acquireUrl = url.substring(matcherReciteExamPattern.start(), matcherReciteExamPattern.end());
                int model = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5, acquireUrl.lastIndexOf("&")));
                int isRecite = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("is_recite=") + 10));
                openHomeTab(model);
            } else if (matcherQuestionbanTabkPattern.find()) {
                // 跳转至备考册界面
                String acquireUrl = url.substring(matcherQuestionbanTabkPattern.start(), matcherQuestionbanTabkPattern.end());
                // The exam value is passed on unchanged as the home CURRENT_INDEX.
                int model = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5));
                openHomeMission(model);
            } else if (matcherDiamondPattern.find()) {
                // 钻石大师
                openDiamondMake();
            } else if (matchermineOrderListPattern.find()) {
                // 我的主页
                openMineHome();
            } else if (matcherMockPattern.find()) {
                String acquireUrl = url.substring(matcherMockPattern.start(), matcherMockPattern.end());
                // indexOf("id=") finds the &id= parameter, so ?t=mockActivity&exam=2&id=7 gives
                // exam 2 and 7, and 7 is passed as the second argument.
                int exam = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam=") + 5, acquireUrl.lastIndexOf("&")));
                int activityId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("id=") + 3));
                openMockActivityList(exam, activityId);
            } else if (matcherMyAreaPattern.find()) {
                openProvinceList();
            } else if (matcherThirdPartPattern.find()) {
                String acquireUrl = url.substring(matcherThirdPartPattern.start(), matcherThirdPartPattern.end());
                // Platform ends at "&type", type ends at the last &, and id is read after the
                // first "id="; the user must confirm before the app opens.
                String platform = acquireUrl.substring(acquireUrl.indexOf("platform=") + 9, acquireUrl.indexOf("&type"));
                String type = acquireUrl.substring(acquireUrl.indexOf("type=") + 5, acquireUrl.lastIndexOf("&"));
                String id = acquireUrl.substring(acquireUrl.indexOf("id=") + 3);
                openThirdPartyApp(platform, type, id);
            } else if (matcherEBookListPattern.find()) {
                String acquireUrl = url.substring(matcherEBookListPattern.start(), matcherEBookListPattern.end());
                int type = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam_test_type=") + 15));
                openEBookList(type);
            } else if (matcherEBookListAllPattern.find()) {
                // Without a type the e-book list opens for bit 1, certification written.
                openEBookList(1);
            } else if (matcherVipCourseListPattern.find()) {
                String acquireUrl = url.substring(matcherVipCourseListPattern.start(), matcherVipCourseListPattern.end());
                int type = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("exam_test_type=") + 15));
                openVipCourseList(type);
            } else if (matcherVipCourseListAllPattern.find()) {
                openVipCourseList(1);
            } else if (matcherVipListDetailPattern.find()) {
                // Tested before the index-only form, which also finds these URLs; index ends at
                // the last &, e.g. index=4&vip_id=11 gives tag 9 and vip 11.
                String acquireUrl = url.substring(matcherVipListDetailPattern.start(), matcherVipListDetailPattern.end());
                int index = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("index=") + 6, acquireUrl.lastIndexOf("&")));
                int vipId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("vip_id=") + 7));
                openVipListDetail(index, vipId);
            } else if (matcherVipListDetailAllPattern.find()) {
                String acquireUrl = url.substring(matcherVipListDetailAllPattern.start(), matcherVipListDetailAllPattern.end());
                int index = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("index=") + 6));
                // Without a vip id, -1 makes openVipListDetail take the first vip of the cached
                // list.
                openVipListDetail(index, -1);
            } else if (matcherVipDetailPattern.find()) {
                // Tested before the bare vipDetail pattern, which matches every vip detail URL.
                String acquireUrl = url.substring(matcherVipDetailPattern.start(), matcherVipDetailPattern.end());
                int vipId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("vip_id=") + 7));
                openVipDetail(vipId);
            } else if (matcherVipDetailAllPattern.find()) {
                openVipDetail(-1);
            } else if (matcherMapTypePattern.find()) {
                // The typed form is tested before the single-id form, which would also find
                // ?t=map&map_id=5 inside ?t=map&map_id=5&type=2; the single form passes type 0.
                String acquireUrl = url.substring(matcherMapTypePattern.start(), matcherMapTypePattern.end());
                int mapId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("map_id=") + 7, acquireUrl.lastIndexOf("&")));
                int type = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("type=") + 5));
                handleMapQuery(mapId, type);
                return shouldFinishAdForwarder;
            } else if (matcherMapSingleIdPattern.find()) {
                String acquireUrl = url.substring(matcherMapSingleIdPattern.start(), matcherMapSingleIdPattern.end());
                int mapId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("map_id=") + 7));
                handleMapQuery(mapId, 0);
                return shouldFinishAdForwarder;
            } else if (matcherFeedbackPattern.find()) {
                // Example: ?t=feedback&type=course&id=12 opens help feedback for course 12.
                String acquireUrl = url.substring(matcherFeedbackPattern.start(), matcherFeedbackPattern.end());
                String name = acquireUrl.substring(acquireUrl.indexOf("type=") + 5, acquireUrl.lastIndexOf("&"));
                int id = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("id=") + 3));
                handleFeedbackLink(name, id);
                return shouldFinishAdForwarder;
            } else if (matcherFeedbackAllPattern.find()) {
                String acquireUrl = url.substring(matcherFeedbackAllPattern.start(), matcherFeedbackAllPattern.end());
                // \D* stops at the first digit, so ?t=feedback&type=vip&id= with no digits matches
                // only this pattern, and the contains check trims the name back to vip.
                String name = acquireUrl.contains("&id=") ? acquireUrl.substring(acquireUrl.indexOf("type=") + 5, acquireUrl.lastIndexOf("&")) : acquireUrl.substring(acquireUrl.indexOf("type=") + 5);
                handleFeedbackLink(name, 0);
            } else if (matcherEBookDetailPattern.find()) {
                String acquireUrl = url.substring(matcherEBookDetailPattern.start(), matcherEBookDetailPattern.end());
                // indexOf("id=") finds the first id= in the match, which here is the book id.
                int bookId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("id=") + 3));
                openEBookDetail(bookId);
            } else if (matcherArticlePattern.find()) {
                String acquireUrl = url.substring(matcherArticlePattern.start(), matcherArticlePattern.end());
                // The article id ends at the last &, the parent id follows relation_id=;
                // indexOf("id=") stops at the &id= parameter first.
                int articleId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("id=") + 3, acquireUrl.lastIndexOf("&")));
                int parentId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("relation_id=") + 12));
                openArticle(articleId, parentId);
            } else if (matcherCommentRulesPattern.find()) {
                showCommentRules();
            } else if (matcherCourseStudyPlanPattern.find()) {
                String acquireUrl = url.substring(matcherCourseStudyPlanPattern.start(), matcherCourseStudyPlanPattern.end());
                int courseId = Integer.parseInt(acquireUrl.substring(acquireUrl.indexOf("course_id=") + 10));
                openPersonalLessonList(courseId);
            } else if (matcherCloseAllPattern.find()) {
                // Closes the host with RESULT_OK only when it is an AppCompatActivity; otherwise
                // nothing happens but true is still returned.
                if (context instanceof AppCompatActivity) {
                    ((AppCompatActivity) context).setResult(Activity.RESULT_OK);
                    ((AppCompatActivity) context).finish();
                }
            } else if (matcherScanQrPattern.find()) {
                String scanUrl = url.substring(matcherScanQrPattern.start(), matcherScanQrPattern.end());
                // The scanner opens only after camera permission is granted.
                openQrScanner(Integer.parseInt(scanUrl.substring(scanUrl.indexOf("type=") + 5)));
            } else if (matcherCourseTypePattern.find()) {
                String scanUrl = url.substring(matcherCourseTypePattern.start(), matcherCourseTypePattern.end());
                openCourseDetail(Integer.parseInt(scanUrl.substring(scanUrl.indexOf("course_id=") + 10)));
            } else if (matcherAddressListPattern.find()) {
                // These parameterless links open their routes directly.
                ARouter.getInstance().build("/myaddress/my_address")
                        .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity").navigation();
            } else if (matcherOrderListPattern.find()) {
                ARouter.getInstance().build("/order/my_express")
                        .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity").navigation();
            } else if (matcherUserProfilePattern.find()) {
                ARouter.getInstance().build("/mine/user_info_test").navigation();
            } else if (matcherMessagePattern.find()) {
                ARouter.getInstance().build("/homeactivity/notice").navigation();
            } else {
                return false;
            }
            return shouldFinishAdForwarder;
        } catch (Exception exception) {
            // An exception from parsing, or from an open method that runs synchronously, is
            // printed and the link is still reported as handled.
            exception.printStackTrace();
        }
        return shouldFinishAdForwarder;
    }

    /**
     * Starts true; handleMapQuery sets it false when a link's type is 9999, and nothing in this
     * class sets it back. From then on the not-owned branches of openMapByType, openQuestionBank
     * and openRecitePlan return without opening the details or mode page.
     */
    boolean shouldNavigate = true;

    /**
     * Loads the map and branches on the map's own type: 4 opens the recite plan, 5 and 6 the
     * question bank, any other type openMapFromId, which loads the same map again and passes the
     * map's type, not the link's, as FROM_TYPE. The link's type only matters when it is 9999. A
     * null map or failed request does nothing.
     */
    private void handleMapQuery(int mapId, int type) {
        Injection.provideMapsRepository().getMapQuery(mapId, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onMapQueryLoaded(YQMap mapBean) {
                if (mapBean == null) {
                    return;
                }

                int mapType = mapBean.getType();
                String examType = mapBean.getExam();
                // Type 1 is named written and every other type interview.
                String testType = context.getString(mapBean.getType() == 1 ? R.string.written : R.string.interview);
                if (type == 9999) {
                    shouldNavigate = false;
                }
                if (mapType == 4) {
                    openRecitePlan(mapId, examType, testType, mapBean);
                } else if (mapType == 5 || mapType == 6) {
                    openQuestionBank(mapId, examType, testType, mapBean, mapType);
                } else {
                    openMapFromId(mapId, mapType);
                }
            }

            @Override
            public void onDataNotAvailable(RequestError requestError) {
            }
        });
    }

    private void openExamMap(int mapId) {
        // Exam links open the map's exam list, so the flag is cleared before the load.
        isLaunchingMission = false;
        loadMapAndOpen(mapId, 0);
    }

    private void openQuestionMissionMap(int mapId) {
        ARouter.getInstance().build("/mission/question_mission_map").withInt("MISSION_ID", mapId)
                .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity")
                .withInt("FROM_TYPE", 1)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Halves the exam bit value to a tab with the same cap as openTogetherList: 1 gives 0, 2 gives
     * 1, 4 gives 2, 8 or more gives 3, while today goes on as the child index.
     */
    private void openTogetherIndex(int exam, int today) {
        int tab = exam / 2;
        if (exam >= 8) {
            tab = 6 / 2;
        }
        openFreeLiveHome(tab, today);
    }

    private void openErrorExplain(int mapId, ArrayList<YQQuestion> questions) {
        ARouter.getInstance().build("/error/explain")
                .withString("INTENT_FORWARD_TAG", pageName)
                .withInt("FROM_TYPE", 3)
                .withParcelable("INTENT_AD", adInfo)
                .withInt("INTENT_EXAM_ID", getIntent().getIntExtra("INTENT_EXAM_ID", 0))
                .withParcelableArrayList("ERROR_QUESTION_TO_MISTAKE_EXPLAIN", questions)
                .navigation();
    }

    /**
     * Opens all vip courses with the joined exam and test names for the bit set.
     */
    private void openVipAllCourses(int exam) {
        ARouter.getInstance().build("/privilege/vip_all_courses")
                .withBoolean("INTENT_FROM_VIP_DETAIL", true)
                .withString("INTENT_EXAM_TEST_TYPE", getExamTestTypeString(exam)).navigation();
    }

    /**
     * The full mock list travels through YQUtils, set before navigation; the route carries only
     * names, position and the ad.
     */
    private void openMockCompetition(YQActivityListsModel model, String exam, String testType) {
        YQUtils.getInstance().setActivities(model.getAllMockList());
        ARouter.getInstance()
            .build("/mock/competition")
            .withString("INTENT_FORWARD_TAG", "YQTogetherFragment")
            .withString("INTENT_ASSESS_EXAM", exam)
            .withString("INTENT_ASSESS_TEST_TYPE", testType)
            .withInt("INTENT_POSITION", position)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    private void openLearningVideo(int tab_id, int type) {
        ARouter.getInstance().build("/homeactivity/home").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("INTENT_FORWARD_TAG", pageName).withInt("INTENT_TAB_ID", tab_id)
                .withInt("FROM_TYPE", type).withParcelable("INTENT_AD", adInfo)
                .withBoolean("IS_FROM_LIGHT_VIDEO_DEEP_LINK", true)
                .navigation();
    }

    /**
     * Loads the single activity's details with group 0; groups present open its detail with the
     * activity name as title, none shows a toast unless context is null. Loading is hidden on
     * success.
     */
    private void openMockDetail(YQActivity activity) {
        Injection.provideActivityRepository().getMockDetails(activity.getId(), 0,
                new YQICourseCallback<YQMockDetailsModel>() {
                    @Override
                    public void onSuccess(YQMockDetailsModel response) {
                        dismissLoading();
                        if (response.getGroups().size() != 0) {
                            ARouter.getInstance()
                                .build("/mock/details")
                                .withString("INTENT_FORWARD_TAG", "YQTogetherFragment")
                                .withInt("INTENT_POSITION", position)
                                .withInt("activity_id", activity.getId())
                                .withString("title_name", activity.getName())
                                .withParcelable("INTENT_AD", adInfo)
                                .navigation();
                        } else {
                            if (context == null) {
                                return;
                            }
                            Toast.makeText(context, R.string.no_mock_activity, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(context, error);
                    }
                });
    }

    /**
     * Same home route and index as openHomeTab, without the RxBus event.
     */
    private void openHomeMission(int exam) {
        ARouter.getInstance()
            .build("/homeactivity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("CURRENT_INDEX", exam)
            .withParcelable("INTENT_AD", adInfo)
            .withBoolean("IS_FROM_HOME_MY_MISSION_DEEP_LINK", true)
            .navigation();
    }

    /**
     * An experiment flag chooses the target: set opens home in a cleared task with
     * INTENT_FROM_MINE, unset opens the my-course container.
     */
    private void openMyCourse() {
        if (YQUtils.getInstance().isMyCourseExposeAb()) {
            ARouter.getInstance().build("/homeactivity/home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withString("INTENT_FORWARD_TAG", pageName)
                    .withParcelable("INTENT_AD", adInfo)
                    .withBoolean("INTENT_FROM_MINE", true)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/my_course/container")
                    .withString("INTENT_FORWARD_TAG", "YQCourseFragment")
                    .withParcelable("INTENT_AD", adInfo)
                    .navigation();
        }
    }

    /**
     * Restarts home in a cleared task on the mine side through INTENT_FROM_MINE.
     */
    private void openMineHome() {
        ARouter.getInstance()
            .build("/homeactivity/home")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withString("INTENT_FORWARD_TAG", pageName)
            .withParcelable("INTENT_AD", adInfo)
            .withBoolean("INTENT_FROM_MINE", true)
            .navigation();
    }

    /**
     * Open my express.
     */
    private void openMyExpress() {
        ARouter.getInstance().build("/order/my_express")
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Requires a bought, unexpired course: getIsBought of 1 with expiration 5000 at server time
     * 4000 opens the homework, while a null progress, an unbought course or time 6000 opens the
     * course detail. A deleted course (status 2) shows a toast instead.
     */
    private void openCourseHomework(int course_id, int homework_id) {
        showLoading(currentContext());
        YQICourseCallback<YQCourseQuery> callback = new YQICourseCallback<YQCourseQuery>() {
            @Override
            public void onSuccess(YQCourseQuery course) {
                dismissLoading();
                long time = DateTimeUtils.getInstance().getServerTimeSeconds();
                if (course.getCourseData().getStatus() == 2) {
                    Toast.makeText(context, R.string.course_detele_error, Toast.LENGTH_SHORT).show();
                } else if (course.getProgress() != null
                        && course.getProgress().getIsBought() == 1
                        && course.getProgress().getExpiration() > time) {
                    // 跳转至对应的课程作业详情
                    openHomework(course.getCourseName(), homework_id, course_id,course.existenceOfPaidAmount());
                } else {//跳转至课程详情

                    openCourseDetail(course_id);
                }
            }

            @Override
            public void onFailure(RequestError requestError) {
                dismissLoading();
            }
        };
        Injection.provideCourseShowRepository().getCourseQuery(course_id, callback);
    }

    /**
     * Open voucher list.
     */
    protected void openVoucherList() {
        // Users without a phone number go to the intercept page with target 998 instead of the
        // voucher list.
        if (UserSession.getInstance().isPhoneEmpty()) {
            ARouter.getInstance().build("/base/intercept")
                    .withInt("INTENT_INTERCEPT_TARGET", 998)
                    .navigation();
            return;
        }
        ARouter.getInstance().build("/voucher/my_voucher")
                .withString("INTENT_FORWARD_TAG", pageName)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Asks the server whether the user has the course; true opens the homework list, false the
     * course detail, and a failure only hides loading.
     */
    private void openCourseHomeworkOrDetail(int course_id) {
        YQICourseCallback<Boolean> callback = new YQICourseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    // 跳转至课程作业列表
                    openLessonListHomework(course_id);
                } else {
                    // 跳转至课程详情
                    openCourseDetail(course_id);
                }
            }

            @Override
            public void onFailure(RequestError requestError) {
                dismissLoading();
            }
        };
        Injection.provideUserRepository().userCheckHaveCourse(course_id, callback);
    }

    /**
     * Open exam list.
     *
     * @param mapId  the map id
     * @param isReal the is real
     */
    final void openExamList(int mapId, boolean isReal) {
        // Used by openMap with the shared isReal flag.
        ARouter.getInstance()
            .build("/exam/list")
            .withString("INTENT_FORWARD_TAG", pageName)
            .withInt("MISSION_ID", mapId)
            .withBoolean("IS_REAL", isReal)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Asks the server whether the user has the course; true opens the lesson list at the link's
     * tab, false the course detail.
     */
    private void openMyCourseProfile(int course_id, int tab) {
        YQICourseCallback<Boolean> callback = new YQICourseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    // 跳转至课程的课时列表
                    openLessonList(course_id, tab);
                } else {
                    // 跳转至课程详情
                    openCourseDetail(course_id);
                }
            }

            @Override
            public void onFailure(RequestError requestError) {
                dismissLoading();
            }
        };
        Injection.provideUserRepository().userCheckHaveCourse(course_id, callback);
    }

    /**
     * Open light learn detail.
     *
     * @param groupId the group id
     * @param videoId the video id
     */
    private void openLightLearnDetail(int groupId, int videoId) {
        // Always opens the handout type, unlike openLearningVideoProfile.
        ARouter.getInstance().build("/light/learn/details")
                .withInt("KEY_VIDEO_ID", videoId)
                .withInt("KEY_VIDEO_GROUP_ID", groupId)
                .withString("FROM_TYPE", "HANDOUT")
                .withBoolean("IS_FROM_DEEP_LINK", true)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Opens the map's study page when the user bought it, VIP access applies or it is a trial
     * (getIsTrial of 1): map type 6 goes to the question bank, 5 to the long-term route. Otherwise
     * the mode page offers it, unless shouldNavigate was cleared. A null response or user map, or
     * a failure, does nothing.
     */
    private void openQuestionBank(int mapId, String examType, String testType, YQMap mapBean, int mapType) {
        Injection.provideMapsRepository().getQuestionBankProgress(mapId, new YQMapsDataSource.QuestionBankProgressCallback() {

            @Override
            public void onSuccess(YQQuestionBankProgressBean response) {
                if (response == null || response.getUserMap() == null) {
                    return;
                }

                if (response.getUserMap().isBought() || mapBean.isVipAddedAndAllowVips() || mapBean.getIsTrial() == 1) {
                    ARouter.getInstance().build(mapType == 6 ? "/question/bank" : "/long/term")
                            .withString("INTENT_FORWARD_TAG", pageName)
                            .withInt("MISSION_ID", mapId)
                            .withString("INTENT_EXAM_ARR", examType)
                            .withString("INTENT_EXAM_TYPE_ARR", testType)
                            .withBoolean("INTENT_FROM_PAY_MAP", false)
                            .withParcelable("INTENT_AD", adInfo)
                            .navigation();
                } else {
                    if (!shouldNavigate){
                        return;
                    }
                    ARouter.getInstance().build("/detail/mode")
                            .withString("INTENT_FORWARD_TAG", pageName)
                            .withString("INTENT_EXAM_ARR", examType)
                            .withString("INTENT_EXAM_TYPE_ARR", testType)
                            .withInt("MISSION_ID", mapId)
                            .withParcelable("INTENT_AD", adInfo)
                            .navigation();
                }
            }

            @Override
            public void onFailure(RequestError requestError) {

            }
        });
    }

    /**
     * Chooses the dialog title by platform, and unknown platforms reuse the tmall title. Only the
     * positive button opens the app, by constructing ThirdPartyAppOpener, and any exception from
     * it is printed rather than passed on.
     */
    private void openThirdPartyApp(String platform, String type, String id) {
        String title = "";
        switch (platform) {
            case "jd":
                title = context.getString(R.string.about_to_open_jd);
                break;
            case "tmall":
                title = context.getString(R.string.about_to_open_taobao);
                break;
            case "pinduoduo":
                title = context.getString(R.string.about_to_open_pdd);
                break;
            default:
                title = context.getString(R.string.about_to_open_taobao);
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(R.string.third_party_privacy_policy);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    new ThirdPartyAppOpener(platform, type, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Open learning video profile.
     *
     * @param groupId the group id
     * @param videoId the video id
     * @param type    1 for practice, 2 for rate, otherwise handout
     */
    private void openLearningVideoProfile(int groupId, int videoId, int type) {
        String strType = "HANDOUT";
        if (type == 1) {
            strType = "PRACTICE";
        } else if (type == 2) {
            strType = "RATE";
        } else {
            strType = "HANDOUT";
        }
        ARouter.getInstance().build("/light/learn/details")
                .withInt("KEY_VIDEO_ID", videoId)
                .withInt("KEY_VIDEO_GROUP_ID", groupId)
                .withString("FROM_TYPE", strType)
                .withBoolean("IS_FROM_DEEP_LINK", true)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Same access rule as openQuestionBank but for type 4 maps: owned, VIP or trial maps open the
     * recite plan, others the mode page unless shouldNavigate was cleared; a null response or
     * failure does nothing.
     */
    private void openRecitePlan(int mapId, String examType, String testType, YQMap mapBean) {
        Injection.provideMapsRepository().getRecitePlanProgress(mapId, new YQMapsDataSource.RecitePlanProgressCallback() {

            @Override
            public void onSuccess(YQRecitePlanProgressBean response) {
                if (response == null || response.getUserMap() == null) {
                    return;
                }

                if (response.getUserMap().isBought() || mapBean.isVipAddedAndAllowVips() || mapBean.getIsTrial() == 1) {
                    ARouter.getInstance().build("/recite/plan")
                            .withInt("MISSION_ID", mapId)
                            .withString("INTENT_EXAM_ARR", examType)
                            .withString("INTENT_EXAM_TYPE_ARR", testType)
                            .withBoolean("INTENT_FROM_PAY_MAP", false)
                            .withParcelable("INTENT_AD", adInfo)
                            .navigation();
                } else {
                    if (!shouldNavigate){
                        return;
                    }
                    ARouter.getInstance().build("/detail/mode")
                            .withString("INTENT_FORWARD_TAG", pageName)
                            .withInt("MISSION_ID", mapId)
                            .withString("INTENT_EXAM_ARR", examType)
                            .withString("INTENT_EXAM_TYPE_ARR", testType)
                            .withParcelable("INTENT_AD", adInfo)
                            .navigation();
                }
            }

            @Override
            public void onFailure(RequestError requestError) {

            }
        });
    }

    private void openMapFromId(int mapId, int rectuitmentMockTest) {
        // Map links open by type, so the flag is set before the load.
        isLaunchingMission = true;
        loadMapAndOpen(mapId, rectuitmentMockTest);
    }

    /**
     * For a map with progress, a known chapter opens the level's question list, an unknown one
     * opens the map itself, the interview map for type 2 and the question map otherwise. A map
     * without progress opens mission details with the map as JSON; this path does not check
     * shouldNavigate.
     */
    private void openLevel(int mapId, int chapterId, int levelId) {
        Injection.provideMapsRepository().getMapQuery(mapId, new YQMapsDataSource.GetMapQueryCallback() {
            @Override
            public void onMapQueryLoaded(YQMap map) {
                if (map.isHasProgress()) {
                    YQChapter yqChapter = map.getChapterById(chapterId);
                    if (yqChapter != null) {
                        openQuestionList(yqChapter, levelId, chapterId, mapId);
                    } else {
                        String activityUrl = "/mission/question_mission_map";
                        int type = map.getType();
                        if (type == 1) {
                            activityUrl = "/mission/question_mission_map";
                        } else if (type == 2) {
                            activityUrl = "/mission/map_interview";
                        }
                        ARouter.getInstance().build(activityUrl)
                                .withString("INTENT_FORWARD_TAG", "YQAdsDeepLinkActivity")
                                .withInt("MISSION_ID", map.getId())
                                .withParcelable("INTENT_AD", adInfo)
                                .navigation();
                    }
                } else {
                    String strMapModel = YQGsonUtils.toJson(map);
                    ARouter.getInstance().build("/mission/details")
                            .withString("INTENT_FORWARD_TAG", pageName)
                            .withString("MISSION_DETAILS", strMapModel)
                            .withString("INTENT_EXAM_ARR", map.getExam())
                            .withString("INTENT_EXAM_TYPE_ARR", context.getString(map.getType() == 1 ? R.string.written : R.string.interview))
                            .withParcelable("INTENT_AD", adInfo)
                            .navigation();
                }
            }

            @Override
            public void onDataNotAvailable(RequestError requestError) {
            }
        });
    }

    /**
     * Puts the shelf object into ShelfCache before navigating; the route carries only the ad id,
     * the courseId field, the page tag and the ad.
     */
    private void openShelfDetail(YQShelf shelf) {
        ShelfCache.getInstance().put(shelf);
        ARouter.getInstance().build("/courseshelf/details")
                .withInt("INTENT_FORWARD_TAG_ID", adInfo.getId())
                .withInt("INTENT_COURSE_ID", courseId)
                .withString("INTENT_FORWARD_TAG", pageName)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();
    }

    /**
     * Shows loading, loads the mock details for the activity and group, then lets
     * openMockDetailsPage decide between the page and a toast.
     */
    private void openMockDetails(int activityId, int groupId) {
        showLoading(currentContext());
        Injection.provideActivityRepository().getMockDetails(activityId, groupId, new YQICourseCallback<YQMockDetailsModel>() {
            @Override
            public void onSuccess(YQMockDetailsModel response) {
                dismissLoading();
                openMockDetailsPage(response, activityId, groupId);
            }

            @Override
            public void onFailure(RequestError error) {
                handleRequestError(context, error);
            }
        });
    }

    /**
     * Asks whether the user has the course; true opens the personal study plan, false the course
     * detail.
     */
    private void openPersonalLessonList(int course_id) {
        YQICourseCallback<Boolean> callback = new YQICourseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    // 跳转至个人学习计划
                    ARouter.getInstance().build("/lessonlist/LESSON_PERSONAL_LIST")
                            .withInt("INTENT_COURSE_ID", course_id)
                            .withString("INTENT_FORWARD_TAG", pageName)
                            .navigation();
                } else {
                    // 跳转至课程详情
                    openCourseDetail(course_id);
                }
            }

            @Override
            public void onFailure(RequestError requestError) {
                dismissLoading();
            }
        };
        Injection.provideUserRepository().userCheckHaveCourse(course_id, callback);
    }

    /**
     * Open assess.
     *
     * @param exam     0 for teacher certification, otherwise teacher recruitment
     * @param testType 0 for written, otherwise interview
     */
    private void openAssess(int exam, int testType) {
        // Checks the network, loads the user's assess status, then loads all assesses; nested
        // callbacks keep these steps in that order, and a failure at either request shows its
        // message.
        if (!NetworkUtils.isNetworkAvailable()) {
            showNoNetworkToast();
            return;
        }
        //load assess status firstly
        Injection.provideUserRepository().getUserAssess(new YQICourseCallback<YQUserAssessModel>() {
            @Override
            public void onSuccess(YQUserAssessModel model) {
                buildAssessStatusArray(model);
                loadAllAssess(exam, testType);
            }

            @Override
            public void onFailure(RequestError error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * Empty groups show a toast instead of the details page.
     */
    private void openMockDetailsPage(YQMockDetailsModel model, int activityId, int groupId) {
        if (model.getGroups().size() != 0) {
            ARouter.getInstance().build("/mock/details")
                    .withString("INTENT_FORWARD_TAG", pageName)
                    .withInt("activity_id", activityId)
                    .withInt("group_id", groupId)
                    .withString("title_name", context.getString(R.string.mock_details))
                    .withParcelable("INTENT_AD", adInfo)
                    .navigation();
        } else {
            Toast.makeText(context, "当前暂无模考活动", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bit 1 selects certification and bit 2 recruitment, a different rule from resolveExamNames
     * where 2 means certification interview; 3 gives certification, and a value with neither bit
     * returns without opening anything.
     */
    private void openPastExam(int exam) {
        String examTitle;
        if ((exam & 1) == 1) {
            examTitle = context.getString(R.string.teacher_certification);
        } else if ((exam & 2) == 2) {
            examTitle = context.getString(R.string.teacher_recruitment);
        } else {
            return;
        }
        ARouter.getInstance()
            .build("/exam/province_list")
            .withString("INTENT_FORWARD_TAG", pageName)
            .withString("INTENT_EXTRA_STRING", examTitle)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();
    }

    /**
     * Opens the course list with the current exam and test names when the model has courses,
     * otherwise shows a toast.
     */
    private void openTogetherCourseList(YQCourseTogetherModel model) {
        if (model.getCourses(true).size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("exam", examName);
            bundle.putString("examType", testTypeName);
            ARouter.getInstance()
                .build("/togethercourse/together_course_list")
                .withString("INTENT_FORWARD_TAG", pageName)
                .withBoolean("IS_TODAY_LIVE", true)
                .withParcelable("INTENT_AD", adInfo)
                .with(bundle)
                .navigation();
        } else {
            Toast.makeText(context, R.string.no_activity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the express tracking page for one order id.
     */
    private void openSeeExpress(int order_id) {
        ARouter.getInstance()
            .build("/order/see_express")
            .withString("INTENT_FORWARD_TAG", "YQOrderDetailsActivity")
            .withInt("INTENT_ORDER_ID", order_id)
            .withParcelable("INTENT_AD", adInfo)
            .navigation();

    }

    /**
     * Requests the lesson's classroom and, with a room, builds the YQVideoIntentMessage for the
     * player: lesson, room, auto play, a YQMyCourseQuery rebuilt from the course and the lesson's
     * teachers, and comment data for lessons not yet commented. A null room only hides loading,
     * and a failed request takes the same fallback as openLessonFromQuery.
     */
    private void openCourseClassroom(YQCourseQuery course, YQLesson lesson) {

        YQICourseCallback<YQRoom> classRoomCallback = new YQICourseCallback<YQRoom>() {
            @Override
            public void onSuccess(YQRoom response) {
                if (response != null) {
                    ThemeManager.getInstance().setCourseQuery(course);
                    YQVideoIntentMessage videoIntentMessage = new YQVideoIntentMessage();
                    videoIntentMessage.setLesson(lesson);
                    videoIntentMessage.setRoom(response);
                    videoIntentMessage.setOffline(false);
                    videoIntentMessage.setLiveCourse(true);
                    videoIntentMessage.setAutoPlay(true);
                    YQMyCourseQuery query = new YQMyCourseQuery();
                    query.getCourseData().setName(course.getCourseName());
                    query.getCourseData().setId(lesson.getCourseId());
                    List<YQTeacherInfo> teacherInfo = new ArrayList<YQTeacherInfo>();
                    // Copies name, id and photo of each lesson teacher into the course-level
                    // teacher type the rebuilt query needs.
                    for (YQTeacherInfoInLesson infoInLesson : lesson.getTeacherInfo()) {
                        YQTeacherInfo info = new YQTeacherInfo();
                        info.setName(infoInLesson.getName());
                        info.setId(infoInLesson.getId());
                        info.setPhotoUrl(infoInLesson.getProfilePhoto());
                        teacherInfo.add(info);
                    }

                    query.getCourseData().setTeacherInfo(teacherInfo);
                    query.getCourseData().setEndTime((int) lesson.getCourseEndTime());
                    query.getCourseData().setCurrentPrice(lesson.getCoursePrice());
                    query.setProgress(course.getProgress());

                    if (course.getCourseData().getMetadata() != null) {
                        videoIntentMessage.setConsultTabName(course.getCourseData().getMetadata().getConsultTabName());
                        videoIntentMessage.setConsultTabNeedBg(course.getCourseData().getMetadata().getConsultTabNeedBg());
                    }

                    videoIntentMessage.setMyCourseQuery(query);
                    YQLessonsDataModel model = new YQLessonsDataModel();
                    if (!lesson.isCommented()) {
                        videoIntentMessage.setLessonStatus(model.getLessonStatus(lesson));
                        videoIntentMessage.setLessonDuration(model.getLessonDuration(lesson));
                        videoIntentMessage.setLessonTags(model.getLessonTags(lesson));
                    }
                    videoIntentMessage.setLive(response.isLive());
                    videoIntentMessage.setContacts(YQGsonUtils.toJson(course.getCourseData().getContacts()));
                    // 判断专栏是不是直播
                    if (!course.getCourseData().isLive()) {
                        videoIntentMessage.setLiveCourse(false);
                        String pastExamBanner = context.getString(R.string.teacher_certification);
                        String writtenTest = context.getString(R.string.exam_written);
                        String exam = course.getExam();
                        List<String> testTypes = course.getCourseData().getTestType();
                        int examType = 4;
                        if (exam.equals(pastExamBanner)) {
                            examType = 1;
                            //no test type or contain written test both think it is written test
                            if (testTypes != null && !testTypes.isEmpty()) {
                                if (!testTypes.contains(writtenTest)) {
                                    examType = 2;
                                }
                            }
                        } else {
                            if (testTypes != null && !testTypes.isEmpty()) {
                                if (!testTypes.contains(writtenTest)) {
                                    examType = 8;
                                }
                            }
                        }
                        videoIntentMessage.setExamTestType(examType);
                        if (!TextUtils.isEmpty(query.getCourseData().getAppraisalAdImg())) {
                            videoIntentMessage.setAppraisalAdImg(query.getCourseData().getAppraisalAdImg());
                        }
                        if (!TextUtils.isEmpty(query.getCourseData().getAppraisalAdLink())) {
                            videoIntentMessage.setAppraisalAdLink(query.getCourseData().getAppraisalAdLink());
                        }
                        // A live room adds the lesson's together ads and end time to the message.
                        if (response.isLive()) {
                            videoIntentMessage.setLive(true);
                            videoIntentMessage.setHasTogetherAds(!lesson.getTogetherAds().isEmpty());
                            videoIntentMessage.setTogetherAds(lesson.getTogetherAds());
                            videoIntentMessage.setLessonEndTime(lesson.getEndTime());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("INTENT_VIDEO_MESSAGE", videoIntentMessage);
                    ARouter.getInstance().build("/video/gensee")
                            .withParcelable("INTENT_AD", adInfo)
                            .with(bundle)
                            .navigation();
                    // Loading stays visible until the player route has been requested.
                    dismissLoading();
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(RequestError error) {
                dismissLoading();
                // Free live courses fall back to the welfare page, others to lesson list tab 0.
                if (course.getCourseData().isFreeLive()) {
                    openWelfareLessonPage(course.getCourseId());
                } else {
                    openLessonList(course.getCourseId(), 0);
                }
            }
        };
        Injection.provideLessonRepository().getCourseClassroom(course.getCourseId(), lesson,
                classRoomCallback);
    }

    /**
     * Open shelf.
     *
     * @param shelfId the shelf id
     */
    private void openShelf(int shelfId) {
        // Shows loading, loads the shelf and opens it; on failure handleRequestError takes over.
        showLoading(currentContext());
        YQICourseCallback<YQShelfQueryModel> shelfCallback = new YQICourseCallback<YQShelfQueryModel>() {
            @Override
            public void onSuccess(YQShelfQueryModel shelfQuery) {
                openShelfDetail(shelfQuery.getShelf());
                dismissLoading();
            }

            @Override
            public void onFailure(RequestError requestError) {
                handleRequestError(context, requestError);
            }
        };
        Injection.provideCourseShowRepository().getShelfQuery(shelfId, shelfCallback);
    }

    /**
     * Open vip detail.
     *
     * @param vipId the vip id
     */
    private void openVipDetail(int vipId) {
        // Uses NEW_TASK with CLEAR_TOP rather than clearing the whole task; -1 is passed when the
        // link has no vip id.
        ARouter.getInstance().build("/privilege/vip_detail")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withParcelable("INTENT_AD", adInfo)
                .withInt("INTENT_VIP_ID", vipId)
                .navigation();
    }

    /**
     * Open diamond make.
     */
    private void openDiamondMake() {
        ARouter.getInstance().build("/diamond/make_diamond")
                .withString("INTENT_FORWARD_TAG", pageName)
                .withParcelable("INTENT_AD", adInfo)
                .navigation();

    }

    /**
     * Open e book list.
     *
     * @param examTestType the exam test type
     */
    private void openEBookList(int examTestType) {
        // Opens only after the guide has been shown; otherwise the link does nothing.
        boolean guideShown = UserSession.getInstance().isGuideShown();
        if (guideShown) {
            ARouter.getInstance().build("/privilege/e_book_list")
                    .withParcelable("INTENT_AD", adInfo)
                    .withString("INTENT_EXAM_TEST_TYPE", getExamTestTypeString(examTestType))
                    .navigation();
        }
    }

    private void openWelfareLesson(final int courseId) {
        openWelfareLessonPage(courseId);
    }

    /**
     * Maps the list index to a TYPE tag: 1 gives 2, 2 gives 4 once the guide was shown and 2
     * before, 3 gives 1, 4 gives 9, 5 gives 5, 6 gives 3, 7 gives 6, 8 gives 7, 9 gives 8, and any
     * other index -1. A vipId of -1 takes the first vip of the cached list; other ids are looked
     * up.
     */
    private void openVipListDetail(int index, int vipId) {
        int tag = 8;
        switch (index) {
            case 1:
                tag = 2;
                break;
            case 2:
                boolean guideShown = UserSession.getInstance().isGuideShown();
                if (guideShown) {
                    tag = 4;
                } else {
                    tag = 2;
                }
                break;
            case 3:
                tag = 1;
                break;
            case 4:
                tag = 9;
                break;
            case 5:
                tag = 5;
                break;
            case 6:
                tag = 3;
                break;
            case 7:
                tag = 6;
                break;
            case 8:
                tag = 7;
                break;
            case 9:
                tag = 8;
                break;
            default:
                tag = -1;
        }
        YQVipListModel yqVipListModel = YQUserPrivilege.getInstance().getVipListModel();
        YQVIPStatusModel yqvipStatusModel = YQUserPrivilege.getInstance().getModel();
        VipDetailBean yqVipBean;
        if (vipId == -1) {
            yqVipBean = yqVipListModel.getVipByVipByPosition(0);
        } else {
            yqVipBean = yqVipListModel.getVipByVipId(vipId);
        }
        // The status lookup also uses -1 when no vip id was given; when no status bean matches,
        // one is built from the list bean so the page can show the unopened vip, and with both
        // beans null the page gets a null KEY_VIP_BEAN.
        YQVIPStatusModel.VIPBean vipBean = yqvipStatusModel.getVipBeanByVipId(vipId);

        //没有匹配的权益时，依据权益列表显示未开通详情
        if (vipBean == null && yqVipBean != null) {
            vipBean = new YQVIPStatusModel.VIPBean();
            vipBean.setVipName(yqVipBean.getName());
            vipBean.setVid(yqVipBean.getId());
            vipBean.setExamTestType(yqVipBean.getExamTestType());
        }

        ARouter.getInstance().build("/privilege/list_detail")
                .withInt("TYPE", tag)
                .withParcelable("INTENT_AD", adInfo)
                .withParcelable("KEY_VIP_BEAN", vipBean)
                .navigation();
    }

    /**
     * Instantiates a new deep link activity.
     *
     * @param context  the context
     * @param position the position
     * @param tag      the tag
     * @param ad       the ad
     */
    public YQAdsDeepLinkActivity(Context context, int position, String tag, YQAd ad) {
        this.context = context;
        this.pageName = tag;
        this.position = position;
        initAd(ad);
    }

    /**
     * Parses the whole URL, not just the matched part: before_or_after runs up to the last & in
     * the URL and seat to the end, so ...easemob?before_or_after=1&seat=a9 gives 1 and a9. Value 1
     * picks the first label and any other value the second; context must be a YQBaseActivity.
     */
    private void openEasemobChat(String url) {
        int beforeOrAfter = Integer.parseInt(url.substring(url.indexOf("before_or_after=") + 16, url.lastIndexOf("&")));
        String seat = url.substring(url.indexOf("seat=") + 5);
        ((YQBaseActivity) context).openChat(context,
                beforeOrAfter == 1 ? "\u552e\u524d" : "\u8ba2\u5355\u4e0e\u552e\u540e", beforeOrAfter, seat);
    }

    /**
     * Shows the rules dialog on the host's fragment manager, cancelable by an outside touch with
     * 0.6 dim, then hands it the host activity.
     */
    public void showCommentRules() {
        YQCommentRulesDialog dialog = YQCommentRulesDialog.newInstance();
        dialog.setOutCancel(true).setDimAmount(0.6F).setShowBottom(false)
                .showDialog(((YQBaseActivity) context).getSupportFragmentManager());
        dialog.setActivity((YQBaseActivity) context);
    }

    /**
     * Asks for camera permission on the host; only when granted does the scanner open for a result
     * with request code 21, the code onActivityResult checks. Denial does nothing.
     */
    public void openQrScanner(int objectType) {
        PermissionManager.getInstance().requestPermissions((YQBaseActivity) context,
                new String[]{Manifest.permission.CAMERA},
                new String[]{"PREFERENCE_CAMERA_COMPUTER_CLASS"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ARouter.getInstance().build("/video/qr_scanner")
                                .withInt("INTENT_COURSE_ID", 0)
                                .withInt("INTENT_LESSON_ID", 0)
                                .withInt("ROOM_ID", 0)
                                .withInt("INTENT_OBJECT_TYPE", objectType)
                                .withString("INTENT_LINK_URL", UserManager.getInstance().getLinkUrl())
                                .withString("INTENT_FORWARD_TAG", "YQVideoActivity")
                                .navigation((YQBaseActivity) context, 21);
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                }, context.getString(R.string.permission_camera_title),
                context.getString(R.string.permission_start_camera_homewrok));
    }

    /**
     * Opens the feedback page with the matched config's name as the feedback type.
     */
    public void openRoast(YQSpecialConfigsBeanList config) {
        ARouter.getInstance().build("/mine/roast")
                .withString("INTENT_FORWARD_TAG", "YQVipPrivilegeDetailActivity")
                .withString("INTENT_FEED_TYPE", config.getName())
                .withBoolean("INTENT_FROM_LESSON_LIST", false)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //returning from the QR scanner
        if (requestCode == 21) {
            finish();
        }
    }

}
