/*
 * Binds a news item that shows a title and three cover images in a multi-type list, under the
 * ThreeImage view type.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

/**
 * 三张图片卡片
 */
class HomeCardThreeImageProvider : HomeCardNewsWithBottomCloseView() {
    override val itemViewType: Int
        get() = HomeNewsType.ThreeImage.value

    override val layoutId: Int
        get() = R.layout.item_card_pic_3

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // A null title becomes an empty string, so a recycled view does not keep the previous
        // item's text.
        helper.setText(R.id.news_title, item.n_title ?: "")
        threeImageLoad(
            item.n_cover_url,
            helper.getView(R.id.news_pic),
            helper.getView(R.id.news_pic2),
            helper.getView(R.id.news_pic3)
        )
        renderTag(helper, item)
    }
}
