package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean

/**
 * Placeholder row with type -1 that binds no data.
 */
class HomeEmptyProvider :
    BaseItemProvider<HomeNewsBean>() {

    override fun getLayoutId(): Int = R.layout.item_empty_layout
    /**
     * Nothing to bind; the layout is static.
     */
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        return
    }

    override fun getItemViewType(): Int {
        return -1
    }
}
