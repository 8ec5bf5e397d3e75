/*
 * Drives a multi-type news list in which each registered provider draws one layout. getItemType
 * picks among the providers for each row from the item's app_news_type. Load-more support comes
 * from the LoadMoreModule interface.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.adapter.provider.ThreeCheckEmptyProvider
import com.ralnenor.module_main.adapter.provider.ThreeCheckNewsBigImageProvider
import com.ralnenor.module_main.adapter.provider.ThreeCheckNewsNoImageProvider
import com.ralnenor.module_main.adapter.provider.ThreeCheckNewsOneImageProvider
import com.ralnenor.module_main.adapter.provider.ThreeCheckNewsThreeImageProvider
import com.ralnenor.module_main.model.ThreeCheckNewsModel

class ThreeCheckNewsAdapter : BaseProviderMultiAdapter<ThreeCheckNewsModel>(), LoadMoreModule {
    init {
        addItemProvider(ThreeCheckEmptyProvider())
        addItemProvider(ThreeCheckNewsOneImageProvider())
        addItemProvider(ThreeCheckNewsThreeImageProvider())
        addItemProvider(ThreeCheckNewsBigImageProvider())
        addItemProvider(ThreeCheckNewsNoImageProvider())
    }

    override fun getItemType(data: List<ThreeCheckNewsModel>, position: Int): Int {
        // An item with no app_news_type yields -1 instead of throwing. Otherwise the enum's value
        // is the type key that is matched against each provider's itemViewType.
        return data.get(position).app_news_type?.value ?: -1
    }
}
