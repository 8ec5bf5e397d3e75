/*
 * Supplies the slides of a banner view that scrolls through quick-news links, one inflated item
 * view per entry. The banner library calls onCreateHolder to build each holder and onBindView to
 * fill it from the matching QuickNewsModel.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemQuickNewsBinding
import com.ralnenor.module_main.model.QuickNewsModel
import com.youth.banner.adapter.BannerAdapter

class QuickNewsBannerAdapter(list: List<QuickNewsModel>) :
    BannerAdapter<QuickNewsModel, CommonVH<ItemQuickNewsBinding>>(list) {

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): CommonVH<ItemQuickNewsBinding> {
        // Inflating with attachToRoot false lets the banner attach the view itself; parent may be
        // null, so its context is read through a safe call.
        val view =
            LayoutInflater.from(parent?.context).inflate(R.layout.item_quick_news, parent, false)
        return CommonVH(view)
    }

    override fun onBindView(
        holder: CommonVH<ItemQuickNewsBinding>?,
        data: QuickNewsModel?,
        position: Int,
        size: Int
    ) {
        holder?.binding?.apply {
            // A missing model or linkName writes an empty string, so a reused slide never keeps
            // the previous title.
            tvTitle.text = data?.linkName ?: ""
        }
    }


}
