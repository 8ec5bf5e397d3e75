/*
 * Shows service-hall sections as a vertical list, each with a title and a nested four-column grid
 * of its child entries. onBindViewHolder sets the section title and passes the section's children
 * to renderChildRecyclerView. That method configures the grid, fills each cell with a mark badge,
 * name and icon, and wires cell clicks. A cell click first calls jumpTo(context) on the tapped
 * entry and then the optional callback, which the outer adapter forwards to its own
 * itemClickCallback. renderChildRecyclerView is public and returns the grid adapter, so callers
 * can also build a single grid with it.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemOneStepServiceBinding
import com.ralnenor.module_main.model.OneStepServiceHallModel

class DDOneStepServiceHallAdapter(
    private val context: Context,
    val data: ArrayList<OneStepServiceHallModel>,
    private val itemClickCallback: ((OneStepServiceHallModel) -> Unit)? = null
) : RecyclerView.Adapter<DDOneStepServiceHallAdapter.VH>() {

    fun renderChildRecyclerView(
        rv: RecyclerView,
        list: ArrayList<OneStepServiceHallModel>?,
        clickCallback: ((OneStepServiceHallModel) -> Unit)? = null
    ): Adapter<OneStepServiceHallModel> {
        // A null child list gives an empty grid. The same list instance is used as adapter data
        // and for click lookups, so click positions match the cells.
        val finalList = list ?: arrayListOf()
        rv.layoutManager = GridLayoutManager(context, 4)
        // The spacing decoration is added only when the grid has none, so rebinding a recycled row
        // does not stack spacing.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    16.getDp(),
                    10.getDp(),
                    false
                )
            )
        }
        val dataAdapter =
            getAdapter<OneStepServiceHallModel>(
                R.layout.dd_item_one_step_service_sub_item,
                { helper, item ->

                    val tvIndex = helper.getView<TextView>(R.id.itemIndex)
                    // An empty or null mark hides the badge. A mark longer than one character uses
                    // the wider background: "12" gets ic_service_hall_item_index, while "5" gets
                    // the short variant.
                    if (item.mark.isNullOrEmpty()) {
                        tvIndex.visibility = View.GONE
                    } else {
                        tvIndex.visibility = View.VISIBLE
                        tvIndex.text = item.mark
                        if (item.mark.orEmpty().length > 1) {
                            tvIndex.setBackgroundResource(R.drawable.ic_service_hall_item_index)
                        } else {
                            tvIndex.setBackgroundResource(R.drawable.ic_service_hall_item_index_short)
                        }
                    }

                    helper.setText(R.id.itemName, item.name)

                    val ivIcon = helper.getView<ImageView>(R.id.itemIcon)
                    // A null or empty icon URL falls back to the loading drawable, so the non-null
                    // assertion is reached only with a non-empty URL.
                    ivIcon.loadDefault(if (item.iconUrl.isNullOrEmpty()) R.drawable.loading else item.iconUrl!!)
                }, finalList
            )

        dataAdapter.setOnItemClickListener { _, _, position ->
            finalList[position].run {
                this.jumpTo(context)
                clickCallback?.invoke(this)
            }
        }
        rv.adapter = dataAdapter
        return dataAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflate =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_one_step_service, parent, false)
        return VH(inflate)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val binding = holder.binding ?: return
        val item = data[position]
        binding.sortTitle.setVisibility(View.VISIBLE)
        binding.sortTitle.text = item.name
        val rvItem = binding.rvItem
        // A new grid adapter is created on each bind. When itemClickCallback is null, cell clicks
        // only call jumpTo.
        renderChildRecyclerView(
            rvItem,
            item.children
        ) { itemClickCallback?.invoke(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, and onBindViewHolder skips the row when it is null.
         */
        val binding = DataBindingUtil.bind<ItemOneStepServiceBinding>(itemView)
    }
}
