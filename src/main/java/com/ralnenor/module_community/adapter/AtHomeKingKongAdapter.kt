/*
 * Lays out pages of icon shortcuts. Each entry of data is one row of this outer list, drawn as a
 * nested five-column grid whose cells show an icon and a name. A tap on a cell passes that model
 * to onClickListener.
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
import com.ralnenor.module_main.databinding.HomeKingkongTagBinding
import com.ralnenor.module_main.model.AtRecommendModel
import me.drarebex.utils.ktx.onDebouncedClick

class AtHomeKingKongAdapter(
    var context: Context,
    private val onClickListener: (AtRecommendModel) -> Unit,
    val data: List<List<AtRecommendModel>>
) :
    RecyclerView.Adapter<CommonVH<HomeKingkongTagBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<HomeKingkongTagBinding> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.home_kingkong_tag, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<HomeKingkongTagBinding>, position: Int) {
        // A holder without a binding is left untouched and keeps whatever it showed before.
        val binding = holder.binding ?: return
        val list = data[position]
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous page's items.
        val manager = GridLayoutManager(context, 5)

        val adapter = getAdapter(R.layout.item_home_kingkong_tag_list, convert = { helper, item ->
            val iv = helper.getView<ImageView>(R.id.ivIcon)
            iv.load(item.iconUrl)
            helper.setText(R.id.tvName, item.name)
            helper.itemView.onDebouncedClick { onClickListener(item) }
        }, list)
        binding.rv.layoutManager = manager
        binding.rv.adapter = adapter
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
