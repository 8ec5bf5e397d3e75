/*
 * Shows top-level community categories, highlighting the selected one with a mask and the name
 * view's selected state.
 */
package com.ralnenor.module_community.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.CommunityParentListModel
import com.ralnenor.module_main.R

class CommunityParentListAdapter :
    BaseQuickAdapter<CommunityParentListModel, BaseViewHolder>(R.layout.item_all_commnunity_parent_list) {

    /**
     * Taps on the container go to the child-click listener.
     */
    init {
        addChildClickViewIds(R.id.cl_container)
    }

    override fun convert(holder: BaseViewHolder, item: CommunityParentListModel) {
        val tvCommunityName = holder.getView<TextView>(R.id.tvCommunityName)
        tvCommunityName.text = item.name
        // Both branches set the mask and the selected flag, so a recycled row never keeps an
        // earlier highlight. The selected flag drives any state-list colours on the name.
        if (item.selected) {
            holder.setVisible(R.id.selectMask, true)
            tvCommunityName.isSelected = true
        } else {
            holder.setVisible(R.id.selectMask, false)
            tvCommunityName.isSelected = false
        }
    }
}
