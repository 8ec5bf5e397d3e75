/*
 * Binds the quick-news home card: a cover image plus a vertical banner of quick-news entries. Each
 * entry click is forwarded to the optional callback as a CLICK_QUICK_NEWS event that carries the
 * entry's link name and URL.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.adapter.QuickNewsBannerAdapter
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.QuickNewsModel
import com.youth.banner.Banner

class HomeCardQuickNewsProvider(
    private val onClickListener: ((OnMultiItemClick) -> Unit)? = null,
) : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.HOME_QUICK_NEWS.value
    override val layoutId: Int
        get() = R.layout.item_card_home_quick_news

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // tryGet is used for the first cover so that a missing or empty list falls back to
        // loading_1_1.
        helper.getView<ImageView>(R.id.ivCover).load(item.n_cover_url.tryGet(0), R.drawable.loading_1_1, R.drawable.loading_1_1)
        helper.getView<Banner<QuickNewsModel, QuickNewsBannerAdapter>>(R.id.banner).run {
            // A new adapter is built on every bind, and a null quickNewsData gives an empty
            // banner.
            this.setAdapter(QuickNewsBannerAdapter(item.quickNewsData ?: listOf()))
            this.setOrientation(Banner.VERTICAL)
            // User input is turned off, so the entries cannot be swiped by hand.
            this.setUserInputEnabled(false)
            // With no callback, the click is dropped.
            setOnBannerListener { data, _ ->
                onClickListener?.invoke(OnMultiItemClick(
                    type = CLICK_QUICK_NEWS,
                    title = data.linkName,
                    linkUrl = data.linkUrl,
                ))
            }
        }
    }
}
