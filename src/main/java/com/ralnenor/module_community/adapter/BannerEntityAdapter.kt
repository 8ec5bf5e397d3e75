/*
 * Feeds BannerEntity items into a banner carousel, with each page showing the cover image and,
 * optionally, the title. It also routes a tapped banner to a screen chosen by its type. The
 * adapter never calls jumpItem itself; the caller passes the hosting activity and the tapped
 * entity.
 */
package com.ralnenor.module_community.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.model.CommunityBannerType
import com.ralnenor.module_community.net.entiy.BannerEntity
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startWebActivity
import com.youth.banner.adapter.BannerAdapter

class BannerEntityAdapter(list: List<BannerEntity>, private val isHideTitle: Boolean) :
    BannerAdapter<BannerEntity, CommunityBannerHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CommunityBannerHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news_banner, parent, false)
        return CommunityBannerHolder(root)
    }

    override fun onBindView(
        holder: CommunityBannerHolder,
        data: BannerEntity,
        position: Int,
        size: Int
    ) {
        GlideUtils.setDefaultImages(
            holder.itemView.context,
            holder.imageView,
            data.coverUrl,
            radius = 0
        )
        // isHideTitle applies to every page, and the topic badge is hidden on all of them.
        holder.titleText.visibility = if (isHideTitle) View.GONE else View.VISIBLE
        holder.titleText.text = data.title
        holder.topicImage.visibility = View.GONE
    }

    fun jumpItem(
        activity: Activity,
        it: BannerEntity,
        fragmentId: Int = -1,
    ) {
        // Types other than the four compared below open nothing.
        val type = it.type

        if (type == CommunityBannerType.ARTICLE.value) {//文章
            activity.startWebActivity(
                "", if (!it.url.startsWith("http")) {
                    "http://${it.url}"
                } else {
                    it.url
                }
            )
        } else if (type == CommunityBannerType.URL.value) {//链接
            // Same scheme rule as for articles, but the banner title is shown and canFull is
            // passed as true.
            activity.startWebActivity(
                it.title, if (!it.url.startsWith("http")) {
                    "http://${it.url}"
                } else {
                    it.url
                }, canFull = true
            )
        } else if (type == CommunityBannerType.CIRCLE.value) {//圈子
            // For circle and post banners, url holds the value handed to the detail screen rather
            // than a web address.
            activity.startCommunityDetailActivity(it.url)
        } else if (type == CommunityBannerType.POST.value) {//帖子
            // Started with POST_REQ so the calling activity can handle the result; fragmentId
            // stays -1 unless the caller passes one.
            activity.startPostDetailActivity(it.url, id = fragmentId, requestCode = CommunityPostDetailActivity.POST_REQ)
        }
    }
}
