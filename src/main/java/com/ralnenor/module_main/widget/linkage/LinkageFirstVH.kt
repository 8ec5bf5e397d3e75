/*
 * Holds one first-column row view with its data binding, which is obtained once per holder from
 * the inflated item layout.
 */
package com.ralnenor.module_main.widget.linkage

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.databinding.ItemLinkageFirstBinding

/**
 *  desc   : 联动选择器第一栏的 ViewHolder
 */
class LinkageFirstVH(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val binding  = DataBindingUtil.bind<ItemLinkageFirstBinding>(itemView)
}
