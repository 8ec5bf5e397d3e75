/*
 * Binds a HotReportModel into the three-image news row: the title (with a topic icon for nmType
 * 4), the shared subtitle, and three image views that are filled by threeImageLoad from the cover
 * URL list.
 */
package com.ralnenor.module_main.adapter.newsprovider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.HotReportModel

/**
 * 三图样式
 */
class MessageReportNewsThreeImageProvider : BaseItemProvider<HotReportModel>() {

    override val itemViewType: Int get() = HomeNewsType.ThreeImage.value

    override val layoutId: Int get() = R.layout.item_news_pic_3

    override fun convert(helper: BaseViewHolder, item: HotReportModel) {
        val imgUrl = item.nmCoverUrls
        val type = item.nmType
        if(type == null || type != 4) {
            helper.setText(R.id.news_title, item.nmTitle?:"")
        } else {
            val textView = helper.getView<TextView>(R.id.news_title)
            textView.text = topicSpanString(context)
            // Unlike the no-image and one-image rows, a space separates the icon from the title
            // here.
            textView.append(" " + item.nmTitle)
        }
        helper.setText(R.id.news_subtitle, getSubTitle(item))
        val imgView1 = helper.getView<ImageView>(R.id.news_pic)
        val imgView2 = helper.getView<ImageView>(R.id.news_pic2)
        val imgView3 = helper.getView<ImageView>(R.id.news_pic3)
        // The whole cover list, possibly null, is handed to threeImageLoad together with the three
        // views.
        threeImageLoad(imgUrl,imgView1,imgView2,imgView3)
    }
}
