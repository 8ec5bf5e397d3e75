/*
 * Renders follow-feed items of the big-image type using the video layout. It fills the user header
 * and the bottom interaction bar, hides the play icon, and loads the first cover of the first news
 * entry into the thumbnail.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsType

/**
 * 大图文布局
 */
class FollowBigImageProvider(var isGray: Boolean) : BaseItemProvider<FollowModel>() {
    override val itemViewType: Int get() = FollowNewsType.BigImage.type
    override val layoutId: Int get() = R.layout.follow_item_news_video
    override fun convert(helper: BaseViewHolder, item: FollowModel) {
        initUserInfo(context,helper, item)
        initBottomInteraction(helper, item)
        // The layout is shared with video items, so the play overlay must be hidden here.
        helper.setGone(R.id.ivPlay, true)
        val ivThumb = helper.getView<ImageView>(R.id.ivThumb)
        // If the first entry's cover list is null or empty, the loading drawable is shown instead
        // of a network image; a null size counts as 0.
        if (item.list?.get(0)?.n_cover_url?.isNullOrEmpty() == true || (item.list?.get(0)?.n_cover_url?.size?:0) <= 0) {
            ivThumb.setImageResource(R.drawable.loading)
        } else {
            ivThumb.loadDefault(
                item.list?.get(0)?.n_cover_url?.get(0),
                context = context
            )
        }
    }
}
