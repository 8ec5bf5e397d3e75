/*
 * Binds the carousel row. When the item carries banner_list, the Banner view gets a new
 * NewsBannerAdapter over that list, an indicator drawn with the selected and unselected icons, and
 * a listener that passes the tapped BannerOne to bannerCallBack. A null banner_list skips all of
 * this, so a recycled view keeps its previous banner.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NewsBannerAdapter
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.youth.banner.Banner
import com.youth.banner.indicator.DrawableIndicator

/*
 * 首页新闻轮播
 */
class HomeNewsBannerProvider(val bannerCallBack:((BannerOne)-> Unit)) :
    BaseItemProvider<HomeNewsBean>() {
    override val layoutId: Int get() = R.layout.item_news_pic_banner
    override val itemViewType: Int get() = HomeNewsType.Banner.value
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        item.banner_list?.let { list ->
            helper.getView<Banner<BannerOne, NewsBannerAdapter>>(R.id.banner).apply {
                // A new adapter is set on every bind and replaces the one left from the view's
                // last item.
                setAdapter(NewsBannerAdapter(list))
                setIndicator(
                    DrawableIndicator(
                        context,
                        R.drawable.banner_unselect_indicator_icon,
                        R.drawable.banner_select_indicator_icon
                    )
                )
                setOnBannerListener { data: BannerOne, _ ->
                    bannerCallBack(data)
                }
            }
        }
    }
}
