/*
 * Shows the item's banner_list as a swiping carousel inside one list row and reports taps to the
 * caller-supplied bannerCallBack. Each convert builds a new HomeBannerAdapter over the list, then
 * attaches a rectangle indicator with radius 0 and a click listener. HomeBannerAdapter inflates
 * item_home_news_banner for each page. It fills the page's image, title and topic marker from
 * BannerOne fields.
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

class HomeCardBannerProvider(private val bannerCallBack: (BannerOne) -> Unit) :
    BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.Banner.value
    override val layoutId: Int
        get() = R.layout.item_card_pic_banner

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // A null banner_list returns without touching the banner view.
        val list = item.banner_list ?: return
        helper.getView<Banner<BannerOne, HomeBannerAdapter>>(R.id.banner).apply {
            setAdapter(HomeBannerAdapter(list))
            setIndicator(RectangleIndicator(this@HomeCardBannerProvider.context))
            setIndicatorRadius(0)
            // The listener drops the page position and forwards only the tapped BannerOne.
            setOnBannerListener { data, _ -> bannerCallBack(data) }
        }
    }

    /**
     * defaultImg is passed as both drawable arguments of load for every page, and a caller may
     * override it.
     */
    class HomeBannerAdapter(
        mList: List<BannerOne>,
        private val defaultImg: Int = R.drawable.ic_loading_big_16_9
    ) :
        BannerAdapter<BannerOne, NewsBannerHolder>(mList) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): NewsBannerHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_news_banner, parent, false)
            return NewsBannerHolder(view)
        }

        override fun onBindView(
            holder: NewsBannerHolder,
            data: BannerOne,
            position: Int,
            size: Int
        ) {
            holder.imageView.load(data.b_imgs, defaultImg, defaultImg, centerCrop = false)
            holder.titleText.text = data.b_name
            // The topic marker shows only for b_type 4. Every other type hides it, so reused pages
            // do not keep a stale marker.
            holder.topicImage.visibility = if (data.b_type == 4) View.VISIBLE else View.GONE
        }
    }

}
