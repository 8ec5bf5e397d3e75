/*
 * Draws a single-image ad row. The multi-type adapter sends rows here when their view type equals
 * the single-image ad value. This provider inflates its own layout and fills the title, the source
 * line and one picture from the item.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AdModelInfo
import com.ralnenor.module_main.model.HomeNewsType

class AdOneImageProvider : BaseItemProvider<AdModelInfo>() {
    override val itemViewType: Int
        get() = HomeNewsType.AdOneImage.value
    override val layoutId: Int
        get() = R.layout.item_ad_pic_1

    override fun convert(helper: BaseViewHolder, item: AdModelInfo) {
        // A null title or source becomes empty text, so a reused view always has its old text
        // overwritten.
        helper.getView<TextView>(R.id.news_title).text = item.title ?: ""
        helper.getView<TextView>(R.id.news_subtitle).text = item.adOrigin ?: ""
        // picUrl is passed through unchanged, with the loading drawable as the placeholder image.
        helper.getView<ImageView>(R.id.news_pic).load(item.picUrl, R.drawable.loading)
    }
}
