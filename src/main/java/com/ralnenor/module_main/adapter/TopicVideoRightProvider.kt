/*
 * Binds videoRight manuscript items into the layout with the video thumbnail on the right. After
 * the shared top, user-info and bottom-interaction setup, ivThumb shows the first cover URL when
 * one exists. It is hidden when the cover list is null or empty.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType

class TopicVideoRightProvider : BaseItemProvider<ManuscriptModel>() {
    override val itemViewType: Int get() {
        return ManuscriptType.videoRight.type
    }

    override val layoutId: Int get() {
        return R.layout.topic_item_news_video_right
    }

    override fun convert(helper: BaseViewHolder, item: ManuscriptModel) {
        initTopView(helper, item)
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
        if (item.nmCoverUrls?.isNotEmpty() == true) {
            // Visibility is reset in both branches because the row may be a recycled one whose
            // thumbnail was hidden for a previous item.
            helper.setGone(R.id.ivThumb, false)
            helper.getView<ImageView>(R.id.ivThumb)
                .loadDefault(
                    item.nmCoverUrls?.get(0), context = context
                )
        } else {
            helper.setGone(R.id.ivThumb, true)
        }
    }

}
