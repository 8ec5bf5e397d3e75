/*
 * Feeds BannerOne items into a youth banner, inflating item_news_banner for each page and keeping
 * its views in NewsBannerHolder. Each page loads b_imgs with defaultImg as its placeholder and
 * shows b_name as the title.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.BannerOne
import com.youth.banner.adapter.BannerAdapter

class NewsBannerAdapter(
    mList: List<BannerOne>,
    private val defaultImg : Int = R.drawable.ic_loading_big_16_9
) : BannerAdapter<BannerOne, NewsBannerHolder>(mList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NewsBannerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_banner, parent, false)
        return NewsBannerHolder(view)
    }

    override fun onBindView(holder: NewsBannerHolder, data: BannerOne, position: Int, size: Int) {
        holder.imageView.load(data.b_imgs, defaultImg, defaultImg, false, false)
        holder.titleText.text = data.b_name
        // The topic icon shows only when b_type is 4, and every other value hides it and frees its
        // space.
        holder.topicImage.visibility = if (data.b_type == 4) View.VISIBLE else View.GONE
    }
}
