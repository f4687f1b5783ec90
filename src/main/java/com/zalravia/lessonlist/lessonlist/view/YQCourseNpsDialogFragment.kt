/*
 * Shows a course NPS survey as a centred dialog that back presses and outside taps cannot cancel.
 * The user picks a score from 1 to 10, submits it through the config repository, then sees a
 * finish panel that counts down and closes itself. convertView reads the survey model and course
 * id from the arguments and binds the UI only when they exist. selectedScore is shared between the
 * score views and the submit handler. countDownTimer is created on a successful submit and
 * cancelled by the second close area and by onDestroyView. Either close area writes the course id
 * into the model's closeCourseNps before dismissing.
 */
package com.zalravia.lessonlist.lessonlist.view

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.dialog.YQBaseDialogFragment
import com.zalravia.base.utils.FastClickUtils
import com.zalravia.base.utils.NetworkUtils
import com.zalravia.base.utils.ThemeManager
import com.zalravia.base.utils.YQUtils
import com.zalravia.extensible.request.RequestError
import com.zalravia.logicprocessor.model.Injection
import com.zalravia.logicprocessor.model.YQResponseCallback
import com.zalravia.logicprocessor.model.config.YQNpsProductQueryModel

class YQCourseNpsDialogFragment : YQBaseDialogFragment() {
    var queryModel: YQNpsProductQueryModel? = null
    var courseId: Int = 0

    var countDownTimer: CountDownTimer? = null
    /**
     * Stays in 1–10 and is sent only after a score tap, since submit starts disabled.
     */
    var selectedScore: Int = 1 //默认1分
    /**
     * Each view's index here is stored as its tag, and the score it stands for is index + 1.
     */
    val scoreViewIds = arrayOf(R.id.tv_score1, R.id.tv_score2, R.id.tv_score3, R.id.tv_score4, R.id.tv_score5, R.id.tv_score6, R.id.tv_score7, R.id.tv_score8, R.id.tv_score9, R.id.tv_score10)
    /**
     * Read once when the fragment instance is created.
     */
    val isNightMode = ThemeManager.getInstance().isNightMode()


    override fun convertView(holder: YQBaseDialogFragment.DialogHolder, bottomDialogFragment: YQBaseDialogFragment?) {
        setCenterDialog(true)
        setFullWidth(true)
        setSlideAnimation(false)
        isCancelable = false
        val arguments = arguments
        // Without arguments, nothing is bound and the layout keeps its default state with no
        // listeners.
        if (arguments != null) {
            queryModel = arguments.getParcelable("ARG_PARAM1")
            courseId = arguments.getInt("INTENT_COURSE_ID")
            bindContent(holder)

        }
    }

