/*
 * Binds a three-image news card: it passes the three cover views and the cover URL list to
 * threeImageLoad, sets the title, and then calls renderHeader and renderBottom.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class ShanhaihaoThreeImageProvider : ShanhaihaoBaseProvider() {
    override val itemViewType: Int = HomeNewsType.ThreeImage.value
    override val layoutId: Int = R.layout.item_head_card_pic_3

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val newsPic1 = helper.getView<ImageView>(R.id.news_pic)
        val newsPic2 = helper.getView<ImageView>(R.id.news_pic2)
        val newsPic3 = helper.getView<ImageView>(R.id.news_pic3)
        item.n_cover_url.threeImageLoad(newsPic1, newsPic2, newsPic3)
        // A null title is written as an empty string.
        helper.setText(R.id.news_title, item.n_title ?: "")
        renderHeader(helper, item)
        renderBottom(helper, item)

    }
}
