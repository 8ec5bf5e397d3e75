/*
 * Renders a ranked list of LeaderDataModel rows. The dataType passed at construction picks which
 * numeric field fills the data column in every row.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLeaderDataListBinding
import com.ralnenor.module_main.model.LeaderDataModel
import com.ralnenor.module_main.fragment.DATA_TYPE_HANDLE_NUM
import com.ralnenor.module_main.fragment.DATA_TYPE_MESSAGE_NUM

class LeaderDataListAdapter(
    private val list: List<LeaderDataModel>,
    private val dataType: Int
) : RecyclerView.Adapter<CommonVH<ItemLeaderDataListBinding>> () {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemLeaderDataListBinding> {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_leader_data_list, parent, false)
        return CommonVH(inflate)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemLeaderDataListBinding>, position: Int) {
        val binding = holder.binding ?: return
        // Rank is position plus one, and the first three ranks use a different index color from
        // the rest.
        binding.tvIndex.setTextColor(Color.parseColor(if (position < 3) "#EA0E0E" else "#A1ABBF"))
        binding.tvIndex.text = "${position + 1}"
        // Merger name, department and position are joined with no separator, and a null part
        // becomes empty.
        binding.tvName.text = "${list[position].mbs_re_merger_name ?: ""}${list[position].mbs_department_name?: ""}${list[position].mbs_position ?: ""}"
        // DATA_TYPE_HANDLE_NUM shows mbs_show_do and DATA_TYPE_MESSAGE_NUM shows mbs_show_num. Any
        // other dataType falls back to mbs_proportion, and a null value shows as empty text.
        binding.tvData.text = when(dataType) {
            DATA_TYPE_HANDLE_NUM -> {
                "${list[position].mbs_show_do ?: ""}"
            }
            DATA_TYPE_MESSAGE_NUM -> {
                "${list[position].mbs_show_num ?: ""}"
            }
            else -> {
                "${list[position].mbs_proportion ?: ""}"
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