    private fun bindContent(holder: YQBaseDialogFragment.DialogHolder) {
        val model = queryModel
        // A null model leaves the dialog unbound, so the survey only works when the model is
        // passed in.
        if (model != null) {
            val layoutNps = holder.findViewById<LinearLayout>(R.id.layout_nps)
            layoutNps.visibility = View.VISIBLE
            val layoutFinish = holder.findViewById<LinearLayout>(R.id.layout_finish)
            layoutFinish.visibility = View.GONE

            holder.findViewById<RelativeLayout>(R.id.click_area).setOnClickListener {
                model.closeCourseNps = courseId
                dismissAllowingStateLoss()
            }
            // Cancels any running countdown before dismissing, so its onFinish cannot dismiss
            // again.
            holder.findViewById<RelativeLayout>(R.id.click_area1).setOnClickListener {
                model.closeCourseNps = courseId
                countDownTimer?.cancel()
                dismissAllowingStateLoss()
            }
            val tvTimer = holder.findViewById<TextView>(R.id.tv_timer)

            val tvTitle = holder.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = model.nps?.coreQuestion
            val tvZeroScore = holder.findViewById<TextView>(R.id.tv_zero_score)
            tvZeroScore.text = model.nps?.scoreExplain?.zeroScore
            val tvFullScore = holder.findViewById<TextView>(R.id.tv_full_score)
            tvFullScore.text = model.nps?.scoreExplain?.fullScore
            val btnSubmit = holder.findViewById<TextView>(R.id.btn_submit)
            val context = YQUtils.getInstance().context

            for (i in scoreViewIds.indices) {
                val scoreView = holder.findViewById<TextView>(scoreViewIds[i])

                scoreView.setBackgroundResource(if (isNightMode) R.drawable.shape_4dp_121212_night else R.drawable.shape_4dp_f6f7f8_day)
                scoreView.setTextColor(ContextCompat.getColor(context, if (isNightMode) R.color.color_e0e0e0 else R.color.color_222222))

                scoreView.tag = i
                // Tapping a score fills every view from the first up to it and resets the rest, so
                // the row reads as a bar. Tapping the fourth view (tag 3) sets selectedScore to 4
                // and highlights views 0–3.
                scoreView.setOnClickListener {
                    val scoreTag = scoreView.tag as Int
                    // The first score tap is what enables submit and gives it the active
                    // background.
                    btnSubmit.isEnabled = true
                    btnSubmit.setBackgroundResource(R.drawable.shape_25dp_17dcb6_44b6fe)

                    selectedScore = scoreTag + 1

                    for (k in scoreViewIds.indices) {
                        val tv = holder.findViewById<TextView>(scoreViewIds[k])

                        if (k <= i) {
                            tv.setBackgroundResource(R.drawable.shape_4dp_17dcb6_44b6fe)
                            tv.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
                        } else {
                            tv.setBackgroundResource(if (isNightMode) R.drawable.shape_4dp_121212_night else R.drawable.shape_4dp_f6f7f8_day)
                            tv.setTextColor(ContextCompat.getColor(context, if (isNightMode) R.color.color_e0e0e0 else R.color.color_222222))
                        }
                    }
                }

            }

            // Submit starts disabled, with a neutral background, until a score is picked.
            btnSubmit.setBackgroundResource(if (isNightMode) R.drawable.shape_25dp_121212_night else R.drawable.shape_25dp_f6f7f8_day)
            btnSubmit.isEnabled = false
            btnSubmit.setOnClickListener {

                // Rapid repeat taps get a toast and are ignored, which keeps one score from being
                // sent twice.
                if (FastClickUtils.isFastClick()) {
                    (activity as YQBaseActivity).showToast(R.string.fast_text)
                    return@setOnClickListener
                }

                if (!NetworkUtils.isNetworkConnected()) {
                    (activity as YQBaseActivity).showNoNetworkToast()
                } else {
                    showLoading()
                    // On failure only the loading indicator is hidden, so the survey stays visible
                    // and the user can submit again.
                    Injection.provideConfigRepository().submitNpsProduct(model.nps!!.id, selectedScore, object : YQResponseCallback {
                        override fun onFailure(error: RequestError?) {
                            hideLoading()
                        }

                        override fun onSuccess() {
                            hideLoading()
                            layoutNps.visibility = View.GONE
                            layoutFinish.visibility = View.VISIBLE

                            // The timer holds the label and this fragment, so it is cancelled in
                            // onDestroyView before the views go away.
                            countDownTimer = CourseNpsCountdownTimer(tvTimer, this@YQCourseNpsDialogFragment)
                            countDownTimer!!.start()
                        }

                    })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_course_nps_bottom
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }


    /**
     * Ticks about once a second for 4 seconds. The label shows whole seconds by integer division,
     * so 2600 ms left shows 2s, and onFinish dismisses the dialog.
     */
    private class CourseNpsCountdownTimer(private val tvTimer: TextView, private val fragment: YQCourseNpsDialogFragment) : CountDownTimer(4000, 1000) {

        override fun onFinish() {
            fragment.dismissAllowingStateLoss()
        }

        /**
         * The suppression covers the literal text joined onto the seconds value in setText.
         */
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            tvTimer.text = "${millisUntilFinished / 1000}s" + "后自动关闭"

        }

    }
}
