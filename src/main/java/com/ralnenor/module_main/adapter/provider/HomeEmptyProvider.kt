/*
 * Binds a placeholder row for view type -1 with the empty layout; convert fills in nothing, so the
 * row is just that layout.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean

class HomeEmptyProvider :
    BaseItemProvider<HomeNewsBean>() {

    override val layoutId: Int get() = R.layout.item_empty_layout
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        return
    }

    override val itemViewType: Int get() = -1
}
