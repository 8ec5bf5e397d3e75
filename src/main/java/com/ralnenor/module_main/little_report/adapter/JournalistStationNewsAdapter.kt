/*
 * Multi-type list adapter for journalist station news that picks a row provider from each item's
 * app_news_type and supports load-more paging. The follow button's id is registered for child
 * clicks, and changing the isGray flag rebinds every row.
 */
package com.ralnenor.module_main.little_report.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.module_main.adapter.provider.HomeEmptyProvider
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean

class JournalistStationNewsAdapter :
    BaseProviderMultiAdapter<HomeNewsBean>(), LoadMoreModule {

    /**
     * Starts from the global colorIsGray value. Any assignment calls notifyDataSetChanged, even
     * when the new value equals the old one.
     */
    var isGray = colorIsGray
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    init {
        // tvAttention is the follow button filled in initUserInfo; registering it sends its taps
        // to the adapter's child click listener instead of the item click.
        addChildClickViewIds(R.id.tvAttention)
        addItemProvider(HomeEmptyProvider())
        addItemProvider(JournalistNewsNoImageProvider())
        addItemProvider(JournalistNewsOneImageProvider())
        addItemProvider(JournalistBigImageProvider())
        addItemProvider(JournalistNewsThreeImageProvider())
    }

    override fun getItemType(data: List<HomeNewsBean>, position: Int): Int {
        // An item with no app_news_type gets -1, which HomeEmptyProvider registers, so such rows
        // get the empty layout.
        return data[position].app_news_type?.value ?: -1
    }
}
