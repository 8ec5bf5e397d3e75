/*
 * Binds a follow-feed card of the ThreeImage type for a FollowModel. The shared initUserInfo and
 * initBottomInteraction helpers first fill the author header and the bottom interaction row. Then
 * the cover URLs of the first news entry in the model's list are spread over three image views.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsType
import com.ralnenor.module_main.model.getType
import com.ralnenor.module_main.model.HomeNewsBean

class FollowMultiplePicProvider(var isGray: Boolean, var onClickListener: (position: Int, bean: HomeNewsBean?) -> Unit) :
    BaseItemProvider<FollowModel>() {
    override val itemViewType: Int
        get() = FollowNewsType.ThreeImage.getType()

    override val layoutId: Int
        get() = R.layout.follow_item_news_pic_mult

    override fun convert(helper: BaseViewHolder, item: FollowModel) {
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
        val newsPicImage = helper.getView<ImageView>(R.id.news_pic)
        val newsPicImage2 = helper.getView<ImageView>(R.id.news_pic2)
        val newsPicImage3 = helper.getView<ImageView>(R.id.news_pic3)
        // Only the first entry's covers are used. The receiver type of threeImageLoad accepts
        // null, so a null list or a null cover list is passed straight to it.
        item.list?.get(0)?.n_cover_url.threeImageLoad(newsPicImage, newsPicImage2, newsPicImage3)
    }
}
