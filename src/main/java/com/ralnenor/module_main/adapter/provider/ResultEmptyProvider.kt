/*
 * Handles items of view type -1 with the empty layout and binds nothing, so they show as a blank
 * row.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean

class ResultEmptyProvider : BaseItemProvider<HomeNewsBean>() {
    override val layoutId: Int
        get() = R.layout.item_empty_layout
    override val itemViewType: Int
        get() = -1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
    }
}
