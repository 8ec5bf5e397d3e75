/*
 * Binds a search-result item with one thumbnail. It fills the highlighted title and content, the
 * subtitle and failure-reason text, the first cover URL, and a play icon for videos. Unlike the
 * big rows, it loads with the plain loading drawable and passes no crop or corner options.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class ResultNewsOneImageProvider(private val keyword: String) : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int get() = HomeNewsType.OneImage.value

    override val layoutId: Int get() = R.layout.item_result_news_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.getView<TextView>(R.id.news_title).text = searchHighLight(item.highlight?.n_title)
        helper.getView<TextView>(R.id.news_content).text = searchHighLight(item.highlight?.n_content)
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        helper.getView<TextView>(R.id.tvFailedReason).setFailedReasonText(item)
        val picView = helper.getView<ImageView>(R.id.news_pic)
        val picList = item.n_cover_url
        // A null or empty cover list shows the loading drawable directly. Otherwise only the first
        // URL is loaded, with the same drawable passed to load.
        if (picList.isNullOrEmpty()) {
            helper.setImageDrawable(
                R.id.news_pic,
                context.getDrawable(R.drawable.loading)
            )
        } else {
            picView.load(picList[0], R.drawable.loading)
        }
        // Both branches set the icon's visibility, so a recycled row never keeps the previous
        // item's play icon.
        if (item.n_type == N_TYPE_VIDEO) {
            helper.setVisible(R.id.ivPlay, true)
        } else {
            helper.setVisible(R.id.ivPlay, false)
        }
    }
}
