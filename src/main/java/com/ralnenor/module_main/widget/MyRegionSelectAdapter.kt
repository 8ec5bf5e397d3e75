/*
 * Lists RegionModel items as rows and keeps a single selection among items that have no children,
 * while items with children act as links to a deeper level. A click on a row either toggles the
 * selection, reporting the chosen model or null through onRegionSelect and redrawing all rows, or
 * passes the model to toNextLevel without changing the selection.
 */
package com.ralnenor.module_main.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemRegionSelectBinding
import com.ralnenor.module_main.model.RegionModel
import me.drarebex.utils.ktx.onDebouncedClick

class MyRegionSelectAdapter(private val dataList: List<RegionModel>, ) : RecyclerView.Adapter<MyRegionSelectAdapter.VH>() {


    /**
     * Adapter position of the selected childless item, or -1 when none is selected.
     */
    private var selectPosition = -1
    var toNextLevel: (RegionModel) -> Unit ={}
    var onRegionSelect: (RegionModel?) -> Unit ={}


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_region_select,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val model = dataList[position]
        holder.binding.tvRegion.text = model.re_name
        // The enter arrow marks rows that have children.
        if (model.children.isEmpty()) {
            holder.binding.ivEnter.gone()
        } else {
            holder.binding.ivEnter.visible()
        }
        val context = holder.binding.root.context
        // A row is highlighted and ticked only when it is the selected one and has no children.
        if (selectPosition == position && model.children.isEmpty()) {
            holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.color_f5f5f5))
            holder.binding.ivSelect.visible()
        } else {
            holder.binding.root.setBackgroundColor(context.resources.getColor(R.color.white))
            holder.binding.ivSelect.gone()
        }


        // position is captured at bind time; notifyDataSetChanged rebinds every row, so each
        // listener gets its row's current position after a selection change.
        holder.binding.root.onDebouncedClick {
            if (model.children.isEmpty()) {
                // Tapping the selected row again clears the selection and reports null.
                if (selectPosition == position) {
                    selectPosition = -1
                    onRegionSelect(null)
                    notifyDataSetChanged()
                } else {
                    selectPosition = position
                    onRegionSelect(model)
                    notifyDataSetChanged()
                }
            } else {
                toNextLevel(model)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    class VH(val binding: ItemRegionSelectBinding) : RecyclerView.ViewHolder(binding.root)

}
