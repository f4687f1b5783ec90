/*
 * Callbacks a presenter uses to drive an error-knowledge screen: progress, end of loading, error
 * count and knowledge tree.
 */
package com.zalravia.mine.moduleuser

import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel

interface UserErrorKnowledgeView {

    fun showProgress(appId: Int)

    fun hideLoading()

    fun showErrorCount(errorCount: Int)

    fun showKnowledgeTree(bean: YQUserErrorKnowledgeTreeModel.KnowledgeListBean)

}
