/*
 * Binds the shortcut-grid card from up to 32 kingKongList entries. Eight or fewer entries go to a
 * single-page ViewPager2. More entries are split into pages of eight and shown in a non-looping
 * Banner with an indicator. Either way, the other container is hidden, and item clicks from either
 * adapter go to the constructor callback.
 */
package com.ralnenor.module_main.adapter.provider

import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.adapter.HomeKingKongAdapter
import com.ralnenor.module_community.adapter.HomeKingKongBannerAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.widget.HomeKingKongDrawableIndicator
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils

class KingKongCardProvider(private val onClickListener: (item: OnMultiItemClick) -> Unit) : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.KingKongCard.value
    override val layoutId: Int
        get() = R.layout.item_kingkong_card

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val viewPager2 = helper.getView<ViewPager2>(R.id.viewPager)
        val listKingKongs = arrayListOf<HomeKingKongModel>()
        val indicator = helper.getView<HomeKingKongDrawableIndicator>(R.id.indicator)
        val banner = helper.getView<Banner<List<HomeKingKongModel>, HomeKingKongBannerAdapter>>(R.id.banner)
        // Entries past 32 are dropped, which caps the banner at four pages. A null list leaves
        // zero entries.
        item.kingKongList?.take(32)?.let {
            listKingKongs.addAll(it)
        }
        val categoryPages: ArrayList<List<HomeKingKongModel>> = ArrayList()
        // Ceiling division: 19 entries give 2 full pages plus a remainder of 3, so 3 pages.
        var pageNum = listKingKongs.size / 8
        val remaining: Int = listKingKongs.size % 8
        if (remaining > 0) {
            pageNum += 1
        }
        // Exactly 8 entries still take the single-page path.
        if (listKingKongs.size > 8) {
            indicator.visible()
            banner.visible()
            viewPager2.gone()
            for (index in 0 until pageNum) {
                val fromIndex = index * 8
                // Clamps the last page. For 19 entries, index 2 spans 16 until 19.
                val toIndex = if (((index + 1) * 8) > listKingKongs.size) {
                    listKingKongs.size
                } else {
                    (index + 1) * 8
                }
                // The subList pages are views over listKingKongs, which is local to this call and
                // is not changed afterward.
                categoryPages.add(listKingKongs.subList(fromIndex, toIndex))
            }
            banner.setIndicator(indicator, false)
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15f))
            banner.setAdapter(
                HomeKingKongBannerAdapter(
                    categoryPages
                ) {
                    onClickListener.invoke(it)
                }, false
            )
            banner.isAutoLoop(false)
        } else {
            // Visibility is set in both branches because a recycled holder may still be showing
            // the other mode.
            viewPager2.visible()
            banner.gone()
            indicator.gone()
            // One page holds every entry, and it is empty when the list is empty.
            categoryPages.apply {
                addAll(
                    arrayListOf(
                        listKingKongs.subList(
                            0,
                            listKingKongs.size
                        )
                    )
                )
            }
            viewPager2.adapter = HomeKingKongAdapter(context, onClickListener, categoryPages)
        }
    }
}
