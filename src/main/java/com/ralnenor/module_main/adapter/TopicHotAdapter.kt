/*
 * Renders hot-topic manuscripts with seven item providers, one for each ManuscriptType layout, and
 * picks each row's type in getItemType. LoadMoreModule adds paging.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType

class TopicHotAdapter : BaseProviderMultiAdapter<ManuscriptModel>(), LoadMoreModule {
    init {
        addItemProvider(TopicNormalProvider())
        addItemProvider(TopicOnePicProvider())
        addItemProvider(TopicThreePicProvider())
        addItemProvider(TopicVideoProvider())
        addItemProvider(TopicPostPicProvider())
        addItemProvider(TopicVideoRightProvider())
        addItemProvider(TopicOnePicBigProvider())
    }

    override fun getItemType(data: List<ManuscriptModel>, position: Int): Int {
        val item = data[position]
        // Content type 2 overrides any cover setting, so such an item is always drawn as a post.
        if (item.hottopic_content_type == 2)
            return ManuscriptType.post.type
        // The cover type picks the layout, and nmType 2 switches covers 1 and 2 to video layouts.
        // For example, cover 1 with nmType 2 gives videoRight, cover 1 with any other nmType gives
        // onePic, and cover 3 or any unlisted cover falls back to normal.
        return when (item.nmCoverType) {
            3 -> ManuscriptType.normal.type
            1 -> if (item.nmType == 2) ManuscriptType.videoRight.type else ManuscriptType.onePic.type
            2 -> if (item.nmType == 2) ManuscriptType.video.type else ManuscriptType.onePicBig.type
            4 -> ManuscriptType.threePic.type
            else -> ManuscriptType.normal.type
        }
    }
}
