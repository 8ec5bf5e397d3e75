/*
 * Shows shortcut entries as a vertically stacked list of grid pages, where each outer item is one
 * group of HomeKingKongModel entries. onCreateViewHolder inflates a page that contains a
 * RecyclerView. onBindViewHolder builds a new inner grid adapter for that page's group through
 * getAdapter. A tap on any inner cell goes to onClickListener as an OnMultiItemClick tagged
 * CLICK_KING_KONG.
 */
package com.ralnenor.module_community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.adapter.provider.CLICK_KING_KONG
import com.ralnenor.module_main.databinding.HomeKingkongTagBinding
import com.ralnenor.module_main.model.HomeKingKongModel
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * Each element of data fills one page. spanCount sets how many columns each page's grid has.
 */
class HomeKingKongAdapter(
    var context: Context,
    private val onClickListener: (OnMultiItemClick) -> Unit,
    val data: List<List<HomeKingKongModel>>,
    val spanCount: Int = 4
) :
    RecyclerView.Adapter<CommonVH<HomeKingkongTagBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<HomeKingkongTagBinding> {
        return CommonVH<HomeKingkongTagBinding>(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_kingkong_tag, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CommonVH<HomeKingkongTagBinding>, position: Int) {
        // If the holder has no binding, the page is left unbound.
        val binding = holder.binding ?: return
        val model = data.get(position)
        // Inside the bind lambda, model is the tapped cell's HomeKingKongModel, not this page's
        // group. The click hands that single entry to the listener.
        val adapter = getAdapter(
            R.layout.item_home_kingkong_tag_list,
            { vh, model ->
                vh.getView<ImageView>(R.id.ivIcon).load(model.diamondImg, R.drawable.loading_1_1)
                vh.setText(R.id.tvName, model.diamondName)
                vh.itemView.onDebouncedClick {
                    onClickListener.invoke(OnMultiItemClick(CLICK_KING_KONG, kingkongModel = model))
                }
            },
            model
        )
        // Every bind sets a fresh layout manager and adapter on the page's RecyclerView. A
        // recycled page therefore shows only the group at its new position.
        binding.rv.layoutManager = GridLayoutManager(context, spanCount)
        binding.rv.adapter = adapter
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
