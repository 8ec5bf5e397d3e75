/*
 * Banner carousel adapter. It inflates item_news_banner into a CommunityBannerHolder for each page
 * and binds the banner model's cover image and title onto it.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_main.R
import com.youth.banner.adapter.BannerAdapter

class CommunityBannerAdapter(val mList: List<CommunityBaseBannerModel>) :
    BannerAdapter<CommunityBaseBannerModel, CommunityBannerHolder>(mList) {
    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommunityBannerHolder {
        return CommunityBannerHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_news_banner,
                parent,
                false
            )
        )
    }

    /**
     * data may be null, which passes a null image URL to GlideUtils and sets a null title.
     */
    override fun onBindView(
        holder: CommunityBannerHolder,
        data: CommunityBaseBannerModel?,
        position: Int,
        size: Int
    ) {
        val context = holder.itemView.context
        // radius 0 gives the cover image square corners.
        GlideUtils.setDefaultImages(context, holder.imageView, data?.covImg, radius = 0)
        // The topic icon is always hidden in this banner.
        holder.topicImage.setVisibility(View.GONE)

        holder.titleText.text = data?.title
    }


}
