/*
 * Binds an ad item into a three-picture card. It writes the title and source text, then hands the
 * picture URLs and the three image views to the shared threeImageLoad helper.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class AdCardThreeImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.AdThreeImage.value
    override val layoutId: Int
        get() = R.layout.item_ad_card_pic_3

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val ad = item.ad ?: return
        helper.getView<TextView>(R.id.news_title).text = ad.title ?: ""
        helper.getView<TextView>(R.id.news_subtitle).text = ad.adOrigin ?: ""
        // picUrl holds comma-separated URLs, so "a,b,c" splits into three entries. A null picUrl
        // makes the ?. chain yield null, and threeImageLoad is still called, with a null receiver.
        ad.picUrl?.split(",").threeImageLoad(
            helper.getView(R.id.news_pic),
            helper.getView(R.id.news_pic2),
            helper.getView(R.id.news_pic3)
        )
    }

}
