/*
 * Builds the comment section under a lesson video. The constructor binds its views from the given
 * root, passes canAddComment to YQUtils and requests the lesson's comments from
 * YQQuestionSceneRepository. Every click, share, post, delete and keyboard handler is attached
 * only inside onSuccess, so none of them exist until a response arrives, and onFailure attaches
 * nothing. Guests are sent to login with request code 998 before they can comment or share. The
 * host activity must forward its results through onActivityResult so that the discussion dialog
 * receives them.
 */
package com.zalravia.base.play.comment

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalravia.R
import com.zalravia.base.play.YQShareBaseVideoActivity
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.view.discussview.YQCommentsShareDialog
import com.zalravia.base.view.discussview.YQDiscussView
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import com.zalravia.logicprocessor.model.mission.YQQuestionSceneRepository
import com.zalravia.logicprocessor.model.mission.api.YQComments

/**
 * lessonId scopes both the comment query and each comment input opened here. canAddComment is not
 * stored as a field; the callbacks below capture it instead.
 */
class VideoCommentPresenter(
    private val activity: YQShareBaseVideoActivity,
    rootView: RelativeLayout,
    private val lessonId: Int,
    private val courseName: String?,
    canAddComment: Boolean
) {
    private val emptyView: TextView
    private val editView: RelativeLayout
    private val fakeEditView: TextView
    private val contentView: LinearLayout
    private val discussView: YQDiscussView

    init {
        emptyView = rootView.findViewById(R.id.tv_comment_empty_view)
        editView = rootView.findViewById(R.id.ll_comment)
        fakeEditView = rootView.findViewById(R.id.tv_fake_edit)
        contentView = rootView.findViewById(R.id.ll_content)
        discussView = rootView.findViewById(com.zalravia.R.id.comment_view)

        YQUtils.getInstance().setFirstPage(canAddComment);

        YQQuestionSceneRepository.getInstance()
            .questionComments("lesson", 20, 0, lessonId, 0, 0, object : YQICourseCallback<YQComments> {
                override fun onSuccess(comments: YQComments) {
                    // An empty response shows the empty view and makes it a tap target for writing
                    // the first comment. A non-empty response leaves the empty view's visibility
                    // unchanged.
                    if (comments.comments.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE)
                        // Only when adding is not allowed is the layout's prompt replaced by a
                        // fixed literal.
                        if(!canAddComment){
                            emptyView.setText("暂无评论")
                        }
                        emptyView.setOnClickListener {
                            // The guest check comes before the canAddComment check, so a guest is
                            // always sent to login, whatever the flag says.
                            if (activity.isGuest) {
                                activity.goLogin(activity, 998)
                            } else {
                                if (canAddComment) {
                                    discussView.showCommentInput(false, -1, -1, lessonId, "");
                                } else {
                                    activity.showToast(R.string.only_browse);
                                }
                            }

                        }

                    }
                    val videoComment: MutableList<Any> = ArrayList()
                    videoComment.addAll(comments.comments)
                    discussView.initData("FROM_DETAIL", "lesson", lessonId, null, 0)
                    // Guests are redirected to login and the share dialog is never built for them.
                    // For everyone else the dialog is titled with the course name, and its result
                    // and dismissal callbacks do nothing.
                    discussView.setShareListener { shareBean ->
                        if (activity.isGuest) {
                            activity.goLogin(activity, 998)
                            return@setShareListener
                        }

                        activity.showShareDialog("课程：$courseName", shareBean, object : YQCommentsShareDialog.ShareResultListener {
                            override fun onResult(success: Boolean, msg: String?, platformId: Int, shareType: Int) {
                            }
                        }, object : YQCommentsShareDialog.ShareDismissListener {
                            override fun onDismiss() {
                            }
                        })

                    }
                    // Runs after a comment is posted: it hides the empty state, scrolls to the top
                    // where the new comment sits, then flashes that row's background.
                    discussView.setOnPostComment {
                        emptyView.setVisibility(View.GONE)

                        discussView.recyclerView.scrollToPosition(0)
                        // The 200 ms delay gives the RecyclerView time to lay out after the
                        // scroll, so that findViewByPosition can find the row.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            // When the list has a header, the newest comment is at position 1
                            // rather than 0.
                            val viewHolder = discussView.recyclerView.layoutManager?.findViewByPosition(
                                if (discussView.hasHeader) 1 else 0
                            )
                            val typedValue = TypedValue()
                            // Both colors come from theme attributes, so the flash follows
                            // whichever theme is active.
                            activity!!.theme.resolveAttribute(R.attr.color_ffffff_1b1b1b, typedValue, true)
                            val whileColor = ContextCompat.getColor(activity, typedValue.resourceId)
                            val typedValue2 = TypedValue()
                            activity.theme.resolveAttribute(R.attr.color_fffbe5_242424, typedValue2, true)
                            val yellowColor = ContextCompat.getColor(activity, typedValue2.resourceId)
                            // The four keyframes alternate between the highlight and the base
                            // color, which gives two flashes that end on the base color.
                            val valueAnimator = ObjectAnimator.ofInt(
                                viewHolder,
                                "backgroundColor",
                                yellowColor,
                                whileColor,
                                yellowColor,
                                whileColor
                            )
                            // With the 200 ms post delay, the flash runs from about 500 ms to 1500
                            // ms after posting.
                            valueAnimator.startDelay = 300
                            valueAnimator.duration = 1000
                            // ArgbEvaluator blends each color channel separately. Interpolating
                            // the packed int directly would produce unrelated colors partway
                            // through.
                            valueAnimator.setEvaluator(ArgbEvaluator())
                            valueAnimator.repeatCount = 0
                            valueAnimator.start()
                        }, 200)
                    }
                    // The empty view is shown again only when a delete leaves the list empty. A
                    // false value does not hide it, and topFlag is ignored.
                    discussView.setDeleteEmptyListener { empty, topFlag ->
                        if (empty) {
                            emptyView.setVisibility(View.VISIBLE)
                        }
                    }
                    // Only the label changes here. Whether tapping is allowed is decided again in
                    // the click handler below.
                    fakeEditView.setText(
                        if (canAddComment) R.string.await_discuss_note_get else R.string.not_supported_comments
                    )
                    editView.setOnClickListener {
                        if (activity.isGuest) {
                            activity.goLogin(activity, 998)
                        } else {
                            if (canAddComment) {
                                discussView.showCommentInput(false, -1, -1, lessonId, "");
                            } else {
                                activity.showToast(R.string.only_browse);
                            }
                        }
                    }
                    discussView.setKeyBoardListener(object : YQDiscussView.KeyBoardListener {
                        override fun onKeyBoardShow(h: Int) {
                            // Lifts the content by exactly the keyboard height, for example h =
                            // 800 gives -800f. Hiding the keyboard resets the offset to 0.
                            contentView!!.translationY = -h.toFloat()
                        }

                        override fun onKeyBoardHide() {
                            contentView!!.translationY = 0f
                        }
                    })
                }

                override fun onFailure(error: RequestError) {

                }
            })
    }

    /**
     * Forwards the result only when the discussion view currently holds a dialog; otherwise the
     * result is dropped.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        discussView.dialog?.onActivityResult(requestCode, resultCode, data)
    }
}
