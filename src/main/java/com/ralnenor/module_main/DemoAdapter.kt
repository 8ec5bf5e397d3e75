/*
 * Binds each ClueModel to an item_demo row for the paged demo list; LoadMoreModule adds the
 * library's load-more support.
 */
package com.ralnenor.module_main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DemoAdapter : BaseQuickAdapter<ClueModel, BaseViewHolder>(R.layout.item_demo), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ClueModel) {
        holder.setText(R.id.tv_title, item.c_title)
        // A null c_resource_type shows as the text "null", because Kotlin's toString on a null
        // receiver returns that.
        holder.setText(R.id.tv_value, item.c_resource_type.toString())
    }
}
