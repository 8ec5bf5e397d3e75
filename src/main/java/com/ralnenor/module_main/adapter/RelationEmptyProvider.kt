/*
 * Supplies the row type drawn when a news item has no recognised display type, showing a fixed
 * empty layout with no bound data.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean

internal class RelationEmptyProvider : BaseItemProvider<HomeNewsBean>() {

    override val layoutId: Int get() = R.layout.item_empty_layout

    /**
     * -1 matches the fallback that RelationRecommendAdapter.getItemType returns when app_news_type
     * is null.
     */
    override val itemViewType: Int get() = -1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {

    }

}
