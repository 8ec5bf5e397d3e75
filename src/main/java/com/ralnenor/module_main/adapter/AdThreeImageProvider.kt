/*
 * Draws a three-image ad row. The title and source are set as in the single-image ad. The item's
 * picture field holds several URLs, which are split and handed to threeImageLoad together with the
 * row's three image views.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AdModelInfo
import com.ralnenor.module_main.model.HomeNewsType

class AdThreeImageProvider : BaseItemProvider<AdModelInfo>() {
    override val itemViewType: Int
        get() = HomeNewsType.AdThreeImage.value
    override val layoutId: Int
        get() = R.layout.item_ad_pic_3

    override fun convert(helper: BaseViewHolder, item: AdModelInfo) {
        helper.getView<TextView>(R.id.news_title).text = item.title ?: ""
        helper.getView<TextView>(R.id.news_subtitle).text = item.adOrigin ?: ""
        // The URLs are separated by commas, so "a,b,c" gives three entries. A null picUrl gives a
        // null list instead of an empty one.
        val split: List<String>? = item.picUrl?.split(",")
        threeImageLoad(split, helper.getView<ImageView>(R.id.news_pic), helper.getView<ImageView>(R.id.news_pic2), helper.getView<ImageView>(R.id.news_pic3))
    }
}
