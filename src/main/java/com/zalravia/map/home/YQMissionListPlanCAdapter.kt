/*
 * Binds one plan-C row of a mission or recite list. Each row shows its place on a timeline, an
 * expand control on the first row only, and a progress label chosen by percentage. Clicks on the
 * enter button and on the expand areas are forwarded to a MissionPlanCallback. The adapter keeps
 * its own expanded flag and flips it after each expand callback. Which progress figures are shown
 * follows the same mode rule as plan B: ErrorLibraryChoiceManager mode 0 or 1, or else an
 * automatic choice from the item's counters.
 */
package com.zalravia.map.home

import android.view.View
import android.widget.TextView
import com.zalravia.R
import com.zalravia.base.YQDataBindingBaseAdapter
import com.zalravia.base.utils.DeviceInfoUtils
import com.zalravia.base.utils.YQUtils
import com.zalravia.exercise.cache.ErrorLibraryChoiceManager
import com.zalravia.databinding.ItemMissionListPlanCBinding
import com.zalravia.logicprocessor.model.mission.YQMap

class YQMissionListPlanCAdapter :
    YQDataBindingBaseAdapter<YQMap, ItemMissionListPlanCBinding>(R.layout.item_mission_list_plan_c) {

    /**
     * Poster width for rows that are not selected. initThemeAndWidth sets it to the screen width
     * minus 50 dp.
     */
    private var collapsedWidth = 0
    private var expandedWidth: Int = 0
    private var selectedMissionId: Int = 0
    private var optionEnabled: Boolean = false
    private var boughtMode: Boolean = false

    /**
     * Expanded state shown on the first row's toggle. Row clicks flip it after notifying the
     * callback.
     */
    private var expanded = false

    /**
     * Every click handler checks isInitialized first, so clicks before a callback is assigned do
     * nothing.
     */
    lateinit var missionPlanCallBack: MissionPlanCallback

    /**
     * Example on a 1080 px screen at density 3: expandedWidth is 1080 − 330 = 750 and
     * collapsedWidth is 1080 − 150 = 930.
     */
    override fun initThemeAndWidth() {
        expandedWidth =
            DeviceInfoUtils.getInstance().getScreenWidth() - YQUtils.getInstance().dipToPx(110f)
        collapsedWidth = DeviceInfoUtils.getInstance().getScreenWidth() -
                YQUtils.getInstance().dipToPx(50f)
    }

    override fun bindItem(binding: ItemMissionListPlanCBinding?, item: YQMap, position: Int) {
        binding?.apply {
            root.setTag(R.id.all_mission_expose, item)
            setMission(item)
            // 0 means no row is selected.
            setIsSelected(selectedMissionId != 0 && item.id == selectedMissionId)
            setFirst(position == FIRST_POSITION)
            // The expand control exists only on the first row, and only when the list holds more
            // than one item.
            setShowExpand(getData().size != 1 && position == FIRST_POSITION)
            setLast(position == getData().size - 1)
            // The bottom area appears only on the last row in bought mode. An empty list never
            // binds a row, so the size − 1 check stays valid.
            setShowBottom(boughtMode && position == getData().size - 1)
            setShowProgress(true)
            setAdded(item.isAdd)

            // 课程点击
            btnEnterMap.setOnClickListener {
                if (this@YQMissionListPlanCAdapter::missionPlanCallBack.isInitialized) {
                    missionPlanCallBack.onMissionClick(item)
                }
            }
            // The selected row's poster is limited to expandedWidth; every other row uses
            // collapsedWidth.
            posterLayout.setCurrentMaxWidth(
                if (selectedMissionId != 0 && item.id == selectedMissionId) {
                    expandedWidth
                } else {
                    collapsedWidth
                }
            )
            completeBg.setCurrentMaxWidth(expandedWidth)
            // Positions 0 and 1 get a 3 dp timeline guide; every later row gets 15 dp.
            timelineGuide.layoutParams = timelineGuide.layoutParams.apply {
                height = if (position != FIRST_POSITION && position != 1) {
                    YQUtils.getInstance().dipToPx(15f)
                } else {
                    YQUtils.getInstance().dipToPx(3f)
                }
            }
            ivBtnExpanded.text = if (expanded) "收起" else "展开全部"
            ivBtnExpanded.isSelected = expanded
            // Visibility is checked at bind time, so the rlExpand listener is attached only if the
            // toggle was already visible.
            if (ivBtnExpanded.visibility == View.VISIBLE) {
                rlExpand.setOnClickListener {
                    if (this@YQMissionListPlanCAdapter::missionPlanCallBack.isInitialized) {
                        // The callback receives the state before this click; the flip happens on
                        // the next line.
                        missionPlanCallBack.onExpandClick(0, expanded)
                    }
                    expanded = !expanded
                }
            }
            // clClick sends the same expand callback and flips the flag, whether or not the toggle
            // is visible.
            clClick.setOnClickListener {
                if (this@YQMissionListPlanCAdapter::missionPlanCallBack.isInitialized) {
                    missionPlanCallBack.onExpandClick(0, expanded)
                }
                expanded = !expanded
            }
            // Mode 0 shows challenge progress and mode 1 practice progress. Otherwise challenge is
            // shown only when levels are unlocked and no practice has been done.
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

    /**
     * Maps a percent to one of six labels: 1–24, 25–49, 50–74, 75–99, exactly 100, and everything
     * else (0, negatives, above 100). Example: 37 gets the second label and 0 the last.
     */
    fun setProgressLabel(progressPercent: Int, textView: TextView) {
        textView.text = when (progressPercent) {
            in 1..24 -> "初学乍练"
            in 25..49 -> "日积月累"
            in 50..74 -> "登堂入室"
            in 75..99 -> "炉火纯青"
            100 -> "百炼成钢"
            else -> "跃跃欲试"
        }
    }

    /**
     * Example: 3 of 8 levels unlocked gives 37 after toInt. The same figure fills both percent
     * texts and both title labels.
     */
    fun bindChallengeProgress(binding: ItemMissionListPlanCBinding?, mission: YQMap) {
        binding?.apply {
            val progressPercent =
                if (mission.unlockedLevelCount == 0) 0 else (mission.unlockedLevelCount.toFloat() / mission.levelCount * 100).toInt()
            tvChallengeProgress.text = mContext.getString(
                R.string.challenge_progress2,
                progressPercent.toString()
            )
            tvProgressPercent2.text = mContext.getString(
                R.string.challenge_progress2,
                progressPercent.toString()
            )
            setProgressLabel(progressPercent, tvProgressTitle)
            setProgressLabel(progressPercent, tvProgressTitleTwo)
            // With nothing unlocked the button reads "enter map"; after that it reads "continue
            // exercise".
            btnEnterMap.text =
                mContext.getString(
                    if (progressPercent == 0 && mission.unlockedLevelCount == 0) R.string.enter_map
                    else R.string.continue_exercise
                )
        }
    }

    /**
     * Example: 45 of 200 done gives 22. With nothing done the percent is 0 and the button offers
     * "enter map".
     */
    fun bindPracticeProgress(binding: ItemMissionListPlanCBinding?, mission: YQMap) {
        binding?.apply {
            val completePercent =
                if (mission.objectivePracticeTotalDone == 0) 0 else (mission.objectivePracticeTotalDone.toFloat() / mission.objectivePracticeTotalQuestions * 100).toInt()
            tvChallengeProgress.text = mContext.getString(
                R.string.practice_progress2,
                completePercent.toString()
            )
            tvProgressPercent2.text = mContext.getString(
                R.string.practice_progress2, completePercent.toString()
            )
            setProgressLabel(completePercent, tvProgressTitle)
            setProgressLabel(completePercent, tvProgressTitleTwo)
            btnEnterMap.text =
                mContext.getString(
                    if (completePercent == 0 && mission.objectivePracticeTotalDone == 0) R.string.enter_map
                    else R.string.continue_exercise
                )
        }
    }

    val isExpanded: Boolean
        get() = expanded

    val isOptionEnabled: Boolean
        get() = optionEnabled

    val isBoughtMode: Boolean
        get() = boughtMode

    fun setSelectedMissionId(selectedMissionId: Int) {
        this.selectedMissionId = selectedMissionId
    }

    fun getSelectedMissionId(): Int {
        return selectedMissionId
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun setOptionEnabled(optionEnabled: Boolean) {
        this.optionEnabled = optionEnabled
    }

    fun setBoughtMode(boughtMode: Boolean) {
        this.boughtMode = boughtMode
    }

    fun setCollapsedWidth(collapsedWidth: Int) {
        this.collapsedWidth = collapsedWidth
    }

    fun getCollapsedWidth(): Int {
        return collapsedWidth
    }

    fun setExpandedWidth(expandedWidth: Int) {
        this.expandedWidth = expandedWidth
    }

    fun getExpandedWidth(): Int {
        return expandedWidth
    }

    companion object {
        const val FIRST_POSITION = 0
    }
}
