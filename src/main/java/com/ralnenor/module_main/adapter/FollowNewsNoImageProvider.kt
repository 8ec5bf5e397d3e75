/*
 * Binds a text-only news row for a HomeNewsBean. It sets the title, blank when n_title is null,
 * and a subtitle that transformShow builds from display time and comment count.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class FollowNewsNoImageProvider(var isGray: Boolean) :
    BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.NoImage.value

    override val layoutId: Int
        get() = R.layout.item_news_pic_0

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.news_title, item.n_title ?: "")
        helper.setText(
            R.id.news_subtitle, transformShow(
                item.display_time,
                item.comment_num
            )
        )
    }
}
