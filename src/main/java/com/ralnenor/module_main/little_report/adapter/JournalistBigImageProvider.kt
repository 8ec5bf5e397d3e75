/*
 * Binds one news row with a large cover image into the big-image layout of the journalist station
 * list. convert fills the shared author header through initUserInfo and builds the title, which
 * starts with a topic icon for topic items. It then sets the subtitle through setSubText and shows
 * a live-status badge only when n_type is 5. Last, it loads the first cover URL with a scale mode
 * chosen by whether the item is a video. Items with main_type 4 take their cover and title from
 * the t_ fields instead of the n_ fields.
 */
package com.ralnenor.module_main.little_report.adapter

import android.text.SpannableString
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class JournalistBigImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.BigImage.value
    override val layoutId: Int
        get() = R.layout.journalist_station_item_news_pic_big

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        initUserInfo(context,helper,item)
        val mainType = item.main_type
        // Only the first entry of this list is displayed; a null or empty list falls back to the
        // 16:9 loading drawable further down.
        var cover = if (mainType != null && mainType == 4) item.t_cover_url else item.n_cover_url
        if ((item.main_type != null && item.main_type == 4) || (item.n_type != null && item.n_type == N_TYPE_TOPIC)) {
            val newsTitle = helper.getView<TextView>(R.id.news_title)
            val drawable = CenterSpaceImageSpan(context, R.drawable.icon_topic, 0, 3.dp)
            // The four placeholder characters only carry the image span over indices 0 to 4, so
            // the icon covers them entirely and the title is appended after it with a leading
            // space.
            val spannableString = SpannableString("abcd");
            spannableString.setSpan(drawable, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            newsTitle.text = spannableString
            if (item.main_type != null && item.main_type == 4) {
                newsTitle.append(" ${item.t_title}")
            } else {
                newsTitle.append(" ${item.n_title}")
            }
        } else {
            helper.setText(R.id.news_title, item.n_title ?: "")
        }
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        val tvLiveStatus = helper.getView<TextView>(R.id.tvLiveStatus)
        // The badge text follows liveStatus: 1 is a preview, 2 live, 3 ended and 4 replay, each
        // with its own left icon. Any other status, and any item that is not live, hides the
        // badge, so a recycled row never keeps an earlier row's badge.
        if (item.n_type == 5) {
            tvLiveStatus.visible()
            when(item.liveStatus) {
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
                else -> tvLiveStatus.gone()
            }
        } else {
            tvLiveStatus.gone()
        }
        val pic = helper.getView<ImageView>(R.id.news_pic)
        //如果类型为视频,则居中显示
        var crop: Boolean
        // The crop flag is passed on to load so that the loader's cropping agrees with the
        // scaleType chosen here.
        if (item.n_type != N_TYPE_VIDEO) {
            pic.scaleType = ImageView.ScaleType.CENTER_CROP
            crop = true
        } else {
            pic.scaleType = ImageView.ScaleType.FIT_CENTER
            crop = false
        }

        if (cover != null && cover.isNotEmpty()) {
            pic.load(cover[0], R.drawable.ic_loading_big_16_9, roundingRadius = 4.dp, centerCrop = crop)
        } else {
            helper.setImageDrawable(
                R.id.news_pic,
                context.getDrawable(R.drawable.ic_loading_big_16_9)
            )
        }
        // The play overlay is shown only for video items, the same case that uses FIT_CENTER
        // above.
        helper.setGone(R.id.news_play, item.n_type != N_TYPE_VIDEO)
    }
}
