/*
 * Holds one inflated second-level row and binds it once, so the adapter reaches the row's views
 * through binding without looking them up again.
 */
package com.ralnenor.module_main.widget.linkage

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.databinding.ItemLinkageSecondBinding

class LinkageSecondVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemLinkageSecondBinding?

    init {
        binding = DataBindingUtil.bind(itemView)
    }
}
