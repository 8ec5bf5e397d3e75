/*
 * Shows service sections, each with a title and a nested two-column grid of its child entries. The
 * activity passed in is used to build each nested grid and is handed to a tapped entry's jumpTo.
 * Every bind rebuilds the nested grid's layout manager, spacing decoration and adapter from that
 * section's children list.
 */
package com.ralnenor.module_main.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemOneStepServiceBinding
import com.ralnenor.module_main.model.OneStepServiceHallModel
import me.drarebex.utils.ktx.onDebouncedClick

class OneStepServiceHallAdapter(
    val context: Activity,
    private val data: List<OneStepServiceHallModel>
) :
    RecyclerView.Adapter<OneStepServiceHallAdapter.VH>() {

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable binding: onBindViewHolder leaves the row unbound when it is null.
         */
        val binding: ItemOneStepServiceBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_one_step_service, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val binding = holder.binding ?: return
        val data = data[position]
        binding.sortTitle.text = data.name
        // Two columns, which matches the span count given to the spacing decoration below.
        binding.rvItem.layoutManager = GridLayoutManager(context, 2)
        // Recycled holders already carry the decoration added on an earlier bind. Removing index 0
        // first keeps the spacing from stacking, which relies on this method adding exactly one
        // decoration per bind.
        if (binding.rvItem.itemDecorationCount > 0) {
            binding.rvItem.removeItemDecorationAt(0)
        }
        binding.rvItem.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                8.getDp(),
                true
            )
        )
        // Builds a fresh child adapter for this section. A null children list becomes an empty
        // grid instead of failing.
        binding.rvItem.adapter =
            getAdapter(R.layout.item_one_step_service_sub_item, { baseViewHolder: BaseViewHolder, item: OneStepServiceHallModel ->
                baseViewHolder.setText(R.id.itemName, item.name)
                baseViewHolder.setText(R.id.itemDes, item.descript)
                // Hides the description view when descript is null or empty, so entries without
                // one show only the name.
                baseViewHolder.setGone(
                    R.id.itemDes,
                    TextUtils.isEmpty(item.descript)
                )
                // Falls back to the local loading drawable when iconUrl is null or empty.
                baseViewHolder.getView<ImageView>(R.id.itemIcon).loadDefault(
                    if (TextUtils.isEmpty(item.iconUrl)) R.drawable.loading else item.iconUrl
                )
                // The debounced click passes the adapter's activity to the entry so it can open
                // its target.
                baseViewHolder.itemView.onDebouncedClick {
                    item.jumpTo(context)
                }
            }, data.children ?: ArrayList())
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
