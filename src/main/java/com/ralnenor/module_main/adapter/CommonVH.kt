/*
 * Generic view holder that data-binds its item view once; binding is nullable, so adapters return
 * early without it.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class CommonVH<T : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = DataBindingUtil.bind<T>(itemView)
}
