/*
 * Binds the text-only news row: a title, then the subtitle and failure-reason views handed to
 * setSubText and setFailedReasonText with the item. Topics (main_type 4) and N_TYPE_TOPIC items
 * get the topic icon in front of the title. Topics take the text from t_title, and the rest take
 * it from n_title.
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
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC

/**
 *  首页无图的item样式
 */
class HomeNewsNoImageProvider : BaseItemProvider<HomeNewsBean>() {

    override val layoutId: Int get() = R.layout.item_news_pic_0
    override val itemViewType: Int get() = HomeNewsType.NoImage.value

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {

        if (item.main_type == 4 || item.n_type == N_TYPE_TOPIC) {   //专题
            val isTopic = item.main_type == 4
            val quoteSpan =
                CenterSpaceImageSpan(context, R.drawable.icon_topic, 0,3.getDp())
            val text = "abcd"
            val mSpannableString = SpannableString(text)
            // The span covers all four placeholder characters, so they draw as the icon alone; the
            // text length and the span end must match.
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

        setSubText(helper.getView(R.id.news_subtitle), item)
        //失败原因
        setFailedReasonText(helper.getView(R.id.tvFailedReason), item)
    }

}
