/*
 * Registers the PostMultiImage view type with an empty layout. convert binds nothing, so these
 * items take a row that shows no content.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class HomePostMultiImgEmptyProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.PostMultiImage.value
    override val layoutId: Int
        get() = R.layout.item_empty_layout

    /**
     * Leaves the inflated empty layout untouched.
     */
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
    }
}
