/*
 * Feeds an expandable list with chapters from groupData as group rows, and with the levels at the
 * same index of childData as child rows, both bound by bindRow. A level tap either runs practise
 * or, in select mode, runs select and then notifySelection. practise reports the chapter and level
 * to the ErrorLibraryContract, then starts the level's questions. select sets the status of error
 * logs and recounts level and chapter statuses through status; notifySelection then gathers every
 * fully selected log for the page and redraws.
 */
package com.zalravia.map.error

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.zalravia.R
import com.zalravia.logicprocessor.model.mission.YQError
import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel
import org.json.JSONArray

/**
 * The error library of a map: a row per chapter (group) with its levels below it (children),
 * each with its error count. A level's row practises its errors, its challenge button
 * challenges them. In select mode a tap selects or unselects the errors of the level (or of the
 * whole chapter), the check box showing 2 all, 1 part, 0 none, and the selection goes to the page.
 * The export guide shows above the first chapter.
 */
class ErrorLibraryAdapter(private val context: Context?, private val contract: ErrorLibraryContract) : BaseExpandableListAdapter() {

    /**
     * Read only for its missionName, which becomes the subject info, and handed back with each
     * selection change; when null the subject info is an empty array.
     */
    private var errorListModel: YQUserErrorListModel? = null
    private var missionId = 0
    private var groupData: List<YQError> = ArrayList()
    /**
     * Entry i holds the levels of groupData[i]; counts and select treat a missing entry as no
     * levels, but getChild and getChildView index it directly.
     */
    private var childData: List<List<YQError>> = ArrayList()
    private var showGuide = false
    /**
     * In select mode check boxes show, challenge buttons hide and a tap on a level selects it
     * instead of practising it.
     */
    private var selectMode = false
    private var requestCode = 0

    /**
     * None of the setters calls notifyDataSetChanged, so rows already drawn keep the old state
     * until the caller refreshes the list.
     */
    fun setErrorListModel(errorListModel: YQUserErrorListModel?) {
        this.errorListModel = errorListModel
    }

    fun setMissionId(missionId: Int) {
        this.missionId = missionId
    }

    fun setGroupData(groupData: List<YQError>) {
        this.groupData = groupData
    }

    fun setChildData(childData: List<List<YQError>>) {
        this.childData = childData
    }

