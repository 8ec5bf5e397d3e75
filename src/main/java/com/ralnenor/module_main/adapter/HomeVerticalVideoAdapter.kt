/*
 * Binds short vertical video cards with load-more support: title, the first cover image or a 9:16
 * placeholder, and the play and like counts formatted by transformNum with fixed suffixes.
 */
package com.ralnenor.module_main.adapter

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.HomeItemVerticalShortVideoBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.transformNum

class HomeVerticalVideoAdapter :
    BaseQuickAdapter<HomeNewsBean, BaseViewHolder>(R.layout.home_item_vertical_short_video),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HomeNewsBean) {
        // The item view is bound again on every convert. If no binding is returned, the row is
        // left as it was.
        val binding =
            DataBindingUtil.bind<HomeItemVerticalShortVideoBinding>(holder.itemView) ?: return
        binding.tvTitle.text = item.n_title
        if (!item.n_cover_url.isNullOrEmpty()) {
            // Only the first URL of n_cover_url is used, with the same 9:16 placeholder for
            // loading and for errors.
            binding.ivCover.loadDefault(
                item.n_cover_url!![0],
                R.drawable.ic_loading_9_16,
                R.drawable.ic_loading_9_16
            )
        }else{
            binding.ivCover.setImageResource(R.drawable.ic_loading_9_16)
        }
        // The counts go through transformNum before the fixed play and like suffixes are appended.
        binding.tvPlayNum.text = "${transformNum(item.watch_num)}次播放"
        binding.tvLike.text = "${transformNum(item.like_num)}赞"
    }
}
