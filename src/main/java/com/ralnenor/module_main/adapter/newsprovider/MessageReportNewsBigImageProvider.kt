/*
 * Binds a HotReportModel into the big-image news row. nmType drives the whole row: 4 puts a topic
 * icon before the title, 6 shows a live-status label, and 2 switches the image to fit-center and
 * shows a play icon. The subtitle comes from the shared getSubTitle helper, and the cover is the
 * first URL or a placeholder.
 */
package com.ralnenor.module_main.adapter.newsprovider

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
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.HotReportModel

/**
 * 大图样式
 */
class MessageReportNewsBigImageProvider : BaseItemProvider<HotReportModel>() {

    override val itemViewType: Int get() = HomeNewsType.BigImage.value

    override val layoutId: Int get() = R.layout.item_news_pic_big

    override fun convert(helper: BaseViewHolder, item: HotReportModel)
    {
        val type = item.nmType
        // For type 4, the four characters of "abcd" are all covered by the image span (0 to 4), so
        // only the topic icon is drawn. The title is then appended after one space.
        if(type == null || type != 4) {
            helper.setText(R.id.news_title, item.nmTitle?:"")
        } else {
            val textView = helper.getView<TextView>(R.id.news_title)
            val imageSpan =
                CenterSpaceImageSpan(context, R.drawable.icon_topic, 0, getDp(3))
            val spannableString = SpannableString("abcd")
            spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
            textView.append(" " + item.nmTitle)
        }


        helper.setText(R.id.news_subtitle, getSubTitle(item))

        //开始显示视频直播的状态
        val tvStatus = helper.getView<TextView>(R.id.tvLiveStatus)
        // The status label appears only for type 6. The is_online values "1" to "4" map to
        // preview, live, ended and replay, each with its own left icon. Null or any other value
        // hides the label.
        if(type == null || type != 6) {
            tvStatus.gone()
        } else {
            tvStatus.visible()
            val statusString = item.is_online
            if(statusString != null) {
                when(statusString) {
                    "1" -> {
                        tvStatus.text = "预告"
                        tvStatus.setDrawableLeft(R.drawable.ic_live_time)
                    }
                    "2" -> {
                        tvStatus.text = "直播中"
                        tvStatus.setDrawableLeft(R.drawable.ic_live_ing)
                    }
                    "3" -> {
                        tvStatus.text = "已结束"
                        tvStatus.setDrawableLeft(R.drawable.ic_live_over)
                    }
                    "4" -> {
                        tvStatus.text = "回放"
                        tvStatus.setDrawableLeft(R.drawable.ic_live_replay)
                    }
                    else -> tvStatus.gone()
                }
            } else {
                tvStatus.gone()
            }
        }

        val imgUrl = item.nmCoverUrls
        val imgView = helper.getView<ImageView>(R.id.news_pic)

        // Type 2 gets FIT_CENTER and no crop; every other type gets CENTER_CROP. The same flag is
        // passed to load so that the loader's cropping matches the view's scale type.
        val isCrop = if(type == null || type != 2) {
            imgView.scaleType = ImageView.ScaleType.CENTER_CROP
            true
        } else {
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            false
        }
        // Only the first cover URL is loaded, with 4dp corners. An empty or null list shows the
        // 16:9 loading drawable instead.
        if (!imgUrl.isNullOrEmpty()) {
            imgView.load(
                imgUrl[0],
                R.drawable.ic_loading_big_16_9,
                isCrop = isCrop,
                cornerRadius = getDp(4)
            )
        } else {
            helper.setImageDrawable(
                R.id.news_pic,
                context.getDrawable(R.drawable.ic_loading_big_16_9)
            )
        }

        // The play overlay is visible only when nmType is 2.
        helper.setGone(R.id.news_play, type == null || type != 2)
    }
}
