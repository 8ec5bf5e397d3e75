/*
 * Holds the same grid pages as HomeKingKongAdapter, but as pages of a BannerAdapter carousel. The
 * group list is passed to BannerAdapter's constructor, and the banner calls onCreateHolder and
 * onBindView for each page. onBindView builds an inner grid over that page's entries with
 * getAdapter and reports taps as CLICK_KING_KONG clicks. The column count is fixed at four, and
 * the grid takes its context from the page's own RecyclerView.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.adapter.provider.CLICK_KING_KONG
import com.ralnenor.module_main.databinding.HomeKingkongTagBinding
import com.ralnenor.module_main.model.HomeKingKongModel
import com.youth.banner.adapter.BannerAdapter
import me.drarebex.utils.ktx.onDebouncedClick

class HomeKingKongBannerAdapter(
    val data: List<List<HomeKingKongModel>>,
    private val onClickListener: (OnMultiItemClick) -> Unit,
) : BannerAdapter<List<HomeKingKongModel>, CommonVH<HomeKingkongTagBinding>>(data) {
    override fun onBindView(
        holder: CommonVH<HomeKingkongTagBinding>,
        item: List<HomeKingKongModel>,
        position: Int,
        size: Int
    ) {
        // A page whose holder has no binding stays empty.
        val binding = holder.binding ?: return
        val adapter = getAdapter(
            R.layout.item_home_kingkong_tag_list,
            { vh, model ->
                vh.getView<ImageView>(R.id.ivIcon).load(model.diamondImg, R.drawable.loading_1_1)
                vh.setText(R.id.tvName, model.diamondName)
                vh.itemView.onDebouncedClick {
                    onClickListener.invoke(OnMultiItemClick(CLICK_KING_KONG, kingkongModel = model))
                }
            },
            item
        )
        // The grid is always four columns wide. For example, a group of 10 entries lays out as
        // rows of 4, 4 and 2.
        binding.rv.layoutManager = GridLayoutManager(binding.rv.context, 4)
        binding.rv.adapter = adapter
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<HomeKingkongTagBinding> {
        return CommonVH<HomeKingkongTagBinding>(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_kingkong_tag, parent, false
            )
        )
    }
}
