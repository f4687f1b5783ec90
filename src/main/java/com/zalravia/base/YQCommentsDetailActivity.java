/*
 * Shows one question's, lesson's, exam's or article's comment thread inside a YQDiscussView and
 * returns the edited list to the caller. Intent extras are read in onCreate. When FROM_TYPE is
 * FROM_LINK_DETAIL, a single comment is fetched first and the views are wired only after it
 * arrives; otherwise the views are wired at once. Clicks on the write bar and the side title lead
 * to the comment input, a knowledge-summary screen, the question, the lesson's live room or the
 * article. Leaving the screen by back, menu or a horizontal swipe hands the current comment list
 * back through setResult, or to DialogManager for exams.
 */
package com.zalravia.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.analytics.AnalyticsConfig;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.dialog.YQFollowCommentProtocolDialog;
import com.zalravia.base.manager.DialogManager;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.model.UserManager;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.discussview.YQDiscussView;
import com.zalravia.base.viewmodel.YQLessonsDataModel;
import com.zalravia.base.viewmodel.YQSingleLiveData;
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;
import com.zalravia.logicprocessor.model.course.YQMyCourseQuery;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.coursedata.YQTeacherInfo;
import com.zalravia.logicprocessor.model.course.coursedata.YQTeacherInfoInLesson;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.YQMapLevelDataSource;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.YQQuestionSceneRepository;
import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ARouter opens this activity by this path. Most fields are filled from intent extras in
 * readIntentExtras, and loadSingleComment may overwrite several of them before initView reads
 * them.
 */
@Route(path = "/base/comments")
public class YQCommentsDetailActivity extends ShareBaseActivity implements View.OnClickListener {

    /**
     * Values pushed into followDialogResult. onClick opens the knowledge summary only on
     * FOLLOW_AGREE or FOLLOW_NO_DIALOG, so FOLLOW_DISAGREE and FOLLOW_DIALOG_SHOWING leave the
     * user on this screen.
     */
    private static final int FOLLOW_DISAGREE = 0;
    private static final int FOLLOW_AGREE = 1;
    private static final int FOLLOW_NO_DIALOG = 2;
    private static final int FOLLOW_DIALOG_SHOWING = 3;

    private YQDiscussView discussView;
    private LinearLayout commentLayout, contentLayout;
    private TextView commentTextView;
    private String fromType;
    /**
     * Stays 0 when no id is given; initView then passes examId to the discuss view in its place.
     */
    private int questionId = 0;
    private int commentId = 0;
    /**
     * replayId and replayRoomId default to -1 when the extras are absent, and -1 means no reply
     * input is opened in initView.
     */
    private int replayId, replayRoomId, correctState;
    private int commentSource = 0;
    private JSONObject logData;
    private boolean isSubmit;
    private int examId = 0;
    private String replayName;
    private String fromScene = "question";
    /**
     * Starts at -1 and is sent back to the caller under KEY_COMMENT_HELP.
     */
    private int commentHelpFlag = -1;
    private boolean hasNote;
    private int noteId;
    private String levelName;
    /**
     * Holds the last note reported by the discuss view's note listener, and is returned as
     * notesBean; it is null if no note changed here.
     */
    private NotesBookListModel notesBookModel;
    private boolean showCommentShare = true;
    private int courseId = 0;
    /**
     * Carries the result of the follow-comment protocol step from showFollowProtocolDialog and its
     * dialog callbacks to the observer set up in onClick.
     */
    private YQSingleLiveData<Integer> followDialogResult = new YQSingleLiveData<>();

    //记录手指按下时的横坐标。
    final float mfloat[] = new float[]{0.0f};
    //记录手指抬起时的横坐标。
    final float vfloat[] = new float[]{0.0f};
    //记录手指按下时的纵坐标。
    final float mfloatY[] = new float[]{0.0f};
    //记录手指抬起时的纵坐标。
    final float vfloatY[] = new float[]{0.0f};

    //单个评论对象
    private YQComments.CommentsBean comment;

