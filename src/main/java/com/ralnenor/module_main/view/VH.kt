/*
 * View holder that binds its item view once, at construction, to the grid-image data binding.
 */
package com.ralnenor.module_main.view

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.databinding.ItemGridImageBinding

class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemGridImageBinding?

    init {
        binding = DataBindingUtil.bind(itemView)
    }
}
