/*
 * Binds a three-check news item with one small picture. The shared title and bottom-status setup
 * runs first, then the first cover is loaded through GlideUtils. When the cover list is null or
 * empty, the plain loading drawable is shown; this differs from the 16:9 placeholder the big-image
 * row uses.
 */
package com.ralnenor.module_main.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.ThreeCheckNewsModel

class ThreeCheckNewsOneImageProvider : BaseItemProvider<ThreeCheckNewsModel>() {
    /**
     * The view type of the item.
     * if you do not override  getItemType(), return this;
     */
    override val itemViewType: Int get() = HomeNewsType.OneImage.value

    override val layoutId: Int get() = R.layout.item_three_check_news_pic_1
    override fun convert(helper: BaseViewHolder, item: ThreeCheckNewsModel) {
        initTitle(helper, item)
        initBottomStatus(helper, item)
        val list = item.nmCoverUrls
        if (list.isNullOrEmpty()) {
            helper.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.loading))
        } else {
            // The list was checked above as non-empty, so tryGet(0) gets the first cover here.
            GlideUtils.setDefaultImages(context, helper.getView(R.id.news_pic),item.nmCoverUrls.tryGet(0))
        }
        // setVisible only switches ivPlay between visible and invisible, so the icon keeps its
        // space either way. It shows only when nmType equals 2.
        if (item.nmType == null || item.nmType != 2) {
            helper.setVisible(R.id.ivPlay, false)
        } else {
            helper.setVisible(R.id.ivPlay, true)
        }
    }


}
