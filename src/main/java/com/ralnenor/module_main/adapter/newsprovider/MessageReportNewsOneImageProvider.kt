/*
 * Binds a HotReportModel into the single-image news row. The title gets a topic icon when nmType
 * is 4, and a play icon marks type 2. The subtitle comes from getSubTitle, and the first cover URL
 * is loaded through GlideUtils, falling back to the loading drawable.
 */
package com.ralnenor.module_main.adapter.newsprovider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.HotReportModel

/**
 * 一图样式
 */
class MessageReportNewsOneImageProvider : BaseItemProvider<HotReportModel>() {

    override val itemViewType: Int get() = HomeNewsType.OneImage.value

    override val layoutId: Int get() = R.layout.item_news_pic_1

    override fun convert(helper: BaseViewHolder, item: HotReportModel)
    {
        val type = item.nmType
        if(type == null || type != 4) {
            helper.setText(R.id.news_title, item.nmTitle?:"")
        } else {
            val textView = helper.getView<TextView>(R.id.news_title)
            textView.text = topicSpanString(context)
            textView.append(item.nmTitle ?: "")
        }

        //判断下视频的播放
        if( item.nmType != null && item.nmType == 2 ) {
            helper.setVisible(R.id.ivPlay, true)
        } else {
            helper.setVisible(R.id.ivPlay, false)
        }

        helper.setText(R.id.news_subtitle, getSubTitle(item))

        val imgUrl = item.nmCoverUrls
        val imgView = helper.getView<ImageView>(R.id.news_pic)
        // Only the first cover URL is used. A null or empty list shows the generic loading
        // drawable.
        if (!imgUrl.isNullOrEmpty()) {
            GlideUtils.setDefaultImages(
                context, imgView, imgUrl[0]
            )
        } else {
            helper.setImageDrawable(
                R.id.news_pic,
                context.getDrawable(R.drawable.loading)
            )
        }
    }
}
