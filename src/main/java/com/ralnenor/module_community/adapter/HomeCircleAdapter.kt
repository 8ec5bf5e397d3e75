/*
 * Drives an outer list in which each position holds a list of HomeCircleModel, shown as its own
 * nested vertical RecyclerView. Each inner row shows a circle's cover, name and description
 * through a getAdapter-built adapter. Tapping a circle sends an OnMultiItemClick carrying
 * CLICK_CIRCLE_ITEM and the circle's uuid to onClickListener, so the host decides what to open.
 */
package com.ralnenor.module_community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.adapter.provider.CLICK_CIRCLE_ITEM
import com.ralnenor.module_main.databinding.HomeKingkongTagBinding
import com.ralnenor.module_main.model.HomeCircleModel

import me.drarebex.utils.ktx.onDebouncedClick

class HomeCircleAdapter(
    val onClickListener: (OnMultiItemClick) -> Unit,
    var context: Context,
    val data: MutableList<List<HomeCircleModel>>
) :
    RecyclerView.Adapter<CommonVH<HomeKingkongTagBinding>>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<HomeKingkongTagBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.home_kingkong_tag, parent, false)
        // The holder exposes a binding, and onBindViewHolder skips the row when that binding is
        // null.
        return CommonVH<HomeKingkongTagBinding>(view)
    }

    override fun onBindViewHolder(
        holder: CommonVH<HomeKingkongTagBinding>,
        position: Int
    ) {
        val binding = holder.binding ?: return
        val json = data[position]
        // A fresh layout manager and adapter are set on every bind, so a recycled row shows only
        // its own group's circles.
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter =
            getAdapter(R.layout.item_home_circle_tag_list, { item: BaseViewHolder, circle: HomeCircleModel ->
                item.getView<ImageView>(R.id.ivCircleAvatar).load(circle.coverUrl)
                item.setText(R.id.tvCicleName, circle.name)
                item.setText(R.id.tvCircleDes, circle.description)

                item.itemView.onDebouncedClick {
                    // A tap on a circle reports event 16 and passes the circle's uuid in the
                    // circleId field. The debounced click ignores rapid repeat taps.
                    onClickListener(OnMultiItemClick(CLICK_CIRCLE_ITEM, circleId = circle.uuid))
                }
            }, json)
    }

    /**
     * Counts groups rather than circles, since each entry of data becomes one nested list.
     */
    override fun getItemCount() = data.size

}
