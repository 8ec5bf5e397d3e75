/*
 * A multi-type feed adapter with load-more support. Each HomeNewsBean is routed to an item
 * provider by its app_news_type value.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.adapter.provider.HomeEmptyProvider
import com.ralnenor.module_main.adapter.provider.HomeNewsBannerProvider
import com.ralnenor.module_main.adapter.provider.HomeNewsBigImageProvider
import com.ralnenor.module_main.adapter.provider.HomeNewsNoImageProvider
import com.ralnenor.module_main.adapter.provider.HomeNewsOneImageProvider
import com.ralnenor.module_main.adapter.provider.HomeNewsThreeImageProvider
import com.ralnenor.module_main.adapter.provider.HomeNewsTopicBigImageProvider
import com.ralnenor.module_main.adapter.provider.HomePostBigImageEmptyProvider
import com.ralnenor.module_main.adapter.provider.HomePostMultiImgEmptyProvider
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeNewsBean

/**
 * Passing no callback leaves out the banner provider completely, so this adapter then has no
 * banner layout.
 */
class HomeNewsAdapter(bannerCallBack: ((BannerOne) -> Unit)? = null) :
    BaseProviderMultiAdapter<HomeNewsBean>(), LoadMoreModule {

    /**
     * The empty, image, topic and post providers are always registered. The banner provider is
     * added only when bannerCallBack is non-null, and it receives that callback.
     */
    init {
        addItemProvider(HomeEmptyProvider())
        if (bannerCallBack != null) {
            addItemProvider(HomeNewsBannerProvider(bannerCallBack))
        }
        addItemProvider(HomeNewsOneImageProvider())
        addItemProvider(HomeNewsThreeImageProvider())
        addItemProvider(HomeNewsBigImageProvider())
        addItemProvider(HomeNewsNoImageProvider())
        addItemProvider(HomeNewsTopicBigImageProvider())
        addItemProvider(HomePostMultiImgEmptyProvider())
        addItemProvider(HomePostBigImageEmptyProvider())
    }

    override fun getItemType(
        data: List<HomeNewsBean>,
        position: Int
    ): Int {
        // Each row's view type is the numeric value of its app_news_type. A null type maps to -1.
        return data[position].app_news_type?.value ?: -1
    }

}
