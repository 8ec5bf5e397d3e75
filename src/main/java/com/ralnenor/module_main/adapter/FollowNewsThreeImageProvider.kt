/*
 * Binds a news row with three thumbnails for a HomeNewsBean. The n_cover_url list is handed to
 * threeImageLoad together with the three image views, and then the title and subtitle are set.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class FollowNewsThreeImageProvider(
    var isGray: Boolean,
    var onClickListener: (position: Int, bean: HomeNewsBean?) -> Unit
) :
    BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.ThreeImage.value

    override val layoutId: Int
        get() = R.layout.item_news_pic_multiple

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val newsPic = helper.getView<ImageView>(R.id.news_pic)
        val newsPic2 = helper.getView<ImageView>(R.id.news_pic2)
        val newsPic3 = helper.getView<ImageView>(R.id.news_pic3)
        // threeImageLoad is an extension with a nullable receiver, so the whole cover list is
        // passed to it even when n_cover_url is null.
        item.n_cover_url.threeImageLoad(newsPic, newsPic2, newsPic3)

        // A null title is shown as an empty string.
        helper.setText(R.id.news_title, item.n_title ?: "")
        helper.setText(
            R.id.news_subtitle, transformShow(
                item.display_time,
                item.comment_num
            )
        )
    }
}
