/*
 * Renders a form field of the multiple-choice display type as its title plus a nested list, with
 * one item_oa_multiple_choice_item row per option, each prefixed with a middle dot.
 */
package com.ralnenor.module_main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType

class OAMultipleChoiceProvider : BaseItemProvider<OADisplayStyleModel>() {
    override val itemViewType: Int get() {
        return OADisplayStyleType.MULTIPLE_CHOICE.value
    }

    override val layoutId: Int get() {
        return R.layout.item_oa_multiple_choice
    }

    override fun convert(helper: BaseViewHolder, item: OADisplayStyleModel) {
        helper.setText(R.id.tvTitle, item.name)
        val recycler = helper.getView<RecyclerView>(R.id.recyclerView)
        // The options are copied into a mutable list for getAdapter, and a null multChoiceList
        // yields an empty nested list; the lambda's helper and item shadow convert's own
        // parameters.
        recycler.adapter = getAdapter((R.layout.item_oa_multiple_choice_item), { helper, item ->
            run {
                helper.setText(R.id.tvTitle, "·$item")
            }
        }, item.multChoiceList?.toMutableList() ?: arrayListOf())
    }
}
