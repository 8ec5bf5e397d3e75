/*
 * Binds an ad item into a single-picture card. The title comes from ad.title, the subtitle from
 * ad.adOrigin, and the picture is loaded from ad.picUrl along with the loading drawable.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class AdCardOneImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.AdOneImage.value
    override val layoutId: Int
        get() = R.layout.item_ad_card_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // A null ad returns before any view is set.
        val ad = item.ad ?: return
        helper.getView<TextView>(R.id.news_title).text = ad.title ?: ""
        helper.getView<TextView>(R.id.news_subtitle).text = ad.adOrigin ?: ""
        helper.getView<ImageView>(R.id.news_pic).load(ad.picUrl, R.drawable.loading)
    }

}
