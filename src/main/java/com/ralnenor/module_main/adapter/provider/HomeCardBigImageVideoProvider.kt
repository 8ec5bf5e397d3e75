/*
 * Binds a news item into a large-picture card like HomeCardBigImageProvider, but with its own
 * live-status block and play-icon rule. For live items, llLiveStatus is a row whose ImageView gets
 * the status icon through load and whose TextView gets the status text. The parent class renders
 * tags. The cover is the first URL of n_cover_url: non-video items are cropped with the centerCrop
 * flag, and videos are fitted whole.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_LIVE
import com.ralnenor.module_main.model.N_TYPE_VIDEO

/**
 * 带播放图标的视频新闻
 */
class HomeCardBigImageVideoProvider : HomeCardNewsWithBottomCloseView() {
    override val itemViewType: Int
        get() = HomeNewsType.BigImageVideo.value
    override val layoutId: Int
        get() = R.layout.item_card_pic_big_video


    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.news_title, item.n_title ?: "")
        renderTag(helper, item)
        //直播 预告 直播中 已结束 回放
        val llLiveStatus = helper.getView<View>(R.id.llLiveStatus)
        val ivLiveStatus = helper.getView<ImageView>(R.id.ivLiveStatus)
        val tvLiveStatus: TextView = helper.getView(R.id.tvLiveStatus)
        // The row shows only for N_TYPE_LIVE with liveStatus 1 to 4. Any other status hides the
        // whole row, so icon and text disappear together.
        if (item.n_type == N_TYPE_LIVE) {
            llLiveStatus.visible()
            //liveStatus
            /***
             *  1预告,2直播中,3已结束,4回放
             */
            when (item.liveStatus) {
                1 -> {
                    tvLiveStatus.text = "预告"
                    ivLiveStatus.load(R.drawable.ic_live_time)
                }
                2 -> {
                    tvLiveStatus.text = "直播中"
                    ivLiveStatus.load(R.drawable.ic_live_ing)
                }
                3 -> {
                    tvLiveStatus.text = "已结束"
                    ivLiveStatus.load(R.drawable.ic_live_over)
                }
                4 -> {
                    tvLiveStatus.text = "回放"
                    ivLiveStatus.load(R.drawable.ic_live_replay)
                }
                else -> {
                    llLiveStatus.gone()
                }
            }
        } else {
            llLiveStatus.gone()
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
            // With no cover URLs the placeholder is set without load, which keeps n_cover_url!![0]
            // from running on an empty list.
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
                    this@HomeCardBigImageVideoProvider.context.getDrawable(R.drawable.ic_loading_big_16_9)
                )
            }
        }
        // The play icon stays visible for both video and live items. For example, a live replay
        // (status 4) shows it next to the live row.
        helper.setGone(R.id.news_play, item.n_type != N_TYPE_VIDEO && item.n_type != N_TYPE_LIVE)
    }
}
