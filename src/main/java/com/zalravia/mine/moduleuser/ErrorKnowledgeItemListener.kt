package com.zalravia.mine.moduleuser

import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel

/**
 * Clicks on a row of the error knowledge list: its challenge button, the row itself, its expand
 * arrow; refreshFooter is asked for after the rows change.
 */
interface ErrorKnowledgeItemListener {

    fun onChallengeClick(position: Int)

    fun onKnowledgeClick(position: Int)

    fun onKnowledgeExpand(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean)

    fun refreshFooter()
}
