package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ThreeCheckNewsModel

/**
 * Placeholder row with an empty layout and no binding.
 */
class ThreeCheckEmptyProvider : BaseItemProvider<ThreeCheckNewsModel>() {
    /**
     * The view type of the item.
     * if you do not override  getItemType(), return this;
     */
    override val itemViewType: Int get() {
        // Type -1 is meant to collect items whose type matches no other provider.
        return -1
    }

    override val layoutId: Int get() = R.layout.item_empty_layout
    override fun convert(helper: BaseViewHolder, item: ThreeCheckNewsModel) {

    }
}
