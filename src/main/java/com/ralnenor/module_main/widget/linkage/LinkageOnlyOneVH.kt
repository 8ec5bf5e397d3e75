/*
 * Holds one inflated single-choice row and binds it once, so the adapter reaches the row's views
 * through binding without looking them up again.
 */
package com.ralnenor.module_main.widget.linkage

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.databinding.ItemLinkageOnlyOneBinding

class LinkageOnlyOneVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemLinkageOnlyOneBinding?

    init {
        binding = DataBindingUtil.bind(itemView)
    }
}
