package com.zalravia.base.fragment;

import android.content.Context;

import com.zalravia.base.viewmodel.LessonStatusHelper;
import com.zalravia.common.account.AccountManager;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

/**
 * Base of the pages shown beside the video player, for one course: it enters the classroom of
 * the lesson the user picked (playingLesson) and hands the room to the subclass, which opens the
 * player.
 */
public abstract class YQBasePlayerFragment extends YQBaseFragment {

    protected int courseId;

    /** Not logged in; set when the page is attached. */
    protected boolean isVisitor;

    /** The course as the page last had it, with the VIP it is watched under. */
    protected YQTogetherCourseQuery cachedCourseQuery;

    /** The lesson to play next. */
    protected YQLesson playingLesson;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isVisitor = !AccountManager.getInstance().isLogin();
    }

    protected abstract void openVideoPlayer(int courseId, YQLesson lesson, YQRoom room, String date, YQTogetherCourseQuery courseQuery);

    /** Shows the lesson without playback (it has not started). */
    protected abstract void openNoPlayVideo();

    public abstract YQPayChannelDialog createPayChannelDialog();

    public abstract void showPayChannelDialog(YQPayChannelDialog.PayChannelListener listener);

    public abstract String getTeacherIds();

    public abstract String getTeacherNames();

    public abstract String getTeacherPhotos();

    /**
     * A visitor may play only the lessons that are free to everyone; the others need a login.
     */
    public boolean canPlayLesson(LessonStatusHelper.LessonStatus status) {
        return !isVisitor
                || status == LessonStatusHelper.LessonStatus.PRICE_FREE
                || status == LessonStatusHelper.LessonStatus.RECOMMEND_FREE;
    }

    /**
     * Enters playingLesson's classroom; a room that can't be played yet opens the lesson without
     * playback.
     */
    public void playCurrentLesson() {
        showLoading();
        final YQLesson lesson = playingLesson;
        Injection.provideLessonRepository().getCourseClassroom(courseId, lesson, new YQICourseCallback<YQRoom>() {
            @Override
            public void onSuccess(YQRoom room) {
                if (room.isNoPlayLesson()) {
                    dismissLoading();
                    openNoPlayVideo();
                    return;
                }
                openVideoPlayer(courseId, lesson, room, lesson.getTeacherName(), cachedCourseQuery);
            }

            @Override
            public void onFailure(RequestError error) {
                handleRequestError(error);
            }
        });
    }

    /** Plays a lesson added under the given VIP, which the tracking parameters carry. */
    public void playWithVip(int vipId) {
        putPageParam("vip_id", vipId);
        playCurrentLesson();
    }
}
