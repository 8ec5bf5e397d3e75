/*
 * Binds a search-result item that has no picture. The title is marked against the constructor's
 * keyword in the primary color, while the content, subtitle and failure-reason views are filled
 * from the item.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import android.widget.TextView

class ResultNewsNoImageProvider(private val keyword: String) : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int get() = HomeNewsType.NoImage.value

    override val layoutId: Int get() = R.layout.item_result_news_pic_0

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val color = context.resources.getColor(R.color.color_primary)
        // The title is marked from the plain n_title and the keyword, unlike the content, which
        // comes from item.highlight.
        highlightColorSpan(helper.getView(R.id.news_title), keyword, item.n_title, color)
        helper.getView<TextView>(R.id.news_content).text = searchHighLight(item.highlight?.n_content)
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        helper.getView<TextView>(R.id.tvFailedReason).setFailedReasonText(item)
    }
}
