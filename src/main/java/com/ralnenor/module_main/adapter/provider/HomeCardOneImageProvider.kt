/*
 * Binds the one-image home card: the title, the first cover picture, a play icon for video items,
 * and then the shared bottom tags through renderTag.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_VIDEO

/**
 * 首页图文类型
 */
internal class HomeCardOneImageProvider : HomeCardNewsWithBottomCloseView() {

    override val itemViewType: Int
        get() = HomeNewsType.OneImage.value
    override val layoutId: Int
        get() = R.layout.item_card_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val urls = item.n_cover_url
        helper.setText(R.id.news_title, item.n_title ?: "")

        // Only the first cover URL is used. With no covers, the loading drawable is set directly
        // so a recycled view does not keep the previous item's picture.
        if (urls != null && urls.size > 0) {
            helper.getView<ImageView>(R.id.news_pic).load(urls[0], R.drawable.loading)
        } else {
            helper.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.loading))
        }

        // N_TYPE_VIDEO is the only type that shows ivPlay, and every other type explicitly hides
        // it on each bind.
        when(item.n_type){
            N_TYPE_VIDEO -> {
                helper.setVisible(R.id.ivPlay,true)
            }
            else -> {
                helper.setVisible(R.id.ivPlay,false)
            }
        }

        renderTag(helper,item)
    }


}
