/*
 * Binds a home feed row that has three cover images. It picks the cover and title source by
 * main_type and prefixes topic titles with an icon span. The meta and failed-reason lines go to
 * the shared TextView helpers. It then sizes the three image views to equal widths and hands all
 * three to threeImageLoad.
 */
package com.ralnenor.module_main.adapter.provider

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.screenWidth
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC

class HomeNewsThreeImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.ThreeImage.value
    override val layoutId: Int
        get() = R.layout.item_news_pic_3

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // main_type 4 reads the t_ fields everywhere in this method, and other items read the n_
        // fields.
        val coverUrl = if (item.main_type == 4) {
            item.t_cover_url
        } else {
            item.n_cover_url
        }

        if ((item.main_type == 4) || (item.n_type == N_TYPE_TOPIC)) {
            helper.getView<TextView>(R.id.news_title).run {
                // The icon span covers exactly the four placeholder characters. Its exclusive end
                // keeps the appended title outside the span.
                val builder = SpannableString("abcd").also {
                    it.setSpan(
                        CenterSpaceImageSpan(
                            this@HomeNewsThreeImageProvider.context,
                            R.drawable.icon_topic,
                            verticalAlignment = DynamicDrawableSpan.ALIGN_BOTTOM,
                            padding = 3.dp
                        ), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE // 0到4为占位的文本长度"abcd"的长度
                    )
                }
                // The text must be set before append so that the title follows the icon.
                text = builder
                if (item.main_type == 4) {
                    append(" ${item.t_title}")
                } else {
                    append(" ${item.n_title}")
                }
            }
        } else {
            // Non-topic items get a plain title, which is empty when n_title is null.
            helper.setText(R.id.news_title, item.n_title ?: "")
        }

        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        helper.getView<TextView>(R.id.tvFailedReason).setFailedReasonText(item)

        // Three columns share the screen width minus 44dp. For example, a screen 1080 px wide at
        // 3x density gives (1080 - 132) / 3 = 316, and the height is 316 / 4 * 3 = 237. Integer
        // division truncates before the multiply.
        val threeImageWidth = (screenWidth() - 44.dp) / 3
        val threeImageHeight = (threeImageWidth / 4) * 3

        helper.getView<View>(R.id.news_pic).widthAndHeight(threeImageWidth, threeImageHeight)
        helper.getView<View>(R.id.news_pic2).widthAndHeight(threeImageWidth, threeImageHeight)
        helper.getView<View>(R.id.news_pic3).widthAndHeight(threeImageWidth, threeImageHeight)
        threeImageLoad(
            coverUrl,
            helper.getView<ImageView>(R.id.news_pic),
            helper.getView<ImageView>(R.id.news_pic2),
            helper.getView<ImageView>(R.id.news_pic3)
        )

    }
}
