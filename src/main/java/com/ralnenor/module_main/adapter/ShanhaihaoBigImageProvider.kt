/*
 * Binds the big-cover layout of the account feed: the title, one cover whose scaling depends on
 * whether the item is a video, a play badge for videos and a status badge for live items, then the
 * shared header and bottom rows. renderBottom runs after the title is set, so its read-state
 * colour applies to the new text.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_LIVE
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class ShanhaihaoBigImageProvider : ShanhaihaoBaseProvider() {

    /**
     * Must equal the value ShanhaihaoNewsAdapter.getItemType returns for big-image items, or this
     * provider is never picked.
     */
    override val itemViewType: Int = HomeNewsType.BigImage.value

    override val layoutId: Int = R.layout.item_head_card_pic_big

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.news_title, item.n_title ?: "")
        val ivNews = helper.getView<ImageView>(R.id.news_pic)
        val n_type = item.n_type
        val isRoundCorner: Boolean
        // Videos keep the whole frame with FIT_CENTER and square corners. Other items are
        // centre-cropped with 4dp rounded corners.
        if (n_type == N_TYPE_VIDEO) {
            ivNews.scaleType = ImageView.ScaleType.FIT_CENTER
            isRoundCorner = false
        } else {
            ivNews.scaleType = ImageView.ScaleType.CENTER_CROP
            isRoundCorner = true
        }
        // Only the first cover URL is loaded, through tryGet, with the same 16:9 loading drawable
        // passed for both drawable arguments.
        ivNews.load(
            item.n_cover_url.tryGet(0),
            R.drawable.ic_loading_big_16_9,
            R.drawable.ic_loading_big_16_9,
            roundCorner = isRoundCorner,
            roundRadius = 4.dp
        )
        helper.setGone(R.id.news_play, n_type != N_TYPE_VIDEO)
        // n_type 6 为直播：1 预告，2 直播中，3 已结束，4 回放
        val tvLive = helper.getView<TextView>(R.id.tvLiveStatus)
        if (n_type != N_TYPE_LIVE) {
            tvLive.gone()
        } else {
            tvLive.visible()
            // A status outside 1 to 4 hides the badge even on live items.
            when (item.liveStatus) {
                1 -> {
                    tvLive.text = "预告"
                    tvLive.setDrawableLeft(R.drawable.ic_live_time)
                }
                2 -> {
                    tvLive.text = "直播中"
                    tvLive.setDrawableLeft(R.drawable.ic_live_ing)
                }
                3 -> {
                    tvLive.text = "已结束"
                    tvLive.setDrawableLeft(R.drawable.ic_live_over)
                }
                4 -> {
                    tvLive.text = "回放"
                    tvLive.setDrawableLeft(R.drawable.ic_live_replay)
                }
                else -> {
                    tvLive.gone()
                }
            }
        }
        renderHeader(helper, item)
        renderBottom(helper, item)
    }

}
