/*
 * Binds a search-result news item to the large-picture row of a multi-type list adapter, which
 * calls convert each time a row is bound. convert fills the title and content from the item's
 * highlight fields, joins subtitle segments with a dot, shows a live-status label for n_type 5,
 * and loads the first cover URL. The scale mode depends on whether the item is a video. Views that
 * can be hidden are set both ways on every bind because rows are recycled.
 */
package com.ralnenor.module_main.adapter.provider

import android.text.Spannable
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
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
import com.ralnenor.module_main.model.getSubtitleFirst
import com.ralnenor.module_main.utils.transformNumForW

class ResultNewsBigImageProvider(private val keyword: String) : BaseItemProvider<HomeNewsBean>() {

    /**
     * The adapter sends only items whose view type equals BigImage's value to this provider.
     */
    override val itemViewType: Int get() = HomeNewsType.BigImage.value

    override val layoutId: Int get() = R.layout.item_result_news_pic_big

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val picList = item.n_cover_url
        // Topic items get an icon in front of the title: the icon span is set first, then a space
        // and the highlighted title are appended to the same TextView.
        if (item.n_type == N_TYPE_TOPIC) {
            helper.getView<TextView>(R.id.news_title).apply {
                val imageSpan = CenterSpaceImageSpan(
                    this@ResultNewsBigImageProvider.context, R.drawable.icon_topic, spaceWidth = 3.getDp()
                )
                val ss = SpannableString("abcd")
                // The span covers all four characters, 0 to 4, and is exclusive at both ends, so
                // text appended later does not join the span.
                ss.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = ss
                append(" ")
                append(searchHighLight(item.highlight?.n_title))
            }
        } else {
            helper.getView<TextView>(R.id.news_title).text = searchHighLight(item.highlight?.n_title)
        }
        helper.getView<TextView>(R.id.news_content).text = searchHighLight(item.highlight?.n_content)
        // Segments are collected in this order: first subtitle, display time, then at most one
        // count. Null or empty values are skipped.
        val list = arrayListOf<String?>()
        item.getSubtitleFirst()?.let {
            if (it.isNotEmpty()) {
                list += it
            }
        }
        if (!item.display_time.isNullOrEmpty()) {
            list += item.display_time
        }
        // Items with main_type 4 get no count. For n_type 5 the count is watch_num, with a label
        // chosen by whether liveStatus is 1; other items show comment_num. Either count appears
        // only when it is above zero.
        if (item.main_type != 4) {
            if (item.n_type == 5) {
                if ((item.watch_num ?: 0) > 0) {
                    list += transformNumForW(item.watch_num) + if (item.liveStatus == 1) "参与" else "观看"
                }
            } else if (item.comment_num > 0) {
                list += transformNumForW(item.comment_num) + "评论"
            }
        }
        // For example, a subtitle "A", a time "B" and a zero comment count give "A · B".
        helper.setText(R.id.news_subtitle, list.joinToString(" · "))
        helper.getView<TextView>(R.id.news_subtitle).setSubText(item)
        helper.getView<TextView>(R.id.tvFailedReason).setFailedReasonText(item)
        // The label is hidden here and shown in the other branch, so a recycled row never keeps a
        // previous item's status.
        if (item.n_type != 5) {
            helper.getView<TextView>(R.id.tvLiveStatus).gone()
        } else {
            helper.getView<TextView>(R.id.tvLiveStatus).visible()
            when (item.liveStatus) {
                1 -> {
                    helper.setText(R.id.tvLiveStatus, "预告")
                    helper.getView<TextView>(R.id.tvLiveStatus).setDrawableLeft(R.drawable.ic_live_time)
                }
                2 -> {
                    helper.setText(R.id.tvLiveStatus, "直播中")
                    helper.getView<TextView>(R.id.tvLiveStatus).setDrawableLeft(R.drawable.ic_live_ing)
                }
                3 -> {
                    helper.setText(R.id.tvLiveStatus, "已结束")
                    helper.getView<TextView>(R.id.tvLiveStatus).setDrawableLeft(R.drawable.ic_live_over)
                }
                4 -> {
                    helper.setText(R.id.tvLiveStatus, "回放")
                    helper.getView<TextView>(R.id.tvLiveStatus).setDrawableLeft(R.drawable.ic_live_replay)
                }
                else -> {
                    helper.getView<TextView>(R.id.tvLiveStatus).gone()
                }
            }
        }
        val picView = helper.getView<ImageView>(R.id.news_pic)
        val isCenterCrop: Boolean
        // Videos use FIT_CENTER and all other items are cropped; isCenterCrop passes the same
        // choice on to load.
        if (item.n_type == N_TYPE_VIDEO) {
            picView.scaleType = ImageView.ScaleType.FIT_CENTER
            isCenterCrop = false
        } else {
            picView.scaleType = ImageView.ScaleType.CENTER_CROP
            isCenterCrop = true
        }
        // A null or empty cover list shows ic_loading_big_16_9 directly. Otherwise only the first
        // URL is loaded, with 4 dp corners.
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
        // The play icon is hidden unless n_type equals N_TYPE_VIDEO.
        helper.setGone(R.id.news_play, item.n_type != N_TYPE_VIDEO)
    }
}
