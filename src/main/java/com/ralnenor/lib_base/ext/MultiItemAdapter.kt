/*
 * Maps each item type to a layout registered with addItemType and to a binding lambda, which
 * convert runs for items of that type.
 */
package com.ralnenor.lib_base.ext

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list that is already mutable at runtime becomes the adapter's data directly, and any other
 * list is copied.
 */
class MultiItemAdapter<ITEM : MultiItemEntity>(
    converters: Map<Int, Pair<Int, (holder: BaseViewHolder, item: ITEM) -> Unit>>,
    list: List<ITEM>
) : BaseMultiItemQuickAdapter<ITEM, BaseViewHolder>(list as? MutableList<ITEM> ?: list.toMutableList()) {

    private val map = mutableMapOf<Int, (holder: BaseViewHolder, item: ITEM) -> Unit>()

    init {
        converters.forEach {
            addItemType(it.key, it.value.first)
            map[it.key] = it.value.second
        }
    }

    override fun convert(helper: BaseViewHolder, item: ITEM) {
        // Types without a converter bind nothing.
        map[item.itemType]?.invoke(helper, item)
    }
}
