/*
 * Adapter for a mixed list of ad rows. Each of the three registered providers draws one ad layout,
 * and each row is sent to one of them by the item's cover type.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ralnenor.module_main.model.AdModelInfo
import com.ralnenor.module_main.model.HomeNewsType

class AdListAdapter : BaseProviderMultiAdapter<AdModelInfo>() {
    init {
        addItemProvider(AdOneImageProvider())
        addItemProvider(AdThreeImageProvider())
        addItemProvider(AdBigImageProvider())
    }

    /**
     * Cover types "0" and "1" both use the big-image layout. Any other value, including null or
     * something like "5", falls back to the single-image layout.
     */
    override fun getItemType(data: List<AdModelInfo>, position: Int): Int {
        //0大图广告1大图广告2单图广告3三图广告
        return when (data[position].coverType) {
            "0" -> HomeNewsType.AdBigImage.value
            "1" -> HomeNewsType.AdBigImage.value
            "2" -> HomeNewsType.AdOneImage.value
            "3" -> HomeNewsType.AdThreeImage.value
            else -> HomeNewsType.AdOneImage.value
        }
    }

}
