/*
 * Binds manuscript items of the onePicBig view type into the big single-picture layout. convert
 * calls initTopView, initUserInfo and initBottomInteraction in that order. It then loads only the
 * first cover URL into ivThumb, and only when the cover list is non-null and non-empty. With no
 * covers, the image view is not touched.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType

class TopicOnePicBigProvider : BaseItemProvider<ManuscriptModel>() {
    override val itemViewType: Int get() = ManuscriptType.onePicBig.type

    override val layoutId: Int get() = R.layout.topic_item_news_one_pic_1_big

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
