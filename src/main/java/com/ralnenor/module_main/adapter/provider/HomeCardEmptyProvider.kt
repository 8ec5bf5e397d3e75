/*
 * Registers item_empty_layout for the EMPTY view type and binds nothing, so those items show the
 * layout just as it is inflated.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class HomeCardEmptyProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int get() = HomeNewsType.EMPTY.value

    override val layoutId: Int get() = R.layout.item_empty_layout

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {

    }
}
