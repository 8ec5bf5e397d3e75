/*
 * Binds video-type manuscript items into the video news layout. The shared top, user-info and
 * bottom-interaction setup runs first. The first cover URL is then loaded into ivThumb as the
 * thumbnail, but only when the cover list is non-null and non-empty. Both getters return
 * constants, so the view type and layout are the same for every item.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType

class TopicVideoProvider : BaseItemProvider<ManuscriptModel>() {
    companion object {
        val TAG = "com.ralnenor.topic_TopicVideoProvider"
    }

    override val itemViewType: Int get() {
        return ManuscriptType.video.type
    }

    override val layoutId: Int get() {
        return R.layout.topic_item_news_video
    }

    override fun convert(helper: BaseViewHolder, item: ManuscriptModel) {
        initTopView(helper, item)
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
        if (item.nmCoverUrls?.isNotEmpty() == true)
            helper.getView<ImageView>(R.id.ivThumb)
                .loadDefault(
                    item.nmCoverUrls?.get(0), context = context
                )

    }

}
