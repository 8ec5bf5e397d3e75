/*
 * Generic BaseQuickAdapter whose convert step runs the supplied converter lambda; a list not
 * castable to MutableList is copied, otherwise the same instance goes to the base adapter.
 */
package com.ralnenor.lib_base.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class Adapter<ITEM>(
    private val layout: Int,
    private val converter: (BaseViewHolder, ITEM) -> Unit,
    val list: List<ITEM>
) : BaseQuickAdapter<ITEM, BaseViewHolder>(layout, list as? MutableList<ITEM> ?: list.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: ITEM) {
        converter(helper, item)
    }
}
