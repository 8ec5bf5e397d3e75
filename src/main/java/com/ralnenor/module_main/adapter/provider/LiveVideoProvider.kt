/*
 * Registers the LIVE_VIDEO view type with the home_item_live_video layout. convert binds nothing
 * from the item, so every such row shows the layout as inflated.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class LiveVideoProvider : BaseItemProvider<HomeNewsBean>(){
    override val itemViewType: Int
        get() = HomeNewsType.LIVE_VIDEO.value
    override val layoutId: Int
        get() = R.layout.home_item_live_video

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
    }

}
