/*
 * Screen where the user writes a comment of up to 300 characters on an exam and submits it.
 * onCreate reads the source, exam id and mode from the intent extras and themes the character
 * counter. When a grade and sync time are available, it also builds a score summary that the user
 * can tick to attach. Every text change through the TextWatcher updates the colored counter and
 * turns the send button on or off. Sending builds the content and submits it through
 * YQQuestionSceneRepository. On success the screen either returns the comment as an activity
 * result or opens the comments page, and then it finishes.
 */
package com.zalravia.mock.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.analytics.AnalyticsReporter
import com.zalravia.base.utils.KeyboardUtils
import com.zalravia.base.utils.SpanUtils
import com.zalravia.base.utils.ToastUtils2
import com.zalravia.base.utils.YQUtils
import com.zalravia.base.view.discussview.YQCommentRulesDialog
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback
import com.zalravia.logicprocessor.model.mission.YQQuestionSceneRepository
import com.zalravia.logicprocessor.model.mission.api.YQComment
import kotlinx.android.synthetic.main.activity_knowledge_summary_input.*
import kotlin.properties.Delegates

@Route(path = "/mock/knowledge_summary")
class YQKnowledgeSummaryInputActivity : YQBaseActivity(), View.OnClickListener, TextWatcher {

    var commentSource: Int by Delegates.notNull()
    var examId: Int by Delegates.notNull()
    var typeValue: TypedValue by Delegates.notNull()
    var normalTypeValue: TypedValue by Delegates.notNull()
    var submitToDetail: Boolean by Delegates.notNull() //用来识别提交完成后是否直接跳进评论详情页面
    /**
     * Stays empty unless the score block in onCreate runs. submitComment attaches a score only
     * when this string is non-empty.
     */
    var scoreText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordPageEvent("page_id", 19800)
        setTouchExcludesInputCount(true)
        setContentView(R.layout.activity_knowledge_summary_input)
        initToolbar()
        enableHomeUp()
        commentSource = intent.getIntExtra("INTENT_COMMENT_SOURCE", 0)
        examId = intent.getIntExtra("INTENT_EXAM_ID", 0)
        // True when the extra is 0 or missing, and any other value makes it false. This flag
        // controls both the score row and where the screen goes after submitting.
        submitToDetail = intent.getIntExtra("INTENT_KNOWLEDGE_SUMMARY", 0) == 0

        tv_comment_statement_rules.setOnClickListener(this)
        tv_send.setOnClickListener(this)

        typeValue = TypedValue()
        // Resolves the theme attribute to a color resource id, which the counter uses once text
        // has been typed. normalTypeValue is the color used while the text is empty.
        theme.resolveAttribute(R.attr.color_27c2b2_27c2b2_38b0fb_44b6fe, typeValue, true)
        normalTypeValue = TypedValue()
        theme.resolveAttribute(R.attr.color_666666_e0e0e0, normalTypeValue, true)
        // Starts at "0/300", with only the first character (the count) colored.
        tv_input_count.text =
            SpanUtils.getInstance().getColoredSpan(this, "0/300", normalTypeValue.resourceId, 0, 1)

        tv_check.setOnClickListener(this)

        // The score row appears only when a grade exists and the screen is in submitToDetail mode.
        // Otherwise scoreText stays empty and the checkbox cannot attach anything.
        if (YQUtils.getInstance().userGrade != null && submitToDetail) {
            ll_check_score.visibility = View.VISIBLE
            val syncTime = YQUtils.getInstance().lastSyncTime
            val costTime = SpanUtils.getInstance().formatDuration(syncTime)
            // A sync time above 60 seconds uses the minutes-and-seconds string. Otherwise the
            // seconds string is used, and values below 10 get a leading "0".
            val answerTime =
                if (syncTime > 60) getString(R.string.local_answer_time, costTime)
                else getString(
                    R.string.local_answer_time_second,
                    if (syncTime < 10) "0$costTime" else costTime
                )
            scoreText = getString(
                R.string.local_exam_result,
                getString(R.string.exam_result_my_score, YQUtils.getInstance().userGrade),
                answerTime
            )
            tv_select_score.text = getString(
                R.string.attached_with_this_score,
                scoreText.replace("用时", "  ", false)
            )
        }

