/*
 * Binds a big-picture news row for a HomeNewsBean. It sets the title and a subtitle that
 * transformShow builds from display time and comment count. Then it shows either a video player or
 * a static cover, depending on n_type.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class FollowNewsBigImageProvider(var isGray: Boolean) : BaseItemProvider<HomeNewsBean>() {
    /**
     * Holds the FollowVideoViewHolder made for the most recent video bind. Each video bind
     * replaces it, so it refers to one row at a time.
     */
    private var videoViewHolder: FollowVideoViewHolder? = null

    override val itemViewType: Int
        get() = HomeNewsType.BigImage.value

    override val layoutId: Int
        get() = R.layout.item_news_pic_video

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val newsPic = item.n_cover_url//封面图
        helper.setText(R.id.news_title, item.n_title ?: "")
        helper.setText(
            R.id.news_subtitle, transformShow(
                item.display_time,
                item.comment_num
            )
        )
        val newsPicImage = helper.getView<ImageView>(R.id.news_pic)
        // For video the static picture is hidden. The image branch makes it visible again, so a
        // recycled holder shows the cover.
        if (item.n_type == N_TYPE_VIDEO) {
            newsPicImage.gone()
            // A new FollowVideoViewHolder wraps the row's item view on each video bind and
            // receives the provider's context and the bean.
            videoViewHolder = FollowVideoViewHolder(helper.itemView, isGray).apply {
                this.onBind(this@FollowNewsBigImageProvider.context, item)
            }
        } else {
            newsPicImage.visibility = View.VISIBLE
            newsPicImage.scaleType = ImageView.ScaleType.CENTER_CROP
            // A null or empty cover list shows the loading drawable. Otherwise the first URL is
            // loaded with that drawable as placeholder, center-cropped and with 4 dp rounded
            // corners.
            if (newsPic.isNullOrEmpty()) {
                helper.setImageDrawable(
                    R.id.news_pic,
                    context.getDrawable(R.drawable.loading)
                )
            } else {
                newsPicImage.load(newsPic[0], R.drawable.loading, isCenterCrop = true, cornerRadius =  getDp(4))
            }
        }
    }
}