    //加载单个评论数据
    private void loadSingleComment(int toCommentId, int toReplyId) {
        // The request uses the commentId field, not toCommentId; toCommentId and toReplyId only
        // choose which reply to highlight. Views are built in the success callback, so until it
        // returns discussView is null and setResultWithComments does nothing.
        YQQuestionSceneRepository.getInstance().questionSingleComment(fromScene, commentId, commentSource, new YQICourseCallback<YQComments.CommentsBean>() {

            @Override
            public void onSuccess(YQComments.CommentsBean commentsBean) {
                comment = commentsBean;
                if (comment != null) {
                    examId = commentsBean.getObjectId();
                    // An explicit reply id wins; otherwise toCommentId is used only if it names a
                    // comment other than the thread root. Example: toReplyId 0, toCommentId 55,
                    // commentId 40 gives replyId 55, while toCommentId 40 gives 0, because that is
                    // the root itself.
                    int replyId = toReplyId != 0 ? toReplyId : (toCommentId != 0 && toCommentId != commentId ? toCommentId : 0);
                    boolean isReplyExist = false;//回复是否存在。如果传了replyId，则判断是不是传过来真实存在，不存在给出提示
                    List<YQComments.CommentsBean> commentsBeanList = comment.getReplys();
                    // Every reply whose id matches is highlighted; with replyId 0 a reply can
                    // match only if its own id is 0.
                    for (int index = 0; index < commentsBeanList.size(); index++) {
                        YQComments.CommentsBean item = commentsBeanList.get(index);
                        if (replyId == item.getCommentId()) {
                            item.setHighlight(true);
                            isReplyExist = true;
                        }
                    }
                    // The deleted-reply toast appears only when a target was requested and no
                    // reply matched it.
                    if (replyId != 0 && !isReplyExist) {
                        showToast("该回复已被删除");
                    }
                    // questionId is replaced by the comment's object id, which is also the value
                    // examId received above. courseId is read later when the side title is tapped
                    // in the lesson scene.
                    questionId = commentsBean.getObjectId();
                    courseId = commentsBean.getCourseId();

                    // Reached only for a non-null bean, so a null result leaves the screen with
                    // its toolbar but no comment views.
                    initView();
                }
            }

            @Override
            public void onFailure(RequestError requestError) {

                // Error code 677 reveals the empty-state layout instead of going to the shared
                // error handler.
                if (requestError.getCode() == 677) {
                    findViewById(com.zalravia.R.id.ll_empty).setVisibility(View.VISIBLE);
                } else {
                    YQCommentsDetailActivity.this.handleRequestError(YQCommentsDetailActivity.this, requestError);
                }
            }
        });
    }


    /**
     * Defaults apply when extras are missing: 0 for ids, -1 for the reply ids, false for the flags
     * and true for showing the share action.
     */
    private void readIntentExtras() {
        fromType = getIntent().getStringExtra("FROM_TYPE");
        questionId = getIntent().getIntExtra("INTENT_QUESTION_ID", 0);
        commentId = getIntent().getIntExtra("INTENT_COMMENT_ID", 0);
        replayId = getIntent().getIntExtra("INTENT_REPLAY_ID", -1);
        replayRoomId = getIntent().getIntExtra("INTENT_REPLAY_ROOM_ID", -1);
        replayName = getIntent().getStringExtra("INTENT_REPLAY_NAME");
        correctState = getIntent().getIntExtra("INTENT_IS_CORRECT", 0);
        isSubmit = getIntent().getBooleanExtra("INTENT_IS_SUBMIT", false);
        hasNote = getIntent().getBooleanExtra("INTENT_CURRENT_QUESTION_IS_HAVE_NOTE", false);
        noteId = getIntent().getIntExtra("INTENT_NOTE_DELETE_IDS", 0);
        levelName = getIntent().getStringExtra("LEVEL_NAME");
        commentSource = getIntent().getIntExtra("INTENT_COMMENT_SOURCE", 0);
        examId = getIntent().getIntExtra("INTENT_EXAM_ID", 0);
        // getStringExtra returns null when the extra is absent, overwriting the field's "question"
        // default, so the default is put back just below.
        fromScene = getIntent().getStringExtra("INTENT_FROM_SCENE");
        showCommentShare = getIntent().getBooleanExtra("INTENT_SHOW_COMMENT_SHARE", true);
        if (fromScene == null) {
            fromScene = "question";
        }
        // The exam scene gets the knowledge-summary title; every other scene gets the all-comments
        // title.
        setTitleText(fromScene.equals("exam") ? R.string.knowledge_summary : R.string.all_comment);
        // Records the questionId from the intent, before loadSingleComment can replace it.
        recordPageEvent("question_id", questionId);
        reportPageView();
        //跳转到评论的哪一条
        int toCommentId = getIntent().getIntExtra("KEY_TO_COMMENT_ID", 0);
        int toReplyId = getIntent().getIntExtra("KEY_TO_REPLAY_ID", 0);

        //来自评论详情
        if (fromType.equals("FROM_LINK_DETAIL")) {
            initToolbar();
            enableHomeUp();
            loadSingleComment(toCommentId, toReplyId);
        } else {
            initView();
        }
    }

