/*
 * Binds a follow-feed video row: it fills the header and bottom bar through initUserInfo and
 * initBottomInteraction, hides ivPlay and ivThumb, then passes the list's first entry and the
 * row's layoutPosition to a new FollowVideoViewHolder built on the row's view.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsType

class FollowVideoProvider(var isGray: Boolean): BaseItemProvider<FollowModel>() {

    private lateinit var videoViewHolder: FollowVideoViewHolder

    override val itemViewType: Int
        get() = FollowNewsType.Video.type

    override val layoutId: Int
        get() = R.layout.follow_item_news_video


    override fun convert(helper: BaseViewHolder, item: FollowModel) {
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
        helper.setGone(R.id.ivPlay, true)
        helper.setGone(R.id.ivThumb, true)

        videoViewHolder = FollowVideoViewHolder(helper.itemView, isGray)
        // HomeFollowNewsAdapter only sends a row here when its list has exactly one entry, so
        // get(0) reads that entry; a null list skips binding.
        val d = item.list?.get(0)
        d?.let {
            videoViewHolder.onBind(context, it, helper.layoutPosition)
        }

    }
}
