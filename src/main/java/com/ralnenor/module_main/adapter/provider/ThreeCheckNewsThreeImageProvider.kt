/*
 * Binds three-check rows of the three-image layout. It reuses the shared title and status helpers,
 * then fills three cover slots in order from nmCoverUrls, so each slot's index matches the URL's
 * index.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.ThreeCheckNewsModel

/** A three-check row with three covers (cover type 4). */
class ThreeCheckNewsThreeImageProvider : BaseItemProvider<ThreeCheckNewsModel>() {
    /**
     * Rows of HomeNewsType.ThreeImage go to this provider, so the adapter must register it for
     * that value.
     */
    override val itemViewType: Int get() = HomeNewsType.ThreeImage.value

    override val layoutId: Int get() = R.layout.item_three_check_news_pic_3

    override fun convert(helper: BaseViewHolder, item: ThreeCheckNewsModel) {
        // item_three_check_news_pic_3 must contain every view id the two shared helpers look up.
        initTitle(helper, item)
        initBottomStatus(helper, item)
        // A missing cover shows the loading image in its slot.
        listOf(R.id.news_pic, R.id.news_pic2, R.id.news_pic3).forEachIndexed { index, id ->
            val url = item.nmCoverUrls.tryGet(index)
            if (url.isNullOrEmpty()) {
                // The loading drawable is set explicitly, replacing any cover a recycled row still
                // shows.
                helper.setImageDrawable(id, context.getDrawable(R.drawable.loading))
            } else {
                GlideUtils.setDefaultImages(context, helper.getView(id), url)
            }
        }
    }
}
