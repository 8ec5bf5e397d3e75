/*
 * Binds the text-only home card by setting the title and then filling the shared bottom tags
 * through renderTag.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

/**
 * 首页列表item 无图类型
 */
internal class HomeCardNoImageProvider : HomeCardNewsWithBottomCloseView() {

    override val itemViewType: Int
        get() = HomeNewsType.NoImage.value
    override val layoutId: Int
        get() = R.layout.item_card_pic_0

    /**
     * The title is set before renderTag, which only recolours it by read state, and a null title
     * shows as empty.
     */
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.news_title, item.n_title ?: "")
        renderTag(helper, item)
    }
}
