/*
 * Binds a big-image topic row. The title always gets the topic icon span before t_title. The
 * picture shows the first cover or a loading drawable. The subtitle is the app name, and the live
 * status and play views are hidden.
 */
package com.ralnenor.module_main.adapter.provider

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class HomeNewsTopicBigImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.BigImageTopic.value
    override val layoutId: Int
        get() = R.layout.item_news_pic_big

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.getView<TextView>(R.id.news_title).run {
            // The icon span covers only the four placeholder characters, as in the three-image
            // provider.
            val builder = SpannableString("abcd").also {
                it.setSpan(
                    CenterSpaceImageSpan(
                        this@HomeNewsTopicBigImageProvider.context,
                        R.drawable.icon_topic,
                        verticalAlignment = DynamicDrawableSpan.ALIGN_BOTTOM,
                        padding = 3.dp
                    ), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE // 0到4为占位的文本长度"abcd"的长度
                )
            }
            text = builder
            append(" ${item.t_title}")
        }

        // Only the first cover entry is used. A null or empty list falls back to the loading
        // drawable.
        if (!item.t_cover_url.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.news_pic).load(item.t_cover_url!![0], R.drawable.ic_loading_big_16_9)
        } else {
            helper.setImageDrawable(
                R.id.news_pic,
                context.getDrawable(R.drawable.loading)
            )
        }

        // Unlike the other feed rows, this skips setSubText, so no audit status or counts appear.
        helper.setText(R.id.news_subtitle, context.resources.getString(R.string.common_app_name))
        // Both views are hidden for every bound item.
        helper.setGone(R.id.tvLiveStatus, true)
        helper.setGone(R.id.news_play, true)
    }
}
