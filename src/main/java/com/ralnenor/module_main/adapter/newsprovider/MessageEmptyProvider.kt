/*
 * Renders an empty placeholder row for HotReportModel items whose view type is -1, inflating
 * item_empty_layout and binding nothing from the item.
 */
package com.ralnenor.module_main.adapter.newsprovider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HotReportModel

/**
 * 空的类型
 */
class MessageEmptyProvider:BaseItemProvider<HotReportModel>() {

    override val layoutId: Int get() = R.layout.item_empty_layout

    override fun convert(helper: BaseViewHolder, item: HotReportModel) {
    }

    override val itemViewType: Int get() = -1
}