    fun setShowGuide(showGuide: Boolean) {
        this.showGuide = showGuide
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    /**
     * Unselects every error, level and chapter.
     */
    fun clearSelection() {
        // A null level clears each chapter whole; nothing here tells the page or redraws the rows.
        for (i in groupData.indices) {
            select(i, null, false)
        }
    }

    override fun getGroupCount() = groupData.size

    override fun getChildrenCount(groupPosition: Int) = childData.getOrNull(groupPosition)?.size ?: 0

    override fun getGroup(groupPosition: Int) = groupData[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = childData[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val group = groupData[groupPosition]
        val view = bindRow(convertView, parent, group, 0)
        view.findViewById<View>(R.id.tv_guide).visibility = if (showGuide && groupPosition == 0) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_expand).rotation = if (isExpanded) 180f else 0f
        view.findViewById<View>(R.id.tv_challenge).visibility = View.GONE
        view.findViewById<View>(R.id.cb_select).setOnClickListener {
            contract.dismissGuide()
            // Anything short of full selection becomes full selection: status 0 or 1 selects all
            // the chapter's errors, status 2 clears them.
            select(groupPosition, null, group.selectedStatus != 2)
            notifySelection()
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val level = childData[groupPosition][childPosition]
        val view = bindRow(convertView, parent, level, 1)
        view.findViewById<View>(R.id.tv_guide).visibility = View.GONE
        // INVISIBLE rather than GONE keeps the arrow's space; it is set here because bindRow makes
        // it visible on every row.
        view.findViewById<View>(R.id.iv_expand).visibility = View.INVISIBLE
        view.findViewById<View>(R.id.tv_challenge).visibility = if (selectMode) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.tv_challenge).setOnClickListener { practise(groupPosition, level, true) }
        view.findViewById<View>(R.id.ll_knowledge).setOnClickListener {
            contract.dismissGuide()
            if (selectMode) {
                select(groupPosition, level, level.selectedStatus != 2)
                notifySelection()
            } else {
                practise(groupPosition, level, false)
            }
        }
        return view
    }

    private fun bindRow(convertView: View?, parent: ViewGroup, error: YQError, depth: Int): View {
        // Chapter and level rows share one layout, so a recycled view may come from either kind
        // and every visibility is set on each bind.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_user_error_knowledge, parent, false)
        val row = view.findViewById<View>(R.id.ll_knowledge)
        // The indent is 16 dp per depth level, in pixels: at density 2.0 a chapter gets 0 and a
        // level 32. Only the left padding changes.
        val indent = (16 * parent.resources.displayMetrics.density).toInt() * depth
        row.setPadding(indent, row.paddingTop, row.paddingRight, row.paddingBottom)
        view.findViewById<TextView>(R.id.tv_name).text = error.name
        view.findViewById<TextView>(R.id.tv_count).text = parent.context.getString(R.string.error_count, error.count)
        val selectBox = view.findViewById<CheckBox>(R.id.cb_select)
        selectBox.visibility = if (selectMode) View.VISIBLE else View.GONE
        // Checked for part or full selection; part selection is drawn at half opacity, so status 1
        // looks faded and status 2 solid.
        selectBox.isChecked = error.selectedStatus != 0
        selectBox.alpha = if (error.selectedStatus == 1) 0.5f else 1f
        view.findViewById<View>(R.id.iv_expand).visibility = View.VISIBLE
        return view
    }

    /**
     * Tells the page which chapter and level were picked, then starts the level's errors.
     */
    private fun practise(groupPosition: Int, level: YQError, challenge: Boolean) {
        contract.dismissGuide()
        val group = groupData[groupPosition]
        contract.onChapterNameSelected(group.name ?: "")
        contract.onChapterIdSelected(group.id)
        contract.onRootKnowledgeIdSelected(missionId)
        contract.onLevelIdSelected(level.id)
        contract.onLevelNameSelected(level.name ?: "")
        contract.onKnowledgeIdsSelected(JSONArray().put(level.id))
        contract.onChallengeModeSelected(challenge)
        // Collects the level's question ids in first-seen order without repeats: logs with
        // questions 5, 7 and 7, 9 give 5, 7, 9.
        val ids = ArrayList<Int>()
        for (log in level.errorLogsList) {
            for (question in log.questions) {
                if (!ids.contains(question.questionId)) {
                    ids.add(question.questionId)
                }
            }
        }
        // Sent after all the calls above, so the page has the chapter, level and mode before the
        // questions start.
        contract.startQuestions(ids)
    }

    /**
     * Selects or unselects the errors of the level, or of the whole chapter when level is null,
     * and recounts the statuses of the chapter's levels and of the chapter.
     */
    private fun select(groupPosition: Int, level: YQError?, selected: Boolean) {
        val group = groupData[groupPosition]
        val levels = childData.getOrNull(groupPosition) ?: emptyList()
        for (child in levels) {
            // Matches by identity, so only the very YQError object taken from childData is
            // changed, not one merely equal to it.
            if (level == null || child === level) {
                child.errorLogsList.forEach { it.selectedStatus = if (selected) 2 else 0 }
            }
            // Every level is recounted, touched or not, so the chapter status below is summed from
            // fresh level statuses.
            child.setSelectedStatus(status(child.errorLogsList.map { it.selectedStatus }))
            child.setSelected(child.selectedStatus != 0)
        }
        group.setSelectedStatus(status(levels.map { it.selectedStatus }))
        group.setSelected(group.selectedStatus != 0)
    }

    private fun status(statuses: List<Int>): Int {
        val selected = statuses.count { it == 2 }
        // Traced: 2, 2 gives 2; 2, 0 gives 1; 0, 1 gives 1 because a part-selected entry keeps the
        // result at part; 0, 0 and an empty list give 0.
        return if (selected == 0 && statuses.none { it == 1 }) 0 else if (selected == statuses.size) 2 else 1
    }

    /**
     * Hands the page the selected error logs, the map's name as the subject and the selected
     * question ids (each once).
     */
    private fun notifySelection() {
        val logs = ArrayList<YQUserErrorListModel.ErrorLogs>()
        val ids = ArrayList<Int>()
        for (levels in childData) {
            for (level in levels) {
                for (log in level.errorLogsList) {
                    // Only fully selected logs count; ids are gathered over all chapters in list
                    // order, each id once.
                    if (log.selectedStatus == 2) {
                        logs.add(log)
                        log.questions.forEach { if (!ids.contains(it.questionId)) ids.add(it.questionId) }
                    }
                }
            }
        }
        val subjectInfo = JSONArray()
        errorListModel?.missionName?.let { subjectInfo.put(it) }
        contract.onExportSelectionChanged(errorListModel, logs, subjectInfo, ids)
        notifyDataSetChanged()
    }
}
