/*
 * Binds a three-image news search result: highlighted title and content, subtitle and
 * failure-reason lines, then three equally sized thumbnails filled from one URL list. Each bind
 * works out the thumbnail size from the screen width again and resizes all three views before
 * loading, so every recycled row gets the same dimensions.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.screenWidth
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class ResultNewsThreeImageProvider(private val keyword:String) : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.ThreeImage.value

    override val layoutId: Int
        get() = R.layout.item_result_news_pic_3

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.getView<TextView>(R.id.news_title).text = item.highlight?.n_title.searchHighLight()
        helper.getView<TextView>(R.id.news_content).text = item.highlight?.n_content.searchHighLight()
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        helper.getView<TextView>(R.id.tvFailedReason).setFailedReasonText(item)

        // A main_type of 4 takes its URLs from t_cover_url, and every other value uses
        // n_cover_url.
        val imgUrl = when (item.main_type) {
            4 -> item.t_cover_url
            else -> item.n_cover_url
        }
        val width = (screenWidth() - 44.dp) / 3 // 按照视觉稿上面来算，左右的间距 + 图片间的距离
        // Example: on a 1080 px screen where 44.dp is 132 px, the width is 316, and 316 / 4 * 3
        // gives a height of 237, a 4:3 box.
        val height = width / 4 * 3
        helper.getView<ImageView>(R.id.news_pic).widthAndHeight(width, height)
        helper.getView<ImageView>(R.id.news_pic2).widthAndHeight(width, height)
        helper.getView<ImageView>(R.id.news_pic3).widthAndHeight(width, height)
        imgUrl.threeImageLoad(
            helper.getView(R.id.news_pic),
            helper.getView(R.id.news_pic2),
            helper.getView(R.id.news_pic3)
        )
    }
}
