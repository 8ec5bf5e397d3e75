/*
 * Binds a search-result news item to the large video row. Title, content and the dot-joined
 * subtitle are built as in the big-image row. For n_type 5 a status container holding an icon and
 * a label is shown. The cover list is chosen by main_type, and only its first URL is loaded.
 * Visibility is set both ways on every bind because rows are recycled.
 */
package com.ralnenor.module_main.adapter.provider

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_LIVE
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import com.ralnenor.module_main.model.getSubtitleFirst
import com.ralnenor.module_main.utils.transformNumForW

class ResultNewsBigVideoProvider : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int get() = HomeNewsType.BigImageVideo.value

    override val layoutId: Int get() = R.layout.item_result_news_video_big

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // Topic items get an icon span before the title, followed by a space and the highlighted
        // title.
        if (item.n_type == N_TYPE_TOPIC) {
            helper.getView<TextView>(R.id.news_title).apply {
                val imageSpan = CenterSpaceImageSpan(
                    this@ResultNewsBigVideoProvider.context, R.drawable.icon_topic, spaceWidth = 3.getDp()
                )
                val ss = SpannableString("abcd")
                // The exclusive-exclusive span covers characters 0 to 4 only, so the appended
                // space and title stay outside it.
                ss.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = ss
                append(" ")
                append(searchHighLight(item.highlight?.n_title))
            }
        } else {
            helper.getView<TextView>(R.id.news_title).text = searchHighLight(item.highlight?.n_title)
        }
        helper.getView<TextView>(R.id.news_content).text = searchHighLight(item.highlight?.n_content)
        // Segments are collected in this order: first subtitle, display time, one count. Null or
        // empty values are dropped.
        val list = arrayListOf<String?>()
        item.getSubtitleFirst()?.let {
            if (it.isNotEmpty()) {
                list += it
            }
        }
        if (!item.display_time.isNullOrEmpty()) {
            list += item.display_time
        }
        // main_type 4 suppresses the count. n_type 5 uses watch_num and the others use
        // comment_num, each only when above zero.
        if (item.main_type != 4) {
            if (item.n_type == 5) {
                if ((item.watch_num ?: 0) > 0) {
                    list += transformNumForW(item.watch_num) + if (item.liveStatus == 1) "参与" else "观看"
                }
            } else if (item.comment_num > 0) {
                list += transformNumForW(item.comment_num) + "评论"
            }
        }

        // For example, "A" plus a comment count of 12 gives "A · " followed by the transformed
        // number and its label.
        helper.setText(R.id.news_subtitle, list.joinToString(" · "))
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        val llLiveStatus = helper.getView<View>(R.id.llLiveStatus)
        val ivLiveStatus = helper.getView<ImageView>(R.id.ivLiveStatus)
        val tvLiveStatus = helper.getView<TextView>(R.id.tvLiveStatus)
        helper.getView<TextView>(R.id.tvFailedReason).setFailedReasonText(item)
        // Only n_type 5 shows the container. liveStatus 1 to 4 each set a label and an icon; any
        // other value hides the whole container.
        if (item.n_type == 5) {//直播
            llLiveStatus.visible()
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

        val picView = helper.getView<ImageView>(R.id.news_pic)
        val isCenterCrop: Boolean
        // FIT_CENTER for videos and CENTER_CROP otherwise. isCenterCrop carries the same choice
        // into load.
        if (item.n_type == N_TYPE_VIDEO) {
            picView.scaleType = ImageView.ScaleType.FIT_CENTER
            isCenterCrop = false
        } else {
            picView.scaleType = ImageView.ScaleType.CENTER_CROP
            isCenterCrop = true
        }
        // Covers come from t_cover_url when main_type is 4 and from n_cover_url otherwise. So a
        // main_type 4 item with only n_cover_url set shows the loading drawable.
        val picList = if (item.main_type == 4) item.t_cover_url else item.n_cover_url
        if (picList.isNullOrEmpty()) {
            helper.setImageDrawable(
                R.id.news_pic, context.getDrawable(R.drawable.ic_loading_big_16_9)
            )
        } else {
            picView.load(
                picList[0],
                R.drawable.ic_loading_big_16_9,
                isCenterCrop = isCenterCrop,
                radius = 4.getDp()
            )
        }
        // Unlike the big-image row, the play icon stays visible for both N_TYPE_VIDEO and
        // N_TYPE_LIVE items.
        helper.setGone(
            R.id.news_play,
            item.n_type != N_TYPE_VIDEO && item.n_type != N_TYPE_LIVE
        )
    }
}
