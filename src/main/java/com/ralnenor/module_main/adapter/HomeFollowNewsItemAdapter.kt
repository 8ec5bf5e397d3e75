/*
 * Lays out single HomeNewsBean items of the follow feed with four image-layout providers.
 * getModelImageType picks the type, and a null result falls back to HomeNewsType.NoImage.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.vm.getModelImageType

class HomeFollowNewsItemAdapter(
    var isGray: Boolean,
    var onClickListener: (Int, HomeNewsBean?) -> Unit
) :
    BaseProviderMultiAdapter<HomeNewsBean>(), LoadMoreModule {


    init {
        addItemProvider(FollowNewsNoImageProvider(isGray))
        addItemProvider(FollowNewsBigImageProvider(isGray))
        addItemProvider(FollowNewsOneImageProvider(isGray))
        addItemProvider(FollowNewsThreeImageProvider(isGray, onClickListener))

    }

    override fun getItemType(data: List<HomeNewsBean>, position: Int): Int {
        return getModelImageType(data[position])?.value ?: HomeNewsType.NoImage.value
    }

}

/**
 * Top-level play tag that every FollowVideoViewHolder passes to setPlayTag, so all follow videos
 * share one tag.
 */
val PLAYVIEDOTAG = "FollowVideoViewHolder"
