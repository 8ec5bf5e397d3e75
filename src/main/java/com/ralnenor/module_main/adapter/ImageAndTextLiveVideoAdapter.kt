/*
 * Multi-provider list of live image-and-text entries with load-more support; both providers are
 * registered once, at construction.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.adapter.newsprovider.LiveImageAndTextProvider
import com.ralnenor.module_main.adapter.newsprovider.LiveVideoAndTextProvider
import com.ralnenor.module_main.model.LiveImageAndTextLiveModel
import com.ralnenor.module_main.model.LiveVideoType

class ImageAndTextLiveVideoAdapter: BaseProviderMultiAdapter<LiveImageAndTextLiveModel>(), LoadMoreModule {
    init {
        addItemProvider(LiveVideoAndTextProvider())
        addItemProvider(LiveImageAndTextProvider())
    }
    /**
     * Ignores data and position and returns the ImageAndText type for every row, so every row goes
     * to the provider registered for that type.
     */
    override fun getItemType(data: List<LiveImageAndTextLiveModel>, position: Int): Int {
        return LiveVideoType.ImageAndText.type
    }
}
