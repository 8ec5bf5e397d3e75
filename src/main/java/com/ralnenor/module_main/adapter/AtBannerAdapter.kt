/*
 * Banner adapter that shows an image with a title on each page. Every page reuses the image-only
 * news banner holder and layout.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtBannerModel
import com.youth.banner.adapter.BannerAdapter

class AtBannerAdapter(
    val mList: List<AtBannerModel>,
    private val defaultImg: Int = R.drawable.ic_loading_21_9
) : BannerAdapter<AtBannerModel, NewsOnlyImgBannerHolder>(mList) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NewsOnlyImgBannerHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_only_img_banner, parent, false)
        return NewsOnlyImgBannerHolder(inflate)
    }

    override fun onBindView(
        holder: NewsOnlyImgBannerHolder,
        data: AtBannerModel,
        position: Int,
        size: Int
    ) {
        // defaultImg is passed as both the second and third load arguments. By default it is the
        // 21:9 loading drawable.
        holder.imageView.load(data.picUrl, defaultImg, defaultImg, isCircle = false)
        // The title background and title are made visible on every bind, so this banner always
        // shows its title overlay.
        holder.titleBg.visible()
        holder.tvTitle.visible()
        holder.tvTitle.text = data.title
    }
}
