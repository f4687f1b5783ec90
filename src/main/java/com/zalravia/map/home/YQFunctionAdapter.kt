package com.zalravia.map.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.R
import com.zalravia.base.utils.ImageLoadUtils
import com.zalravia.logicprocessor.model.message.YQAd

/**
 * The function area of the plan page: each ad shows its icon and title. The row carries its ad
 * under R.id.tag_ad for the exposure tracker.
 */
class YQFunctionAdapter : BaseQuickAdapter<YQAd, BaseViewHolder>(R.layout.item_function, null) {

    override fun convert(helper: BaseViewHolder, item: YQAd) {
        helper.setText(R.id.tv_function_title, item.title)
        ImageLoadUtils.getInstance().loadImageUrl(mContext, item.imgUrl, helper.getView(R.id.iv_function_icon))
        helper.itemView.setTag(R.id.tag_ad, item)
    }
}
