/*
 * Shows the RedPeopleList passed in as rows with a name and a status icon, inflating
 * item_mcn_checking into a CommonVH whose binding fills each row.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemMcnCheckingBinding
import com.ralnenor.module_main.model.RedPeopleList

class McnCheckingAdapter(
    private val context: Context,
    private val list: List<RedPeopleList>
) :
    RecyclerView.Adapter<CommonVH<ItemMcnCheckingBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemMcnCheckingBinding> {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_mcn_checking,
            parent, false
        )
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemMcnCheckingBinding>, position: Int) {
        // A holder without a binding is left as inflated instead of failing the bind.
        val binding = holder.binding ?: return
        // A null name becomes an empty string so recycled rows don't keep an earlier name.
        binding.tvName.text = list[position].name ?: ""
        // Status 1 picks the success icon and 2 the fail icon, and any other value falls to the
        // waiting icon.
        binding.ivStatus.setImageResource(
            when (list[position].status) {
                1 -> R.drawable.ic_mcn_success
                2 -> R.drawable.ic_mcn_fail
                else -> R.drawable.ic_mcn_waiting
            }
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
