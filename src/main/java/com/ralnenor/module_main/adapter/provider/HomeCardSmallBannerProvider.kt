/*
 * Binds the small image banner card and holds the adapter that draws its pages. convert gives
 * item.banner_list to a new HomeSmallBannerAdapter, sets a square-cornered rectangle indicator and
 * sends page clicks to bannerCallBack. Each page inflates item_home_news_small_banner into a
 * NewsBannerHolder and shows an image, a name and an optional topic marker.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NewsBannerHolder
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator

/**
 * 首页推送小图类型
 */
internal class HomeCardSmallBannerProvider(private val bannerCallBack: (BannerOne) -> Unit) : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int
        get() = HomeNewsType.SmallBanner.value
    override val layoutId: Int
        get() = R.layout.item_card_pic_banner

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val bannerList = item.banner_list
        // With a null banner_list nothing is rebound, so a recycled view keeps the banner of the
        // item it showed before.
        if (bannerList != null) {
            val banner = helper.getView<Banner<BannerOne, HomeSmallBannerAdapter>>(R.id.banner)
            banner.setAdapter(HomeSmallBannerAdapter(bannerList))
            banner.setIndicator(RectangleIndicator(context))
            // A radius of 0 gives the indicator square corners.
            banner.setIndicatorRadius(0)
            banner.setOnBannerListener { data, _ -> bannerCallBack(data) }
        }
    }

    // 首页小图banner数据适配器
    class HomeSmallBannerAdapter(mList: List<BannerOne>,
                                 private val defaultImg:Int = R.drawable.ic_loading_21_9,
    ) : BannerAdapter<BannerOne, NewsBannerHolder>(mList) {
        /**
         * Inflating with attachToRoot set to false leaves adding the page view to the banner
         * itself.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): NewsBannerHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_news_small_banner, parent, false)
            return NewsBannerHolder(view)
        }

        override fun onBindView(holder: NewsBannerHolder, data: BannerOne, position: Int, size: Int) {
            // defaultImg, which is ic_loading_21_9 unless the caller passes another, fills both
            // image fallbacks.
            holder.imageView.load(data.b_imgs, defaultImg, defaultImg, false, false)
            holder.titleText.text = data.b_name
            // The topic marker shows only when b_type is 4, and it is reset on every bind so
            // recycled pages do not keep it.
            holder.topicImage.visibility = if (data.b_type == 4) View.VISIBLE else View.GONE
        }
    }
}