    /**
     * Runs once, either straight from readIntentExtras or from loadSingleComment's success
     * callback. It reads fields those paths have already settled: fromScene, fromType, questionId,
     * examId and comment.
     */
    private void initView() {
        initToolbar();
        enableHomeUp();
        discussView = findViewById(com.zalravia.R.id.comment_view);
        commentLayout = findViewById(R.id.ll_comment);
        contentLayout = findViewById(R.id.ll_content);
        commentTextView = findViewById(R.id.tv_comment);
        // The banner shows only for question threads opened outside the link-detail path.
        discussView.setShowBanner(fromScene.equals("question") && !fromType.equals("FROM_LINK_DETAIL"));
        discussView.setCorrect(correctState);
        discussView.setShowShare(showCommentShare);
        discussView.setTouchCallback(this::goBack);

        if (comment != null) {
            List<YQComments.CommentsBean> result = new ArrayList<>();
            result.add(comment);
            // The thread id is questionId, or examId when questionId is 0. A comment loaded by
            // loadSingleComment is passed as a one-element list; otherwise the list argument is
            // null.
            discussView.initData(fromType, fromScene, questionId == 0 ? examId : questionId, result, commentSource);
        } else {
            discussView.initData(fromType, fromScene, questionId == 0 ? examId : questionId, null, commentSource);
        }

        //来自评论详情
        if (fromType.equals("FROM_LINK_DETAIL")) {
            commentLayout.setVisibility(View.GONE);
            setSideTitleVisibility(View.VISIBLE);
            if(TextUtils.equals(fromScene, "lesson")) {
                setSideTitleText(R.string.see_this_lesson);
            } else if(TextUtils.equals(fromScene, "exam")) {
                setSideTitleVisibility(View.GONE);
            } else if (fromScene.equals("article")) {
                setSideTitleText(R.string.see_book_original);
            } else {
                setSideTitleText(R.string.note_book_item_next);
            }
        }
        // A reply id in the intent opens the reply input straight away, but only when commenting
        // is enabled; otherwise the browse-only toast is shown.
        if (replayId != -1) {
            if (UserManager.getInstance().isCommentEnabled()) {
                discussView.showReplyInput(true, replayId, replayRoomId, questionId, replayName, "FROM_QUESTION");
            } else {
                showToast(R.string.only_browse);
            }
        }
        // Enabled plus exam gives the knowledge-conclusion hint; enabled in any other scene gives
        // the write-a-comment hint; when commenting is disabled the not-supported text is shown in
        // every scene.
        commentTextView.setText(
                UserManager.getInstance().isCommentEnabled()
                ? fromScene.equals("exam")
                ? R.string.conclusion_knowledge
                : R.string.write_your_comment
                        : R.string.not_supported_comments
        );

        commentLayout.setOnClickListener(this);

        // The content is moved up by exactly the keyboard height while it is shown, and moved back
        // to 0 when it hides, so the input stays above the keyboard.
        discussView.setKeyBoardListener(new YQDiscussView.KeyBoardListener() {
            @Override
            public void onKeyBoardShow(int keyBoardHeight) {
                contentLayout.setTranslationY(-keyBoardHeight);
            }

            @Override
            public void onKeyBoardHide() {
                contentLayout.setTranslationY(0);
            }
        });

        // The note id is handed on only when the question has a note; otherwise 0 is passed.
        discussView.setCurrentQuestionIsHaveNote(hasNote);
        /*
            代码执行到这块，如果题目有做笔记，就把笔记id传出去
         */
        if (hasNote) {
            discussView.setNoteId(noteId);
        } else {
            discussView.setNoteId(0);
        }
        // Only the latest note is kept; earlier ones are replaced.
        discussView.setNoteListener(new YQDiscussView.NoteListener() {
            @Override
            public void onNoteChanged(NotesBookListModel notesBean) {
                /*
                    记录刚做完的笔记，返回时带回上一页
                 */
                notesBookModel = notesBean;
            }
        });
        discussView.setShareListener(new YQDiscussView.ShareListener() {
            @Override
            public void onShare(YQCommentShareBean contentBean) {
                YQCommentsDetailActivity.this.share(contentBean);
            }
        });
        discussView.setClickUserHeaderCallBack(new YQDiscussView.ClickUserHeaderCallBack() {
            @Override
            public void onClickUserHeader() {
                YQCommentsDetailActivity.this.reportUserHeaderClick();
            }
        });
    }

