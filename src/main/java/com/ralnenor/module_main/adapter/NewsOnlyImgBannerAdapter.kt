/*
 * Shows a banner of image-only slides. The banner library calls onCreateHolder to inflate each
 * item view and wrap it in NewsOnlyImgBannerHolder, then calls onBindView to load each BannerOne's
 * image into that holder.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.BannerOne
import com.youth.banner.adapter.BannerAdapter

class NewsOnlyImgBannerAdapter(
    val mList: List<BannerOne>,
    private val defaultImg: Int = R.drawable.ic_loading_21_5
) : BannerAdapter<BannerOne, NewsOnlyImgBannerHolder>(mList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NewsOnlyImgBannerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_only_img_banner, parent, false)
        return NewsOnlyImgBannerHolder(view);
    }


    override fun onBindView(
        holder: NewsOnlyImgBannerHolder,
        data: BannerOne,
        position: Int,
        size: Int
    ) {
        // defaultImg is both the placeholder and the error image, so a slide whose b_imgs is
        // missing or fails to load still shows the loading drawable.
        holder.imageView.load(data.b_imgs, defaultImg, defaultImg, false, false)
    }

}
