/*
 * Binds a three-check news item with no picture on the item_three_check_news_pic_0 layout. Its
 * convert only runs the shared initTitle and initBottomStatus; it sets nothing of its own.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.ThreeCheckNewsModel

class ThreeCheckNewsNoImageProvider : BaseItemProvider<ThreeCheckNewsModel>() {
    /**
     * The view type of the item.
     * if you do not override  getItemType(), return this;
     */
    override val itemViewType: Int get() = HomeNewsType.NoImage.value

    override val layoutId: Int get() = R.layout.item_three_check_news_pic_0
    override fun convert(helper: BaseViewHolder, item: ThreeCheckNewsModel) {
        initTitle(helper, item)
        initBottomStatus(helper, item)
    }


}