    /**
     * The page event is recorded before the layout is set. logData is assigned only after
     * readIntentExtras returns, so a track call that passes it earlier than that gets null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordPageEvent("page_id", 1800);
        setContentView(R.layout.activity_comments);
        // When isGuest is true the activity opens the interceptor and finishes before reading
        // extras. The rest of onCreate never runs in that case.
        if (isGuest) {
            openInterceptor(this, 997);
            finish();
            return;
        }
        readIntentExtras();
        logData = AnalyticsConfig.getInstance().getPageData(1);
    }

    /**
     * Stores the result for any menu item, including the home-up arrow, before the base class
     * handles the item.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        setResultWithComments();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the classroom for the lesson and, when a room comes back, fills a
     * YQVideoIntentMessage and navigates to the video route. A null room or a failed request shows
     * the cannot-watch toast, and every path ends by dismissing the loading indicator.
     */
    private void openLiveRoom(YQCourseQuery courseQuery, YQLesson lesson) {
        Injection.provideLessonRepository().getCourseClassroom(courseQuery.getCourseId(), lesson, new YQICourseCallback<YQRoom>() {

            @Override
            public void onSuccess(YQRoom yqRoom) {
                if (yqRoom != null) {
                    ThemeManager.getInstance().setCourseQuery(courseQuery);
                    YQVideoIntentMessage message = new YQVideoIntentMessage();
                    message.setLesson(lesson);
                    message.setRoom(yqRoom);
                    message.setOffline(false);
                    message.setLiveCourse(true);
                    message.setAutoPlay(true);
                    YQMyCourseQuery yqMyCourseQuery = new YQMyCourseQuery();
                    // A fresh YQMyCourseQuery is built from the course name, the lesson's course
                    // id and the teacher list converted below, not taken from courseQuery as is.
                    yqMyCourseQuery.getCourseData().setName(courseQuery.getCourseName());
                    yqMyCourseQuery.getCourseData().setId(lesson.getCourseId());
                    List<YQTeacherInfo> teacherInfoList = new ArrayList<>();
                    // Each lesson teacher is copied field by field into a YQTeacherInfo, with the
                    // profile photo mapped to the photo URL.
                    for (YQTeacherInfoInLesson infoInLesson : lesson.getTeacherInfo()) {
                        YQTeacherInfo info = new YQTeacherInfo();
                        info.setName(infoInLesson.getName());
                        info.setId(infoInLesson.getId());
                        info.setPhotoUrl(infoInLesson.getProfilePhoto());
                        teacherInfoList.add(info);
                    }

                    yqMyCourseQuery.getCourseData().setTeacherInfo(teacherInfoList);
                    // The lesson's course end time is narrowed to int by the cast.
                    yqMyCourseQuery.getCourseData().setEndTime((int) lesson.getCourseEndTime());
                    yqMyCourseQuery.getCourseData().setCurrentPrice(lesson.getCoursePrice());
                    yqMyCourseQuery.setProgress(courseQuery.getProgress());
                    if (courseQuery.getCourseData().getMetadata() != null) {
                        message.setConsultTabName(courseQuery.getCourseData().getMetadata().getConsultTabName());
                        message.setConsultTabNeedBg(courseQuery.getCourseData().getMetadata().getConsultTabNeedBg());
                    }
                    message.setMyCourseQuery(yqMyCourseQuery);

                    YQLessonsDataModel dataModel = new YQLessonsDataModel();

                    // Status, duration and tags are set only for lessons that are not commented.
                    if (!lesson.isCommented()) {
                        message.setLessonStatus(dataModel.getLessonStatus(lesson));
                        message.setLessonDuration(dataModel.getLessonDuration(lesson));
                        message.setLessonTags(dataModel.getLessonTags(lesson));
                    }
                    message.setLive(yqRoom.isLive());
                    String contacts = YQGsonUtils.toJson(courseQuery.getCourseData().getContacts());
                    message.setContacts(contacts);


                    // For a non-live course the live flag is cleared and an exam test type is
                    // chosen. If the exam equals the teacher-certification string, a null or empty
                    // test-type list, or one holding the written-exam string, gives 1 and any
                    // other list gives 2. For other exams the same test gives 4 or 8.
                    if (!courseQuery.getCourseData().isLive()) {
                        message.setLiveCourse(false);

                        String teacherCertification = getString(R.string.teacher_certification);
                        String examWritten = getString(R.string.exam_written);
                        String exam = courseQuery.getExam();
                        List<String> testTypeList = courseQuery.getCourseData().getTestType();
                        int videoLessonSource = 4;
                        if (exam.equals(teacherCertification)) {
                            videoLessonSource = (testTypeList == null || testTypeList.isEmpty() || testTypeList.contains(examWritten)) ? 1 : 2;
                        } else {
                            videoLessonSource = (testTypeList == null || testTypeList.isEmpty() || testTypeList.contains(examWritten)) ? 4 : 8;
                        }
                        message.setExamTestType(videoLessonSource);

                        if (!TextUtils.isEmpty(yqMyCourseQuery.getCourseData().getAppraisalAdImg())) {
                            message.setAppraisalAdImg(yqMyCourseQuery.getCourseData().getAppraisalAdImg());
                        }
                        if (!TextUtils.isEmpty(yqMyCourseQuery.getCourseData().getAppraisalAdLink())) {
                            message.setAppraisalAdLink(yqMyCourseQuery.getCourseData().getAppraisalAdLink());
                        }
                        //如果是直播，则有一起买广告
                        if (yqRoom.isLive()) {
                            message.setLive(true);
                            message.setHasTogetherAds(!lesson.getTogetherAds().isEmpty());
                            message.setTogetherAds(lesson.getTogetherAds());
                            message.setLessonEndTime(lesson.getEndTime());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("INTENT_VIDEO_MESSAGE", message);
                    //直播和录播都跳转到直播间
                    ARouter.getInstance().build("/video/gensee")
                            .with(bundle).navigation();
                    // The loading indicator is dismissed after navigation is requested.
                    dismissLoading();
                } else {
                    showToast("抱歉，当前课程无法观看");
                    dismissLoading();
                }


            }

            @Override
            public void onFailure(RequestError error) {
                showToast("抱歉，当前课程无法观看");
                dismissLoading();
            }
        });

    }

    /**
     * Registered in initView as the discuss view's touch callback, so that callback runs the same
     * back handling as the back key.
     */
    private void goBack() {
        onBackPressed();
    }

    /**
     * Fetches the course and decides whether the lesson may be opened. Status 2 is refused, free
     * live courses always continue, and any other course continues only in one of the four local
     * order or privilege statuses.
     */
    private void checkCoursePermission(int courseId, int lessonId) {
        Injection.provideCourseShowRepository().getCourseQuery(courseId, new YQICourseCallback<YQCourseQuery>() {

            @Override
            public void onSuccess(YQCourseQuery courseQuery) {
                if (courseQuery.getCourseData().getStatus() == 2) {
                    dismissLoading();
                    showToast("抱歉，当前课程无法观看");
                } else if (courseQuery.getCourseData().isFreeLive()) {//免费直播
                    findLessonAndOpen(courseQuery, lessonId);
                } else {
                    if (courseQuery.getStatus() == YQCourse.Status.LOCAL_HAD_ORDER_ADD || courseQuery.getStatus() == YQCourse.Status.LOCAL_HAD_PRIVILEGE_ADD
                            || courseQuery.getStatus() == YQCourse.Status.LOCAL_NO_ORDER_ADD || courseQuery.getStatus() == YQCourse.Status.LOCAL_NO_PRIVILEGE_ADD) {
                        findLessonAndOpen(courseQuery, lessonId);
                    } else {
                        dismissLoading();
                        showToast("抱歉，当前课程无法观看");
                    }
                }
            }

            @Override
            public void onFailure(RequestError error) {
                showToast("抱歉，当前课程无法观看");
                dismissLoading();
            }
        });
    }

    /**
     * Takes the first lesson whose id matches. It refuses when no lesson matches, or when the
     * lesson starts later than the current server time in seconds.
     */
    private void findLessonAndOpen(YQCourseQuery query, int lessonId) {
        YQLesson lesson = null;
        for (YQLesson theCurrentLesson : query.getCourseData().getLessons()) {
            if (theCurrentLesson.getId() == lessonId) {
                lesson = theCurrentLesson;
                break;
            }
        }

        if (lesson == null) {
            dismissLoading();
            showToast("抱歉，当前课程无法观看");
            return;
        }

        long currentTime = DateTimeUtils.getInstance().getServerTimeSeconds();
        if (lesson.getStartTime() > currentTime) {
            dismissLoading();
            showToast("抱歉，当前课程无法观看");
            return;
        }

        openLiveRoom(query, lesson);
    }

    //返回时的数据处理
    private void setResultWithComments() {
        // When discussView was never created this method does nothing, so no result is set. The
        // comment list is copied into a new ArrayList before it is put in the bundle.
        if (discussView != null) {
            //返回前把评论列表带回上一页
            ArrayList<YQComments.CommentsBean> result = new ArrayList<>(discussView.getCommentsBeans());
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("KEY_COMMENT_LIST", result);
            Intent resultData = new Intent();
            resultData.putExtras(bundle);
            resultData.putExtra("KEY_COMMENT_HELP", commentHelpFlag);
            resultData.putExtra("notesBean", notesBookModel);
            setResult(RESULT_OK, resultData);
        }
    }

    /**
     * The checks run in order: a closed follow-comment switch, then an earlier agreement, each
     * publish FOLLOW_NO_DIALOG with no dialog shown. Only otherwise is FOLLOW_DIALOG_SHOWING
     * published and the protocol dialog added.
     */
    private void showFollowProtocolDialog() {
        boolean readProtocol = YQUtils.getInstance().getShareEnabled();
        boolean isOpen = UserManager.getInstance().isFollowCommentOpen();
        if (!isOpen) {
            followDialogResult.setValue(FOLLOW_NO_DIALOG);
            return;
        }

        if (readProtocol) { //已经同意过协议，不用弹窗
            followDialogResult.setValue(FOLLOW_NO_DIALOG);
            return;
        }
        followDialogResult.setValue(FOLLOW_DIALOG_SHOWING);
        FragmentManager fm = getSupportFragmentManager();
        YQFollowCommentProtocolDialog dialog = new YQFollowCommentProtocolDialog();
        // The dialog cannot be cancelled by back or outside touches.
        dialog.setCancelable(false);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "followDialog");
        transaction.commitAllowingStateLoss();
        dialog.setFollowCallBack(new YQFollowCommentProtocolDialog.FollowCallBack() {
            @Override
            public void onShow() {
                YQCommentsDetailActivity.this.reportProtocolView();
            }

            @Override
            public void onClickAgree() {
                // The agreement is saved, so later calls find readProtocol true and skip the
                // dialog.
                YQUtils.getInstance().setShareEnabled(true);
                YQCommentsDetailActivity.this.reportAgreement(1);
                followDialogResult.setValue(FOLLOW_AGREE);
            }

            @Override
            public void onClickDisagree() {
                YQCommentsDetailActivity.this.reportAgreement(0);
                followDialogResult.setValue(FOLLOW_DISAGREE);
            }
        });
    }

    /**
     * For exams the current list is published to DialogManager, and its exposure count is
     * reported, instead of being put in the result; an empty RESULT_OK intent is returned. Results
     * are set before super.onBackPressed, so they are in place when the activity finishes.
     */
    @Override
    public void onBackPressed() {
        //考试只需返回当前评论列表
        if(fromScene.equals("exam")) {
            if(discussView != null) {
                ArrayList<YQComments.CommentsBean> result = new ArrayList<>(discussView.getCommentsBeans());
                YQComments comments = new YQComments();
                comments.setComments(result);
                DialogManager.getInstance().setExamComments(comments);
                reportExposure(discussView.getExposeListSize());
            }
            setResult(RESULT_OK, new Intent());
        } else {
            setResultWithComments();
        }
        super.onBackPressed();
    }

    /**
     * The write bar sends guests to the interceptor. With commenting enabled it either runs the
     * exam protocol step or opens the comment input; with commenting disabled it shows the
     * browse-only toast.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_comment) {
            if (isGuest) {
                openInterceptor(this, 997);
                return;
            }
            if (UserManager.getInstance().isCommentEnabled()) {
                if (fromScene.equals("exam")) {
                    showFollowProtocolDialog();
                    // The knowledge summary is started for request code 103. Its returned comment
                    // is inserted at position 0 in onActivityResult.
                    followDialogResult.observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            if (integer == YQCommentsDetailActivity.FOLLOW_AGREE || integer == YQCommentsDetailActivity.FOLLOW_NO_DIALOG) {
                                ARouter.getInstance()
                                        .build("/mock/knowledge_summary")
                                        .withString("FROM_TYPE", "FROM_DETAIL")
                                        .withString("INTENT_FROM_SCENE", "exam")
                                        .withInt("INTENT_KNOWLEDGE_SUMMARY", 1).withInt("INTENT_COMMENT_SOURCE", commentSource)
                                        .withInt("INTENT_EXAM_ID", examId).navigation(YQCommentsDetailActivity.this, 103);
                            }
                        }
                    });
                } else {
                    discussView.showCommentInput(false, -1, -1, questionId, "");
                }
            } else {
                showToast(R.string.only_browse);
            }
        } else if (i == R.id.side_text_title) {
            if (fromScene.equals("question")) {
                openQuestionDetail();
            } else if(TextUtils.equals(fromScene, "lesson")) {
                checkCoursePermission(courseId, questionId);
            } else {
                ARouter.getInstance()
                        .build("/library/article")
                        .withInt("INTENT_ARTICLE_ID", examId).withBoolean("INTENT_SHOW_COMMENT_SHARE", false).navigation();
            }
        }
    }

    /**
     * The empty body means the base-class behaviour for this hook does not run on this screen.
     */
    @Override
    public void hideKeyboardOnTouch(MotionEvent ev, View view) {

    }

    /**
     * Only RESULT_OK is handled. Code 101 shows a thank-you toast, 102 reloads the comments, and
     * 103 inserts the returned comment at the top when data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            showToast(R.string.thank_you_for_your_report);
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            discussView.refreshComments();
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            if(data != null) {
                YQComments.CommentsBean bean = data.getParcelableExtra("FROM_QUESTION_COMMENT");
                discussView.addComment(0, bean);
            }
        }
    }

    /**
     * Compares the finger-down and finger-up points to detect a swipe. Example: down at (300, 400)
     * and up at (200, 420) moves 20 vertically and 100 horizontally, so the screen goes back. A
     * vertical move over 50 pixels suppresses this whatever the horizontal distance, and a move of
     * exactly 50 does not count.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mfloat[0] = event.getX();
                mfloatY[0] = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                vfloat[0] = event.getX();
                vfloatY[0] = event.getY();

                //纵向位移超过50像素视为上下滑动，不处理；横向位移超过50像素则返回
                if (mfloatY[0] - vfloatY[0] > 50 || vfloatY[0] - mfloatY[0] > 50) {
                } else if (mfloat[0] - vfloat[0] > 50) {

                    onBackPressed();
                    YQCommentsDetailActivity.this.finish();

                } else if (vfloat[0] - mfloat[0] > 50) {
                    onBackPressed();
                    YQCommentsDetailActivity.this.finish();
                }
                break;
        }
        // The event is always passed on to the base class as well, swipe or not.
        return super.onTouchEvent(event);
    }

    /**
     * The exposure count sent is the size reported by the discuss view when leaving an exam
     * thread.
     */
    public void reportExposure(int size) {
        Map<String,String> params = getPageParams();
        params.put("expose_count", String.valueOf(size));
        AnalyticsConfig.getInstance().trackEvent(1803, params, logData);
    }

    /**
     * The agreement value is 1 from the dialog's agree callback and 0 from its disagree callback.
     */
    public void reportAgreement(int agreement) {
        Map<String,String> params = getPageParams();
        params.put("is_agree", String.valueOf(agreement));
        params.put("type", String.valueOf(6));
        AnalyticsConfig.getInstance().trackEvent(1805, params, logData);
    }

    public void reportProtocolView() {
        Map<String,String> params = getPageParams();
        params.put("type", String.valueOf(6));
        AnalyticsConfig.getInstance().trackEvent(1804, params, logData);
    }

    public void reportUserHeaderClick() {
        Map<String,String> params = getPageParams();
        AnalyticsConfig.getInstance().trackEvent(1801, params, logData);
    }

    /**
     * Unlike the track methods above, this goes through AnalyticsReporter and does not use
     * logData.
     */
    public void reportPageView() {
        AnalyticsReporter.reportEvent(1800, getPageParams());
    }

    /**
     * A status of 2 is sent as a right answer. If the upload fails, the raw status is saved
     * locally through ErrorLibraryChoiceManager; success needs no further action.
     */
    public void reportFeedback(int queId, int cookStatus, int libId, int knowId) {
        boolean isRight = cookStatus == 2;
        Injection.provideMapFunctionRepository().parseFeedback(queId, isRight, libId, knowId, new YQResponseCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(RequestError requestError) {
                ErrorLibraryChoiceManager.getInstance().saveFeedback(queId, cookStatus, libId);
            }
        });
    }

