/*
 * Binds one plan-B mission row from a YQMap into its data-binding layout. There are two display
 * modes. Owned mode shows purchase status and the learner count. The default mode shows progress
 * as either challenge figures (levels and stars) or practice figures (completion and accuracy).
 * initThemeAndWidth must run before any bind, because it resolves the theme colors and backgrounds
 * that bindStatus and the tag views read. bindItem picks the progress mode for each row from
 * ErrorLibraryChoiceManager and the item's counters, and both progress binders end in
 * updateProgressBars.
 */
package com.zalravia.map.home

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zalravia.R
import com.zalravia.base.YQDataBindingBaseAdapter
import com.zalravia.base.utils.DeviceInfoUtils
import com.zalravia.base.utils.ThemeManager
import com.zalravia.base.utils.YQUtils
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager
import com.zalravia.databinding.ItemMissionListPlanBBinding
import com.zalravia.logicprocessor.model.mission.YQMap
import kotlin.properties.Delegates

class YQMissionListPlanBAdapter :
    YQDataBindingBaseAdapter<YQMap, ItemMissionListPlanBBinding>(R.layout.item_mission_list_plan_b) {

    /**
     * Id of the highlighted mission. 0 means none is highlighted; otherwise the row with a
     * matching id is marked selected, but only outside owned mode.
     */
    private var selectedMissionId: Int = 0
    /**
     * Width limit passed to the complete view in each row. initThemeAndWidth overwrites any value
     * set earlier through setMaxWidth.
     */
    private var maxWidth: Int = 0
    /**
     * These five theme values are assigned only in initThemeAndWidth. Delegates.notNull makes any
     * read before then throw IllegalStateException, so bindStatus and addTags depend on that call
     * having run.
     */
    var bgGray: TypedValue by Delegates.notNull()
    var colorRed: TypedValue by Delegates.notNull()
    var bgRed: TypedValue by Delegates.notNull()
    var colorDiscountInfo: TypedValue by Delegates.notNull()
    var colorTheme: TypedValue by Delegates.notNull()
    /**
     * When true, rows show status (added or free, learner count, expired or valid) instead of the
     * new badge, the selection and the progress block.
     */
    private var ownedMode: Boolean = false

    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    /**
     * resolveAttribute with resolveRefs set to true leaves the final resource id in each
     * TypedValue's resourceId. The binders pass that id on as a color or drawable resource.
     */
    override fun initThemeAndWidth() {
        bgGray = TypedValue()
        mContext.theme.resolveAttribute(R.attr.shape_2dp_f0f0f0_414141, bgGray, true)

        colorRed = TypedValue()
        mContext.theme.resolveAttribute(R.attr.color_f8726c_fbd7d6, colorRed, true)

        bgRed = TypedValue()
        mContext.theme.resolveAttribute(R.attr.shape_2dp_fff1ee_bb7c6f, bgRed, true)

        colorDiscountInfo = TypedValue()
        mContext.theme.resolveAttribute(R.attr.color_999999_7c7c7c, colorDiscountInfo, true)

        colorTheme = TypedValue()
        mContext.theme.resolveAttribute(R.attr.color_27c2b2_44b6fe, colorTheme, true)

        // For example, a 1080 px screen at density 3 gives 1080 − 210 = 870 px.
        maxWidth = DeviceInfoUtils.getInstance().getScreenWidth() -
                YQUtils.getInstance().dipToPx(70f)
    }

    /**
     * Owned-mode status. "added" is grey and "free" uses the theme color. The binding is
     * null-tolerant, so a null binding does nothing.
     */
    fun bindStatus(mission: YQMap, binding: ItemMissionListPlanBBinding?) {
        binding?.apply {
            if (mission.isAdd) {
                tvAdd.text = mContext.getString(R.string.added)
                tvAdd.setTextColor(ContextCompat.getColor(mContext, colorDiscountInfo.resourceId))
            } else {
                tvAdd.text = mContext.getString(R.string.free)
                tvAdd.setTextColor(ContextCompat.getColor(mContext, colorTheme.resourceId))
            }
            // Counts of 10000 and above are shown in units of 万 with integer division: 25300
            // becomes "2 万", 9999 stays "9999".
            tvPeople.text = mContext.getString(
                R.string.mission_people_number,
                if (mission.stats.people >= 10000) {
                    (mission.stats.people / 10000).toString() + " 万"
                } else {
                    mission.stats.people.toString()
                }
            )
            // Both flags need isBought. A bought map is either expired or valid, never both, and a
            // map that is not bought sets neither.
            setExpired(mission.isBought && mission.isExpiration)
            setBoughtValid(mission.isBought && !mission.isExpiration)
        }
    }

    /**
     * Each bind resets the row from scratch: layout mode, tags, flags, width, and then either
     * status or progress. The binding may have shown another item before.
     */
    override fun bindItem(binding: ItemMissionListPlanBBinding?, item: YQMap, position: Int) {
        binding?.apply {
            // The map scene preference is read on every bind. The alternate mode collapses the
            // summary guide to 0 dp; every other value gives it 5 dp.
            setAlternateMode(YQUtils.getInstance().getPreferenceMapScene() == MODE_ALTERNATE)
            summaryGuide.layoutParams = summaryGuide.layoutParams.apply {
                width = if (YQUtils.getInstance().getPreferenceMapScene() == MODE_ALTERNATE) {
                    YQUtils.getInstance().dipToPx(0f)
                } else {
                    YQUtils.getInstance().dipToPx(5f)
                }
            }
            // Clears tag views that addTags appended to this binding earlier, so tags do not pile
            // up across binds.
            llTags.removeAllViews()
            setMission(item)
            root.setTag(R.id.all_mission_expose, item)
            // Owned mode suppresses the new badge, the selection highlight and the progress block
            // together.
            setShowNew(!ownedMode && item.isNew)
            setIsSelected(!ownedMode && selectedMissionId != 0 && item.id == selectedMissionId)
            setShowProgress(!ownedMode)
            // Bound on every row, so a later change to maxWidth applies to rows as they are
            // rebound.
            complete.setCurrentMaxWidth(maxWidth)
            if (ownedMode) {
                bindStatus(item, binding)
            } else {
                // All six mode-specific views are hidden first. The chosen binder then makes
                // visible only the ones for its mode, whatever the binding showed before.
                tvObjectiveProgress.visibility = View.GONE
                challengeProgressSymbol2.visibility = View.GONE
                starProgressSymbol2.visibility = View.GONE
                tvObjectiveAccuracyCount.visibility = View.GONE
                tvChallengeProgress.visibility = View.GONE
                tvChallengeProgressCount.visibility = View.GONE
                // Mode 0 forces challenge progress and mode 1 forces practice progress. Any other
                // value picks automatically. Example: 4 unlocked levels with 0 practice done gives
                // challenge; 0 unlocked with 0 done gives practice, which shows zeros.
                if (ErrorLibraryChoiceManager.getInstance()
                        .getProgressMode(item.id) == 0
                ) {
                    bindChallengeProgress(this, item)
                } else if (ErrorLibraryChoiceManager.getInstance()
                        .getProgressMode(item.id) == 1
                ) {
                    bindPracticeProgress(this, item)
                } else {
                    if (item.unlockedLevelCount != 0 && item.objectivePracticeTotalDone == 0) {
                        bindChallengeProgress(this, item)
                    } else {
                        bindPracticeProgress(this, item)
                    }
                }
            }
        }
    }

    /**
     * 添加mission标签
     *
     * @param mission mission
     */
    fun addTags(mission: YQMap, binding: ItemMissionListPlanBBinding?) {
        // A new mission gets a red "new" tag first, then one grey tag for each non-null entry in
        // tags. Null entries and a null tag list are skipped.
        if (mission.isNew) {
            val tagString: String = mContext.getString(R.string.new_add)
            addTagView(binding, tagString, colorRed.resourceId, bgRed.resourceId)
        }
        mission.tags?.let {
            for (tag in it) {
                tag?.let {
                    addTagView(binding, it, R.color.color_999999, bgGray.resourceId)
                }
            }
        }
    }

    /**
     * 设置单个标签
     *
     * @param tag     content
     * @param color   字体颜色
     * @param bgResId 背景图
     */
    private fun addTagView(
        binding: ItemMissionListPlanBBinding?,
        tag: String, @ColorRes color: Int,
        @DrawableRes bgResId: Int
    ) {
        // Builds a 9sp tag with 5 dp horizontal and 1 dp vertical padding and a 5 dp right margin,
        // then appends it to llTags. Nothing is added when the binding is null.
        val textView = TextView(mContext)
        textView.text = tag
        textView.textSize = 9f
        textView.setTextColor(ContextCompat.getColor(mContext, color))
        textView.setBackgroundResource(bgResId)
        textView.setPadding(
            YQUtils.getInstance().dipToPx(5f),
            YQUtils.getInstance().dipToPx(1f),
            YQUtils.getInstance().dipToPx(5f),
            YQUtils.getInstance().dipToPx(1f)
        )
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, YQUtils.getInstance().dipToPx(5f), 0)
        textView.layoutParams = params
        binding?.llTags?.addView(textView)
    }

    private fun setNumberText(textView: TextView, number: Int) {
        textView.text = number.toString()
    }

    /**
     * Sets the two bars from ratios in 0..1. A non-zero accuracy switches the first bar to
     * practice completion and the second to accuracy. A zero accuracy keeps level and star ratios.
     */
    private fun updateProgressBars(
        binding: ItemMissionListPlanBBinding?,
        mission: YQMap,
        accuracy: Double
    ) {
        binding?.apply {
            var chapterProgressPercent =
                mission.unlockedLevelCount.toDouble() / mission.levelCount.toDouble() // mission 进度百分比

            // 星级进度百分比
            val missionProgressPercent =
                mission.totalStar.toDouble() / (mission.levelCount.toDouble() * 3)
            // Example: 45 of 200 questions done at accuracy 0.66 gives a first bar of 0.225 and a
            // second of 0.66. With accuracy 0 and 3 of 12 levels and 18 of 36 stars, the bars get
            // 0.25 and 0.5.
            var achievementPercent = accuracy
            // 正确率不为0时，按练习完成数显示进度
            if (accuracy != 0.0) {
                chapterProgressPercent =
                    mission.objectivePracticeTotalDone.toDouble() / mission.objectivePracticeTotalQuestions.toDouble()
            } else {
                achievementPercent = missionProgressPercent
            }
            // setPercent receives the ratio times 10, so a full bar is 10: 0.25 becomes 2.5.
            missionProgressBar.setPercent((chapterProgressPercent * 10).toFloat())
            missionAchievementBar.setPercent((achievementPercent * 10).toFloat())
            // In night mode the bars are drawn at 0.7 alpha; otherwise they are fully opaque.
            if (ThemeManager.getInstance().isNightMode()) {
                missionProgressBar.alpha = DISABLED_ALPHA
                missionAchievementBar.alpha = DISABLED_ALPHA
            } else {
                missionProgressBar.alpha = ENABLED_ALPHA
                missionAchievementBar.alpha = ENABLED_ALPHA
            }
        }
    }

    /**
     * Gives the same bar values as updateProgressBars with zero accuracy: the level ratio and the
     * star ratio, each times 10.
     */
    private fun updateStarProgressBars(binding: ItemMissionListPlanBBinding?, mission: YQMap) {
        binding?.apply {
            val chapterProgressPercent =
                mission.unlockedLevelCount.toDouble() / mission.levelCount.toDouble() // mission 进度百分比

            // 星级进度百分比
            val missionProgressPercent =
                mission.totalStar.toDouble() / (mission.levelCount.toDouble() * 3)
            missionProgressBar.setPercent((chapterProgressPercent * 10).toFloat())
            missionAchievementBar.setPercent((missionProgressPercent * 10).toFloat())
            if (ThemeManager.getInstance().isNightMode()) {
                missionProgressBar.alpha = DISABLED_ALPHA
                missionAchievementBar.alpha = DISABLED_ALPHA
            } else {
                missionProgressBar.alpha = ENABLED_ALPHA
                missionAchievementBar.alpha = ENABLED_ALPHA
            }
        }
    }

    private fun setNumberTexts(
        textView1: TextView,
        textView2: TextView,
        percent1: Int,
        percent2: Int
    ) {
        textView1.text = percent1.toString()
        textView2.text = percent2.toString()
    }

    /**
     * Shows "unlocked / total levels" and "stars / levels × 3" in the two number pairs. Example: 3
     * of 12 levels and 18 stars show 3/12 and 18/36.
     */
    fun bindChallengeProgress(binding: ItemMissionListPlanBBinding?, mission: YQMap) {
        binding?.apply {
            challengeProgressSymbol2.visibility = View.VISIBLE
            tvObjectiveProgress.visibility = View.VISIBLE
            tvObjectiveAccuracyCount.visibility = View.VISIBLE
            starProgressSymbol2.visibility = View.VISIBLE
            tvProgressLabel.text = mContext.getString(R.string.challenge_progress1)
            tvAccurancyLabel.text = mContext.getString(R.string.get_star1)
            setNumberTexts(
                challenge,
                challengeProgressSymbol2,
                mission.unlockedLevelCount,
                mission.levelCount
            )
            setNumberTexts(
                star,
                starProgressSymbol2,
                mission.totalStar,
                mission.levelCount * 3
            )
            // Passing 0.0 makes updateProgressBars keep the level and star ratios.
            updateProgressBars(this, mission, 0.0)
        }
    }

    /**
     * Shows whole percentages truncated by toInt. Example: 45 done of 200 with 30 correct shows 22
     * complete and 66 accuracy.
     */
    fun bindPracticeProgress(binding: ItemMissionListPlanBBinding?, mission: YQMap) {
        binding?.apply {
            tvChallengeProgress.visibility = View.VISIBLE
            tvChallengeProgressCount.visibility = View.VISIBLE
            tvProgressLabel.text = mContext.getString(R.string.practice_progress1)
            tvAccurancyLabel.text = mContext.getString(R.string.accuracy_progress)
            // When nothing is done, the result is 0 and no division takes place.
            val completePercent =
                if (mission.objectivePracticeTotalDone
                    == 0
                ) 0 else (mission.objectivePracticeTotalDone.toFloat() / mission.objectivePracticeTotalQuestions * 100).toInt()
            setNumberText(challenge, completePercent)
            val accuracyPercent =
                if (mission.objectivePracticeTotalDone
                    == 0
                ) 0 else (mission.objectivePracticeTotalCorrect.toFloat() / mission.objectivePracticeTotalDone * 100).toInt()
            setNumberText(star, accuracyPercent)
            // The truncated percent goes back in as a fraction: 66 becomes 0.66. An accuracy of 0,
            // for example when nothing is correct, makes the bars fall back to level and star
            // ratios.
            updateProgressBars(this, mission, accuracyPercent / 100.0)
        }
    }

    public fun isOwnedMode(): Boolean {
        return ownedMode
    }

    fun setOwnedMode(ownedMode: Boolean) {
        this.ownedMode = ownedMode
    }

    fun setSelectedMissionId(selectedMissionId: Int) {
        this.selectedMissionId = selectedMissionId
    }

    fun getSelectedMissionId(): Int {
        return selectedMissionId
    }

    companion object {
        /**
         * disabled status of alpha
         */
        const val DISABLED_ALPHA = 0.7f

        /**
         * enabled status of alpha
         */
        const val ENABLED_ALPHA = 1f

        /**
         * default mode
         */
        const val MODE_DEFAULT = 0

        /**
         * alternate mode
         */
        const val MODE_ALTERNATE = 1
    }
}
