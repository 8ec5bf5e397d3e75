/*
 * Binds onePic manuscript items into the single-picture news layout. The shared top, user-info and
 * bottom-interaction setup runs first. convert then sets the thumbnail from the cover list:
 * ivThumb shows the first URL when there is at least one and is hidden when the list is null or
 * empty.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType

class TopicOnePicProvider : BaseItemProvider<ManuscriptModel>() {
    override val itemViewType: Int get() = ManuscriptType.onePic.type

    override val layoutId: Int get() = R.layout.topic_item_news_pic_1

    override fun convert(helper: BaseViewHolder, item: ManuscriptModel) {
        initTopView(helper, item)
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
        if (item.nmCoverUrls?.isNotEmpty() == true) {
            // Visibility is set in both branches, so a recycled row whose thumbnail was hidden for
            // an earlier item becomes visible again.
            helper.setGone(R.id.ivThumb, false)
            helper.getView<ImageView>(R.id.ivThumb)
                .loadDefault(item.nmCoverUrls?.get(0), context = context)
        } else {
            helper.setGone(R.id.ivThumb, true)
        }
    }
}
