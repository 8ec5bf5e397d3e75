/*
 * Builds the multi-type search-result list of news and posts with load-more support. Providers are
 * registered once in init, and getItemType routes each row by its app_news_type value. The four
 * keyword-taking news providers receive the search keyword when constructed.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.adapter.provider.ResultEmptyProvider
import com.ralnenor.module_main.adapter.provider.ResultNewsBigImageProvider
import com.ralnenor.module_main.adapter.provider.ResultNewsBigVideoProvider
import com.ralnenor.module_main.adapter.provider.ResultNewsNoImageProvider
import com.ralnenor.module_main.adapter.provider.ResultNewsOneImageProvider
import com.ralnenor.module_main.adapter.provider.ResultNewsThreeImageProvider
import com.ralnenor.module_main.adapter.provider.ResultPostBigImageProvider
import com.ralnenor.module_main.adapter.provider.ResultPostProvider
import com.ralnenor.module_main.model.HomeNewsBean

class ResultNewsAdapter(keyword: String) : BaseProviderMultiAdapter<HomeNewsBean>(), LoadMoreModule {
    init {
        // All providers must be registered before the adapter binds any row, because routing looks
        // up the provider by the type value getItemType returns.
        addItemProvider(ResultEmptyProvider())

        addItemProvider(ResultNewsOneImageProvider(keyword))
        addItemProvider(ResultNewsThreeImageProvider(keyword))
        addItemProvider(ResultNewsBigImageProvider(keyword))
        addItemProvider(ResultNewsNoImageProvider(keyword))
        addItemProvider(ResultNewsBigVideoProvider())

        addItemProvider(ResultPostProvider())
        addItemProvider(ResultPostBigImageProvider())
    }

    override fun getItemType(data: List<HomeNewsBean>, position: Int): Int {
        // A null app_news_type maps to -1 rather than throwing.
        return data[position].app_news_type?.value ?: -1
    }
}
