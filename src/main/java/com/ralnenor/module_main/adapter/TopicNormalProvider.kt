/*
 * Draws the plain manuscript layout by running the shared top-badge, author and interaction
 * helpers in turn.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType

class TopicNormalProvider : BaseItemProvider<ManuscriptModel>() {

    /**
     * This matches the type TopicHotAdapter returns for cover type 3 and for any unlisted cover,
     * so those rows are drawn here.
     */
    override val itemViewType: Int
        get() = ManuscriptType.normal.type

    override val layoutId: Int
        get() = R.layout.topic_item_news_pic_0


    override fun convert(helper: BaseViewHolder, item: ManuscriptModel) {
        initTopView(helper, item)
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
    }
}