        comment_view.addTextChangedListener(this)
        // Matches the 300 shown in the counter, so the count cannot pass its denominator.
        comment_view.filters = arrayOf(InputFilter.LengthFilter(300))
        // The keyboard is requested 100 ms after onCreate rather than at once.
        Handler(Looper.myLooper()!!).postDelayed({ focusCommentView() }, 100)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_comment_statement_rules -> {
                KeyboardUtils.hideKeyboard(this@YQKnowledgeSummaryInputActivity, comment_view)
                // The keyboard is hidden first, and the rules dialog opens 300 ms later.
                Handler(Looper.getMainLooper()).postDelayed(
                    { showCommentRules() },
                    300
                )
            }
            R.id.tv_send -> {
                submitComment()
            }
            R.id.tv_check -> {
                // Toggles the selected state that submitComment reads to decide whether to attach
                // the score.
                v.isSelected = !v.isSelected
            }
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Only the digits of the count are colored. For example, with 12 characters the text is
        // "12/300" and characters 0–2 use the highlight color, while empty text uses the normal
        // color.
        tv_input_count.text = SpanUtils.getInstance().getColoredSpan(
            this,
            "${comment_view.text.length}/300",
            if (comment_view.text.length > 0) typeValue.resourceId else normalTypeValue.resourceId,
            0,
            comment_view.text.length.toString().length
        )
        // Text that is only whitespace disables sending, even though the counter still counts
        // those characters.
        tv_send.isSelected = s?.trim()?.isEmpty() != true
        tv_send.isEnabled = s?.trim()?.isEmpty() != true
    }

    private fun focusCommentView() {
        KeyboardUtils.showKeyboard(comment_view)
    }

    private fun showCommentRules() {
        val commentRulesDialog = YQCommentRulesDialog.newInstance()
        commentRulesDialog.setShowBottom(true)
            .setDimAmount(0.6f)
            .setOutCancel(false)
            .showDialog(supportFragmentManager)
        commentRulesDialog.setActivity(this)
        commentRulesDialog.setOnCloseListener { onRulesDismissed() }
    }

    private fun onRulesDismissed() {
    }

    private fun submitComment() {
        // The score is appended only when the checkbox is ticked and a score summary exists, after
        // two newlines and the "本次成绩：" label.
        val content = if (tv_check.isSelected && scoreText.isNotEmpty()) {
            StringBuffer().append(comment_view.text.toString())
                .append("\n")
                .append("\n").append("本次成绩：")
                .append(scoreText).toString()
                .apply {
                    // apply runs reportScore as a side effect and leaves the built string
                    // unchanged, so the analytics event fires only when a score is attached.
                    reportScore()
                }
        } else {
            comment_view.text.toString()
        }
        showLoading()
        YQQuestionSceneRepository.getInstance().questionSubmitComment(
            "exam",
            -1,
            -1,
            content,
            examId,
            commentSource,
            object : YQICourseCallback<YQComment> {
                override fun onSuccess(bean: YQComment?) {
                    // Error code 6 arrives as a success. In that case only the server message is
                    // toasted, and the screen stays open so the text can be edited.
                    if (bean?.errorCode == 6) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(bean.message)) {
                            showToast(bean.message)
                        }
                    } else {
                        dismissLoading()
                        ToastUtils2.show(R.string.comment_published_successfully, Gravity.CENTER)
                        if (submitToDetail) {//跳转到评论详情页
                            // For source 4 the comment is put back on the activity's own intent
                            // and returned as the result rather than opening a new page.
                            if (commentSource == 4) {
                                intent.putExtra(
                                    "FROM_QUESTION_COMMENT",
                                    bean?.comment
                                )
                                setResult(Activity.RESULT_OK, intent)
                            } else {
                                // Otherwise the comments page opens with request code 97 and
                                // receives the scene, LEVEL_NAME, source and exam id.
                                ARouter.getInstance().build("/base/comments")
                                    .withString("FROM_TYPE", "FROM_DETAIL")
                                    .withString(
                                        "INTENT_FROM_SCENE",
                                        "exam"
                                    )
                                    .withString(
                                        "LEVEL_NAME",
                                        intent.getStringExtra(
                                            "LEVEL_NAME"
                                        )
                                    )
                                    .withInt("INTENT_COMMENT_SOURCE", commentSource)
                                    .withInt("INTENT_EXAM_ID", examId)
                                    .navigation(this@YQKnowledgeSummaryInputActivity, 97)
                            }
                            // Finishes after either branch, including after starting navigation.
                            finish()
                        } else {
                            // This new Intent shadows the activity's intent, so the result carries
                            // only the comment.
                            val intent = Intent()
                            intent.putExtra("FROM_QUESTION_COMMENT", bean?.comment)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }

                override fun onFailure(error: RequestError) {
                    dismissLoading()
                    // For code 690 any message is toasted and the screen closes. All other errors
                    // go to the shared handleRequestError.
                    if (error.code == 690) {
                        if (!TextUtils.isEmpty(error.message))
                            showToast(error.message)
                        finish()
                    } else {
                        handleRequestError(this@YQKnowledgeSummaryInputActivity, error)
                    }
                }
            })
    }

    /**
     * Sends event 19801 with the page params plus the grade and the sync time as a string.
     */
    fun reportScore() {
        val params = getPageParams().apply {
            set("score", YQUtils.getInstance().userGrade)
            set("use_time", YQUtils.getInstance().lastSyncTime.toString())
        }
        AnalyticsReporter.reportEvent(19801, params)
    }

}
