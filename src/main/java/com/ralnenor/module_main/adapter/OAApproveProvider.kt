/*
 * Binds a whole approval block by placing its stream entries into a nested RecyclerView driven by
 * OAApproveAdapter.
 */
package com.ralnenor.module_main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType

class OAApproveProvider : BaseItemProvider<OADisplayStyleModel>() {

    override val itemViewType: Int
        get() = OADisplayStyleType.APPROVE.value
    override val layoutId: Int
        get() = R.layout.item_oa_approve

    override fun convert(helper: BaseViewHolder, item: OADisplayStyleModel) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A null stream gives an empty inner list.
        val list = item.stream?.toMutableList() ?: mutableListOf()
        // A new adapter is created on every bind, so a recycled holder keeps no rows from an
        // earlier item.
        val adapter = OAApproveAdapter()
        adapter.setList(list)
        recyclerView.adapter = adapter
    }

}
