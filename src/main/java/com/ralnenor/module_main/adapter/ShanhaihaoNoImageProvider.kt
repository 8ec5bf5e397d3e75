/*
 * Binds the text-only account-feed layout by setting the title, then filling the shared header and
 * bottom rows.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class ShanhaihaoNoImageProvider : ShanhaihaoBaseProvider() {

    /**
     * Matches the fallback type that ShanhaihaoNewsAdapter returns for unknown cover types.
     */
    override val itemViewType: Int = HomeNewsType.NoImage.value

    override val layoutId: Int = R.layout.item_head_card_pic_0

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.news_title, item.n_title ?: "")
        renderHeader(helper, item)
        renderBottom(helper, item)
    }
}
