/*
 * Binds a text-only follow-feed card for a FollowModel. Only the shared initUserInfo and
 * initBottomInteraction helpers run, filling the author header and the bottom interaction row of
 * follow_item_news_pic_0.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsType
import com.ralnenor.module_main.model.getType

class FollowNormalProvider(
    var isGray: Boolean,
) : BaseItemProvider<FollowModel>() {
    override val itemViewType: Int
        get() = FollowNewsType.NoImage.getType()

    override val layoutId: Int
        get() = R.layout.follow_item_news_pic_0

    override fun convert(helper: BaseViewHolder, item: FollowModel) {
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
    }

}