    /**
     * As with reportFeedback, a failed upload is saved locally instead.
     */
    public void reportFeedbackExposure(int queId, int statue, int libId) {
        Injection.provideMapFunctionRepository().parseFeedbackExposure(queId, statue, libId, new YQResponseCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(RequestError requestError) {
                ErrorLibraryChoiceManager.getInstance().saveFeedbackExposure(queId, statue, libId);
            }
        });
    }

    /**
     * Connectivity is checked before the loading indicator appears. The question is requested in a
     * one-element id array, and an empty result or a first question with status 1 shows the
     * deleted-question toast instead of opening the detail.
     */
    public void openQuestionDetail() {
        if (!NetworkUtils.isConnected()) {
            showToast(getResources().getString(R.string.no_network_message));
            return;
        }
        showLoading();
        JSONArray questionIds = new JSONArray();
        questionIds.put(questionId);
        Injection.provideMapLevelRepository().getQuestionByIds(questionIds, new YQMapLevelDataSource.GetQuestionByIdsCallback() {

            @Override
            public void onQuestionByIdsLoaded(ArrayList<YQQuestion> questions) {
                dismissLoading();
                if (questions != null && !questions.isEmpty()) {
                    if (questions.get(0).getStatus() == 1) {
                        showToast(getResources().getString(R.string.question_delete1));
                    } else {
                        ARouter.getInstance().build("/mine/note_nook_question_detail")
                                .withParcelable("questionStr", questions.get(0))
                                .navigation();
                    }
                } else {
                    showToast(getResources().getString(R.string.question_delete1));
                }
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
                handleRequestError(YQCommentsDetailActivity.this, error);
            }
        });
    }

    /**
     * Guests are sent to the interceptor. Other users get the share dialog titled with levelName;
     * both of its callbacks are empty.
     */
    public void share(YQCommentShareBean contentBean) {
        // Like onClick, sharing goes to the interceptor when isGuest is true.
        if (isGuest) {
            openInterceptor(YQCommentsDetailActivity.this, 997);
        } else {
            showShareDialog(levelName, contentBean, (isWx, platform, wait, errorCode) -> {

            }, () -> {

            });
        }
    }
}
