/*
 * Shows ranked hot lists: each outer row is a titled category whose entries go into a nested
 * vertical list set up during binding. The inner adapter is an anonymous class created on each
 * bind. It closes over that row's entries and marks the first three with rank images and the rest
 * with a numeric rank. Taps on an inner entry are debounced and forwarded to the constructor
 * callback with the entry's id, type, first channel and refer source id.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemHotListBinding
import com.ralnenor.module_main.databinding.ItemHotListTitleBinding
import com.ralnenor.module_main.model.HotListModel
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick

class HotListAdapter(
    private val list: List<HotListModel>,
    private val onItemClick: (String, Int, Int, String) -> Unit
) :
    RecyclerView.Adapter<CommonVH<ItemHotListBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemHotListBinding> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_hot_list, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemHotListBinding>, position: Int) {
        val binding = holder.binding ?: return
        val itemData = list[position]
        // Shadows the outer list with this row's entries; a row whose entries are null returns
        // here before its title or inner list is set.
        val list = itemData.list ?: return
        binding.tvTitle.text = itemData.name ?: ""
        // With nested scrolling off, the inner list does not scroll on its own and the outer list
        // handles the gestures.
        binding.rvList.isNestedScrollingEnabled = false
        binding.rvList.layoutManager =
            LinearLayoutManager(binding.rvList.context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.divider()
        // A new adapter object is made on each bind, capturing this row's entries through the
        // shadowed list.
        val adapter = object : RecyclerView.Adapter<CommonVH<ItemHotListTitleBinding>>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): CommonVH<ItemHotListTitleBinding> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_hot_list_title, parent, false)
                return CommonVH(view)
            }

            override fun onBindViewHolder(
                holder: CommonVH<ItemHotListTitleBinding>,
                position: Int
            ) {
                val binding = holder.binding ?: return
                // Indexes 0 to 2 show the image badge and hide the text; from index 3 on, the text
                // badge shows position + 1, so index 4 reads 5. Both views are set in every branch
                // because a recycled holder may come from the other kind of rank.
                when (position) {
                    0 -> {
                        binding.ivIndex.visible()
                        binding.tvIndex.gone()
                        binding.ivIndex.setImageResource(R.drawable.ic_hot_index_1)
                    }
                    1 -> {
                        binding.ivIndex.visible()
                        binding.tvIndex.gone()
                        binding.ivIndex.setImageResource(R.drawable.ic_hot_index_2)
                    }
                    2 -> {
                        binding.ivIndex.visible()
                        binding.tvIndex.gone()
                        binding.ivIndex.setImageResource(R.drawable.ic_hot_index_3)
                    }
                    else -> {
                        binding.tvIndex.visible()
                        binding.ivIndex.gone()
                        binding.tvIndex.text = (position + 1).toString()
                    }
                }
                binding.tvTitle.text = list[position].n_title ?: ""

                // Reads the entry at the position captured when this inner row was bound.
                binding.root.onDebouncedClick {
                    onItemClick(list[position].n_id ?: "", list[position].n_type ?: 0, list[position].n_first_channel, list[position].n_refer_source_id ?: "")
                }
            }


            override fun getItemCount(): Int {
                return list.size
            }

        }
        binding.rvList.adapter = adapter
    }

    /**
     * Counts categories, including any whose entry list is null.
     */
    override fun getItemCount(): Int {
        return list.size
    }


}
