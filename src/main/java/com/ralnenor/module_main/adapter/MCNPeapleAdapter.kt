/*
 * Binds each RedPeopleList entry to a row showing its name and cellphone. A tap on the modify view
 * reports the row's position, and the caller owns the list and decides what a change does.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemMcnPeapleBinding
import com.ralnenor.module_main.model.RedPeopleList
import me.drarebex.utils.ktx.onDebouncedClick

class MCNPeapleAdapter(
    private val context: Context,
    private val list: List<RedPeopleList>,
    private val onItemChangeClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<CommonVH<ItemMcnPeapleBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = CommonVH<ItemMcnPeapleBinding>(
        LayoutInflater.from(context).inflate(R.layout.item_mcn_peaple, parent, false)
    )

    override fun onBindViewHolder(holder: CommonVH<ItemMcnPeapleBinding>, position: Int) {
        holder.binding?.run {
            // A null name or cellphone becomes an empty string, so a reused row never keeps text
            // from an earlier entry.
            tvName.text = list[position].name ?: ""
            tvPhone.text = list[position].cellphone ?: ""
            tvModify.onDebouncedClick {
                // Reports the position captured at bind time.
                onItemChangeClick.invoke(position)
            }
        }
    }

    override fun getItemCount(): Int =
        list.size
}
