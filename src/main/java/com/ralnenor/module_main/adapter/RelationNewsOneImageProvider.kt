/*
 * Draws a related-news row with a title, a subtitle, one cover picture and a play badge,
 * registered under HomeNewsType.OneImage. The title and cover come from the t_ fields when
 * main_type is 4 and from the n_ fields otherwise. The subtitle comes from the shared getSubTitle
 * helper.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.model.N_TYPE_VIDEO

internal class RelationNewsOneImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int get() = HomeNewsType.OneImage.value

    override val layoutId: Int get() = R.layout.item_news_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // Rows with main_type 4 or an n_type of N_TYPE_TOPIC take this branch, in which main_type
        // 4 reads t_title and the topic case reads n_title.
        if (item.main_type != null && item.main_type == 4 || item.n_type != null && item.n_type == N_TYPE_TOPIC) {
            helper.getView<TextView>(R.id.news_title).text =
                (if (item.main_type != null && item.main_type == 4) item.t_title else item.n_title).toString()
        } else {
            helper.setText(R.id.news_title, item.n_title ?: "")
        }
        helper.setText(R.id.news_subtitle, getSubTitle(item))

        // Both branches set the play badge, so a recycled holder never keeps the visibility from a
        // previous row. Only items with an n_type of N_TYPE_VIDEO show it.
        if (item.n_type != null && item.n_type == N_TYPE_VIDEO) {
            helper.getView<View>(R.id.ivPlay).visible()
        } else {
            helper.getView<View>(R.id.ivPlay).gone()
        }

        // The same main_type 4 test that picks the title also picks which cover-URL list to use.
        var coverUrl = if (item.main_type != null && item.main_type == 4) {
            item.t_cover_url
        } else {
            item.n_cover_url
        }
        // Only the first URL of a non-empty list is loaded. A null or empty list falls back to the
        // loading drawable, so a reused view does not keep an older picture.
        if (coverUrl != null && coverUrl.size > 0) {
            GlideUtils.setDefaultImages(
                context,
                helper.getView<ImageView>(R.id.news_pic),
                coverUrl[0]
            )
        } else {
            helper.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.loading))
        }
    }
}
