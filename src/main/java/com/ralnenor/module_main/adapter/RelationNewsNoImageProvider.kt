/*
 * Draws a related-news row that has a title and subtitle but no picture, registered under
 * HomeNewsType.NoImage.
 */
package com.ralnenor.module_main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC

internal class RelationNewsNoImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int get() = HomeNewsType.NoImage.value

    override val layoutId: Int get() = R.layout.item_news_pic_0

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // Rows with main_type 4 or an n_type of N_TYPE_TOPIC take a separate branch, in which
        // main_type 4 reads t_title and the topic case reads n_title.
        if (item.main_type != null && item.main_type == 4 || item.n_type != null && item.n_type == N_TYPE_TOPIC) {
            helper.getView<TextView>(R.id.news_title).text =
                (if (item.main_type != null && item.main_type == 4) item.t_title else item.n_title).toString()
        } else {
            // Other rows show n_title, or an empty string when it is null.
            helper.setText(R.id.news_title, item.n_title ?: "")
        }
        // The subtitle is built by the shared getSubTitle helper in RelationRecommendAdapter.kt.
        helper.setText(R.id.news_subtitle, getSubTitle(item))
    }
}
