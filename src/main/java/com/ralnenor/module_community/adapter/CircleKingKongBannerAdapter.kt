/*
 * Shows pages of circle shortcuts in a banner carousel. Each page is a list of circles laid out as
 * a five-column grid of avatars and names. A debounced tap hands the circle to onClickListener.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.databinding.HomeKingkongTagBinding
import com.youth.banner.adapter.BannerAdapter
import me.drarebex.utils.ktx.onDebouncedClick

class CircleKingKongBannerAdapter(
    val data: List<List<CommunityCircleDetailModel>>,
    private val onClickListener: (CommunityCircleDetailModel) -> Unit,
) :
    BannerAdapter<List<CommunityCircleDetailModel>, CommonVH<HomeKingkongTagBinding>>(data) {
    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<HomeKingkongTagBinding> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.home_kingkong_tag, parent, false)
        return CommonVH(view)
    }

    override fun onBindView(
        holder: CommonVH<HomeKingkongTagBinding>,
        item: List<CommunityCircleDetailModel>,
        position: Int,
        size: Int
    ) {
        // A holder without a binding is skipped and keeps its old content.
        val binding = holder.binding ?: return
        // The grid manager and inner adapter are rebuilt on every bind, so a reused page shows
        // only the current list.
        val manager = GridLayoutManager(binding.rv.context, 5)
        val adapter = getAdapter(
            R.layout.item_community_kingkong_tag_list,
            convert = { helper, item ->
                val iv = helper.getView<ImageView>(R.id.ivIcon)
                iv.load(item.avatarUrl, placeholder = R.drawable.loading_1_1)
                helper.setText(R.id.tvName, item.name)
                helper.itemView.onDebouncedClick { onClickListener(item) }
            }, item
        )
        binding.rv.layoutManager = manager
        binding.rv.adapter = adapter
    }
}
