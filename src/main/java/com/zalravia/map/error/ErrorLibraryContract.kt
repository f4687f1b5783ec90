package com.zalravia.map.error

import com.zalravia.logicprocessor.model.mission.api.YQUserErrorListModel
import org.json.JSONArray

/**
 * What the error library list tells its page: the questions to practise, the chapter, knowledge
 * and level picked, the export selection, and that the guide is done.
 */
interface ErrorLibraryContract {

    fun startQuestions(ids: List<Int>)

    fun onChapterNameSelected(chapterName: String)

    fun onChapterIdSelected(totalCount: Int)

    fun onKnowledgeIdsSelected(levelArray: JSONArray)

    fun onRootKnowledgeIdSelected(rootKnowledgeId: Int)

    fun onLevelIdSelected(levelId: Int)

    fun onChallengeModeSelected(legacySortFlag: Boolean)

    fun onLevelNameSelected(levelName: String)

    fun onExportSelectionChanged(userErrorListModel: YQUserErrorListModel?, questions: MutableList<YQUserErrorListModel.ErrorLogs>?, subjectInfo: JSONArray, selected: MutableList<Int>)

    fun dismissGuide()
}
