/*
 * Binds the news row with one small image: a title with the topic icon for topics, subtitle and
 * failure-reason views passed to the shared helpers, the cover image and the play icon. main_type
 * 4 switches both the title and the cover to the t_ fields, while N_TYPE_TOPIC keeps the n_ fields
 * but still gets the icon. Only the first cover entry is loaded through GlideUtils, and the
 * loading drawable is shown when there is none. The play icon is visible only for N_TYPE_VIDEO.
 */
package com.ralnenor.module_main.adapter.provider

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.model.N_TYPE_VIDEO

/**
 *  首页一张小图的item样式
 */
class HomeNewsOneImageProvider : BaseItemProvider<HomeNewsBean>() {

    override val layoutId: Int get() = R.layout.item_news_pic_1
    override val itemViewType: Int get() = HomeNewsType.OneImage.value

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {

        val coverUrl = if (item.main_type == 4) item.t_cover_url else item.n_cover_url

        if (item.main_type == 4 || item.n_type == N_TYPE_TOPIC) {   //专题
            val isTopic = item.main_type == 4
            val quoteSpan =
                CenterSpaceImageSpan(context, R.drawable.icon_topic, 0,3.getDp())
            val text = "abcd"
            val mSpannableString = SpannableString(text)
            // The image span replaces the whole four-character placeholder, so the span end and
            // the text length must stay equal.
            mSpannableString.setSpan(quoteSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            helper.getView<TextView>(R.id.news_title).apply {
                setText(mSpannableString)
                append(" ${if (isTopic) item.t_title else item.n_title}")
            }
        } else {
            // A null or empty n_title shows as an empty title.
            helper.setText(
                R.id.news_title,
                if (item.n_title.isNullOrEmpty()) "" else item.n_title
            )
        }

        //副标题
        setSubText(helper.getView(R.id.news_subtitle), item)
        //失败原因
        setFailedReasonText(helper.getView(R.id.tvFailedReason), item)

        //图片
        if (!coverUrl.isNullOrEmpty()) GlideUtils.setDefaultImages(
            context,
            helper.getView(R.id.news_pic),
            coverUrl[0]
        )
        else helper.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.loading))
        //播放按钮
        if (item.n_type == N_TYPE_VIDEO) helper.setVisible(R.id.ivPlay, true)
        else helper.setVisible(R.id.ivPlay, false)
    }
}
