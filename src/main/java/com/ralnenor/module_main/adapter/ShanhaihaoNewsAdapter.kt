/*
 * Drives the account news feed with load-more support. It registers one provider per cover layout
 * and picks each row's provider from the item's cover-show type.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_BIG_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_ONE_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_THREE_IMAGE
import com.ralnenor.module_main.model.HomeNewsType

/**
Description : 山海号新闻列表适配器
 */
class ShanhaihaoNewsAdapter : BaseProviderMultiAdapter<HomeNewsBean>(), LoadMoreModule {

    init {
        // tvAttention is a child-click target, so follow taps in any provider's header reach the
        // adapter's child click listener.
        addChildClickViewIds(R.id.tvAttention)
        addItemProvider(ShanhaihaoNoImageProvider())
        addItemProvider(ShanhaihaoOneImageProvider())
        addItemProvider(ShanhaihaoThreeImageProvider())
        addItemProvider(ShanhaihaoBigImageProvider())
    }

    override fun getItemType(data: List<HomeNewsBean>, position: Int): Int {
        // Unknown or missing cover types fall back to the no-image layout, so every row has a
        // registered provider.
        return when (data[position].n_cover_show_type) {
            COVER_SHOW_TYPE_ONE_IMAGE -> HomeNewsType.OneImage.value
            COVER_SHOW_TYPE_THREE_IMAGE -> HomeNewsType.ThreeImage.value
            COVER_SHOW_TYPE_BIG_IMAGE -> HomeNewsType.BigImage.value
            else -> HomeNewsType.NoImage.value
        }
    }

}
