/*
 * Binds a HotReportModel into the big-image layout as a topic entry. It puts the topic icon before
 * the title whatever nmType is, loads the first cover or a placeholder, shows the app name as the
 * subtitle, and hides the live-status and play views.
 */
package com.ralnenor.module_main.adapter.newsprovider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.HotReportModel

/**
 * 舆情新闻话题大图样式
 */
class MessageReportNewsTopicBigImageProvider : BaseItemProvider<HotReportModel>() {

    override val itemViewType: Int get() = HomeNewsType.BigImageTopic.value

    override val layoutId: Int get() = R.layout.item_news_pic_big

    override fun convert(helper: BaseViewHolder, item: HotReportModel)
    {
        val textView = helper.getView<TextView>(R.id.news_title)
        textView.text = topicSpanString(context)
        textView.append(" " + item.nmTitle)

        val imgUrl = item.nmCoverUrls
        val imgView = helper.getView<ImageView>(R.id.news_pic)
        if (!imgUrl.isNullOrEmpty()) {
            imgView.load(imgUrl[0], R.drawable.ic_loading_big_16_9)
        } else {
            helper.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.ic_loading_big_16_9))
        }

        // The subtitle is always the app name string rather than the author and time from
        // getSubTitle.
        helper.setText(R.id.news_subtitle, context.resources.getString(R.string.common_app_name))

        // This row reuses item_news_pic_big, so the live-status label and play icon from that
        // layout are hidden on every bind.
        helper.setGone(R.id.tvLiveStatus, true)

        helper.setGone(R.id.news_play, true)

    }

}
