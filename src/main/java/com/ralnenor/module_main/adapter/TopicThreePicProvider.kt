/*
 * Binds threePic manuscript items into the three-picture news layout. After the shared top,
 * user-info and bottom-interaction setup, up to three cover URLs go to news_pic, news_pic2 and
 * news_pic3 in order. With a null or empty list, none of the three views is loaded.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType

class TopicThreePicProvider : BaseItemProvider<ManuscriptModel>() {
    override val itemViewType: Int get() = ManuscriptType.threePic.type

    override val layoutId: Int get() = R.layout.topic_item_news_pic_3

    override fun convert(helper: BaseViewHolder, item: ManuscriptModel) {
        initTopView(helper, item)
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
        // The guard only checks for a non-empty list, so the second and third URLs are read with
        // getOrNull and load as null when missing.
        if (item.nmCoverUrls?.isNotEmpty() == true) {
            // Index 0 exists because the guard above passed. For example, with a two-URL list
            // news_pic and news_pic2 get URLs and news_pic3 gets null.
            helper.getView<ImageView>(R.id.news_pic)
                .loadDefault(
                    item.nmCoverUrls?.get(0), context = context
                )
            helper.getView<ImageView>(R.id.news_pic2)
                .loadDefault(
                    item.nmCoverUrls?.getOrNull(1), context = context
                )
            helper.getView<ImageView>(R.id.news_pic3)
                .loadDefault(
                    item.nmCoverUrls?.getOrNull(2), context = context
                )
        }
    }

}
