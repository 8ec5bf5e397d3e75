/*
 * Binds a flat list of level entries into selectable rows and reports taps through onItemClick
 * with the row position. Entries of type "leader" show their position, add the name only when
 * is_show is 0, and carry a leader icon. Other entries show only the name, with no left icon. A
 * right arrow appears only when the entry has non-empty children. The divider shows only on a
 * non-leader row that directly follows a leader row.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.setDrawable
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLeaderLevelBinding
import com.ralnenor.module_main.model.LeaderLevelModel

import me.drarebex.utils.ktx.onDebouncedClick

class LeaderLevelAdapter(private val context: Context,val list: List<LeaderLevelModel>,private val onItemClick: (position:Int) -> Unit) : RecyclerView.Adapter<CommonVH<ItemLeaderLevelBinding>>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemLeaderLevelBinding> {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_leader_level, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemLeaderLevelBinding>, position: Int) {
        val binding = holder.binding ?:return
        if(list[position].type == "leader"){
            val builder = StringBuilder()
            builder.append(list[position].position?:"").append(' ')
            if(list[position].is_show == 0){
                builder.append(list[position].name?:"")
            }
            binding.tvContent.text = builder.toString()
            binding.tvContent.setDrawable(R.drawable.ic_leader_select_leader,if(list[position].children == null || list[position].children!!.isEmpty()){null}else{R.drawable.item_right_arrow})
            binding.viewLine.gone()
        }else{
            binding.tvContent.text = list[position].name?:""
            binding.tvContent.setDrawable(null,if(list[position].children == null || list[position].children!!.isEmpty()){null}else{R.drawable.item_right_arrow})
            // Position 0 always hides the divider because of the bounds check; a row at position 3
            // shows it only when entry 2 is a leader.
            if((position -1) < 0 || (position -1) >= list.size || list[position-1].type != "leader"){
                binding.viewLine.gone()
            }else{
                binding.viewLine.visible()
            }
        }
        // The highlight is taken from isSelect on every bind, not from tap handling, so it changes
        // only when the model changes and the row is rebound.
        binding.tvContent.isSelected = list[position].isSelect
        binding.tvContent.onDebouncedClick {
            onItemClick(position)
        }
    }

    override fun getItemCount() = list.size
}
