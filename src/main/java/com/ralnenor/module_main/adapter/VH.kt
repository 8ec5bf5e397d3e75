/*
 * View holder that binds its item view to ItemSelectInterestBinding once, when the holder is
 * built. The binding is nullable, so users must check it before use.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.databinding.ItemSelectInterestBinding

class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = DataBindingUtil.bind<ItemSelectInterestBinding>(itemView)

}
