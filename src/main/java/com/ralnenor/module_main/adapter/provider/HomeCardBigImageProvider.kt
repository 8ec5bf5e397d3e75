/*
 * Binds a news item into a large-picture card with a title, tags rendered by the parent class, a
 * live-status label, the cover image and a play icon. The label appears only for N_TYPE_LIVE
 * items, and its text and left drawable follow liveStatus. The cover is the first URL of
 * n_cover_url. Whether the item is a video decides its scaling and the centerCrop flag.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_LIVE
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class HomeCardBigImageProvider : HomeCardNewsWithBottomCloseView() {
    override val itemViewType: Int
        get() = HomeNewsType.BigImage.value
    override val layoutId: Int
        get() = R.layout.item_card_pic_big


    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.news_title, item.n_title ?: "")
        renderTag(helper, item)
        //直播 预告 直播中 已结束 回放
        val tvLiveStatus: TextView = helper.getView(R.id.tvLiveStatus)
        // Non-live items hide the label. Live items hide it too when liveStatus is outside 1 to 4,
        // so a status of 5 shows nothing.
        if (item.n_type == N_TYPE_LIVE) {
            tvLiveStatus.visible()
            //liveStatus
            /***
             *  1预告,2直播中,3已结束,4回放
             */
            when (item.liveStatus) {
                1 -> {
                    tvLiveStatus.text = "预告"
                    tvLiveStatus.setDrawableLeft(R.drawable.ic_live_time)
                }
                2 -> {
                    tvLiveStatus.text = "直播中"
                    tvLiveStatus.setDrawableLeft(R.drawable.ic_live_ing)
                }
                3 -> {
                    tvLiveStatus.text = "已结束"
                    tvLiveStatus.setDrawableLeft(R.drawable.ic_live_over)
                }
                4 -> {
                    tvLiveStatus.text = "回放"
                    tvLiveStatus.setDrawableLeft(R.drawable.ic_live_replay)
                }
                else -> {
                    tvLiveStatus.gone()
                }
            }
        } else {
            tvLiveStatus.gone()
        }
        //设置图片
        helper.getView<ImageView>(R.id.news_pic).apply {
            // 自适应
            val needRoundCorner = if (item.n_type == N_TYPE_VIDEO) {
                scaleType = ImageView.ScaleType.FIT_CENTER
                false
            } else {
                scaleType = ImageView.ScaleType.CENTER_CROP
                true
            }
            // A null or empty cover list skips load and sets the placeholder drawable directly, so
            // index 0 is read only when it exists.
            if (item.n_cover_url.isNullOrEmpty().not()) {
                load(
                    item.n_cover_url!![0],
                    R.drawable.ic_loading_big_16_9,
                    roundingRadius = 4.dp,
                    centerCrop = needRoundCorner
                )
            } else {
                helper.setImageDrawable(
                    R.id.news_pic,
                    this@HomeCardBigImageProvider.context.getDrawable(R.drawable.ic_loading_big_16_9)
                )
            }
        }
        // The play icon is gone for every n_type except N_TYPE_VIDEO.
        helper.setGone(R.id.news_play, item.n_type != N_TYPE_VIDEO)
    }
}
