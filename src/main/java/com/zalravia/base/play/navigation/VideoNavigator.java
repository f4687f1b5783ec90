/*
 * Opens other screens from the video player through ARouter routes. Each method builds a route
 * path, attaches the caller's values as extras and launches it. Some launches pass the caller
 * activity and a distinct fixed request code, so the caller can tell their results apart. Callers
 * share one instance from getInstance, and no state is kept between calls.
 */
package com.zalravia.base.play.navigation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.base.YQAdsDeepLinkActivity;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.logicprocessor.model.common.YQExpress;
import com.zalravia.logicprocessor.model.common.YQTargetInfoInProgress;
import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.pay.YQCourseConfirmable;

public class VideoNavigator {



    /**
     * Returns the instance held by Holder, which the JVM creates once, thread-safely, when Holder
     * is first loaded on the first call here.
     */
    public static VideoNavigator getInstance() {
        return VideoNavigator.Holder.INSTANCE;
    }

    /**
     * The deep link handler gets the adId argument, but the web view extra takes ad.getId(), so ad
     * must be non-null whenever the fallback runs.
     */
    public void openWebView(String url, boolean isShare, YQAd ad,
                            YQShareBaseVideoActivity context, int adId) {
        // Falls back to the in-app web view when the link is not handled as a deep link
        if (!new YQAdsDeepLinkActivity(context,
                "\u4e00\u8d77\u8e6d\u76f4\u64ad\u8bfe\u7a0b\u64ad\u653e\u9875\u7981\u8a00\u5e7f\u544a\u4f4d", ad, adId).handleDeepLinkUrl(url)) {
            ARouter.getInstance()
                    .build("/base/web_view")
                    .withString("URL", url)
                    .withBoolean("INTENT_SHARE", isShare)
                    .withInt("INTENT_AD_ID", ad.getId())
                    .withString("INTENT_FORWARD_TAG", "\u4e00\u8d77\u8e6d\u76f4\u64ad\u8bfe\u7a0b\u64ad\u653e\u9875\u7981\u8a00\u5e7f\u544a\u4f4d")
                    .navigation();
        }
    }

    /**
     * The query must be non-null because getExam is always read, and getProtocolStatus is also
     * read when an express is given. The express is attached only when present and the protocol
     * status is not PROTOCOL_UPGRADE. The screen opens without a caller activity or request code,
     * so no result comes back.
     */
    void openProtocolDetails(
            YQExpress express,
            YQCourseConfirmable confirmable,
            YQCourseQuery query,
            YQTargetInfoInProgress targetInfo) {
        Postcard postcard =
                ARouter.getInstance().build("/course_details/protocol_details");
        // Short-circuit evaluation means the protocol status is checked only when an express
        // exists.
        if (express != null && query.getProtocolStatus() != YQCourse.ProtocolStatus.PROTOCOL_UPGRADE) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_USER_EXPRESS", express);
            postcard.with(bundle);
        }
        // These extras are added after the optional bundle because ARouter's Postcard.with
        // replaces the postcard's whole bundle rather than merging it. Moving these calls above it
        // would drop them whenever an express is present.
        postcard.withParcelable("INTENT_CONFIRM", confirmable);
        postcard.withParcelable("INTENT_COURSE_TARGET_INFO", targetInfo);
        postcard.withString("INTENT_EXAM_STRINGS", query.getExam());
        postcard.withBoolean("INTENT_IS_GROUP_BUY", false);
        postcard.navigation();
    }

    /**
     * Same optional express handling as openProtocolDetails but with no protocol status check, and
     * it launches for a result.
     */
    void openConfirm(
            YQExpress express,
            YQCourseConfirmable confirmable,
            YQTargetInfoInProgress targetInfo,
            YQBaseActivity context) {
        Postcard postcard = ARouter.getInstance().build("/base/confirm");
        if (express != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_USER_EXPRESS", express);
            postcard.with(bundle);
        }
        postcard
                .withParcelable("INTENT_CONFIRM", confirmable)
                .withParcelable("INTENT_COURSE_TARGET_INFO", targetInfo);
        postcard.withString("INTENT_FORWARD_TAG", "YQVideoActivity");
        // Request code 17 is what the caller's result handler must match to know the confirm
        // screen has returned.
        postcard.navigation(context, 17);
    }

    public void openCourseDetails(int courseId, YQShareBaseVideoActivity context) {
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing details
        // screen in the task and return to it, instead of stacking a second copy. The result comes
        // back under request code 19.
        ARouter.getInstance()
                .build("/course_details/details")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withInt("INTENT_COURSE_ID", courseId)
                .withBoolean("INTENT_FROM_VIDEO", true)
                .withString("INTENT_FORWARD_TAG", "YQVideoActivity")
                .navigation(context, 19);
    }

    /**
     * The ad image and link come from videoIntent, so it must be non-null. The rest of the
     * arguments pass straight through as extras, and the result returns under request code 46.
     */
    public void openEvaluation(int courseId, String courseName, int lessonId, String lessonName, int roomId, String videoTitle, String teacherName, String teacherId, String teacherPhoto, boolean isLive, boolean isErrorSubmit, boolean showDeveloperCC, boolean isFromTogether, YQShareBaseVideoActivity context, YQVideoIntentMessage videoIntent) {
        String imageUrl = videoIntent.getAppraisalAdImg();
        String adLink = videoIntent.getAppraisalAdLink();

        ARouter.getInstance()
                .build("/video/evaluation")
                .withInt("INTENT_COURSE_ID", courseId)
                .withString("INTENT_COURSE_NAME", courseName)
                .withInt("INTENT_LESSON_ID", lessonId)
                .withString("INTENT_LESSON_NAME", lessonName)
                .withInt("ROOM_ID", roomId)
                .withString("VIDEO_NAME", videoTitle)
                .withString("INTENT_TEACHER_NAME", teacherName)
                .withString("INTENT_TEACHER_ID", teacherId)
                .withBoolean("VIDEO_IS_LIVE", isLive)
                .withString("INTENT_TEACHER_PHOTO", teacherPhoto)
                .withBoolean("INTENT_ERROR_SUBMIT", isErrorSubmit)
                .withBoolean("VIDEO_IS_DEVELOPERS_CC", showDeveloperCC)
                .withBoolean("IS_FROM_TOGETHER", isFromTogether)
                .withString("INTENT_AD_LINK", adLink)
                .withString("INTENT_IMAGE_URL", imageUrl)
                .withString("INTENT_FORWARD_TAG", "YQVideoActivity")
                .navigation(context, 46);
    }

    // Lazily initialized singleton holder
    private static class Holder {

        /**
         * VideoNavigator declares no fields, so this static instance keeps no Context between
         * calls. Each activity is passed in per call and used only for that launch.
         */
        @SuppressLint("StaticFieldLeak")
        private static final VideoNavigator INSTANCE = new VideoNavigator();
    }

    public void openQrScanner(
            int courseId,
            int lessonId,
            int roomId,
            YQShareBaseVideoActivity context) {
        // The object type is always sent as 0, and the scanner's result returns under request code
        // 21.
        ARouter.getInstance()
                .build("/video/qr_scanner")
                .withInt("INTENT_COURSE_ID", courseId)
                .withInt("INTENT_LESSON_ID", lessonId)
                .withInt("ROOM_ID", roomId)
                .withInt("INTENT_OBJECT_TYPE", 0)
                .withString("INTENT_FORWARD_TAG", "YQVideoActivity")
                .navigation(context, 21);
    }

}
