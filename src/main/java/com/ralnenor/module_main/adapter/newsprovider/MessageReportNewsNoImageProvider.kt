/*
 * Binds a HotReportModel into the text-only news row: the title, with a topic icon first when
 * nmType is 4, and the shared subtitle.
 */
package com.ralnenor.module_main.adapter.newsprovider

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.HotReportModel

/**
 * 无图样式
 */

class MessageReportNewsNoImageProvider : BaseItemProvider<HotReportModel>() {
    override val itemViewType: Int get() = HomeNewsType.NoImage.value

    override val layoutId: Int get() = R.layout.item_news_pic_0

    override fun convert(helper: BaseViewHolder, item: HotReportModel) {
        val type = item.nmType
        // For type 4, the title is appended directly after the icon with no space, and a null
        // title becomes "".
        if(type == null || type != 4) {
            helper.setText(R.id.news_title, item.nmTitle?:"")
        } else {
            val textView = helper.getView<TextView>(R.id.news_title)
            textView.text = topicSpanString(context)
            textView.append(item.nmTitle ?: "")
        }
        helper.setText(R.id.news_subtitle, getSubTitle(item))
    }

}
