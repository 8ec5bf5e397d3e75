/*
 * Binds a news row with one thumbnail for a HomeNewsBean. It shows the title, a subtitle from
 * transformShow and the first URL of whichever cover list main_type selects.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class FollowNewsOneImageProvider(var isGray: Boolean) :
    BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.OneImage.value

    override val layoutId: Int
        get() = R.layout.item_news_pic_1

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        //依靠mainType去判断是否使用的是视频封面图
        val newsPic =
            if (item.main_type == 4) item.t_cover_url else item.n_cover_url
        helper.setText(R.id.news_title, item.n_title ?: "")
        helper.setText(
            R.id.news_subtitle, transformShow(
                item.display_time,
                item.comment_num
            )
        )
        // The first URL is loaded through GlideUtils.setDefaultImages. A null or empty list sets
        // the loading drawable instead, which also replaces any picture left in a recycled holder.
        if (newsPic != null && newsPic.size > 0) {
            GlideUtils.setDefaultImages(
                context,
                helper.getView<ImageView>(R.id.news_pic),
                newsPic[0]
            )
        } else {
            helper.setImageDrawable(
                R.id.news_pic,
                context.getDrawable(R.drawable.loading)
            )
        }
    }
}
