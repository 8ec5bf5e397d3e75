/*
 * Binds the large-image news row: title, a subtitle joined from parts, a live-status tag, the
 * cover image and the play button. main_type 4 marks a topic whose title and cover come from the
 * t_ fields. That case and n_type N_TYPE_TOPIC both put the topic icon before the title. The
 * joined subtitle is set on news_subtitle before setSubText receives that same view, and
 * setFailedReasonText gets tvFailedReason. Both run after the title and before the live tag and
 * the image.
 */
package com.ralnenor.module_main.adapter.provider

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import com.ralnenor.module_main.model.getSubtitleFirst
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.utils.transformNumForW

/**
 *  首页一张大图的item样式
 */
class HomeNewsBigImageProvider : BaseItemProvider<HomeNewsBean>() {

    override val layoutId: Int get() = R.layout.item_news_pic_big
    override val itemViewType: Int get() = HomeNewsType.BigImage.value

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val displayTime = item.display_time
        // Topics (main_type 4) use t_cover_url and all other items use n_cover_url; only the first
        // entry is displayed further down.
        val coverUrl = if (item.main_type == 4) item.t_cover_url else item.n_cover_url
        if (item.main_type == 4 || item.n_type == N_TYPE_TOPIC) {   //专题
            val quoteSpan =
                CenterSpaceImageSpan(context, R.drawable.icon_topic, 0,3.getDp())
            // The four placeholder characters are fully covered by the image span on range 0 to 4,
            // so they render only as the topic icon; the text length and the span end must stay
            // equal.
            val text = "abcd"
            val mSpannableString = SpannableString(text)
            mSpannableString.setSpan(quoteSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            helper.getView<TextView>(R.id.news_title).apply {
                setText(mSpannableString)
                if (item.main_type == 4) {
                    append(" ${item.t_title}")
                } else {
                    append(" ${item.n_title}")
                }
            }

        } else {
            // A null or empty n_title shows as an empty title.
            helper.setText(
                R.id.news_title,
                if (item.n_title.isNullOrEmpty()) "" else item.n_title
            )
        }

        //底部副标题
        val bottomScj = mutableListOf<String>()

        // The parts go in this order: the getSubtitleFirst value, display_time, then one count,
        // each added only when non-empty or above zero. For example, a part A and a time T give "A
        // · T", and no parts give an empty string.
        val bottomType = getSubtitleFirst(item)

        if (!bottomType.isNullOrEmpty()) bottomScj.add(bottomType)
        if (!displayTime.isNullOrEmpty()) bottomScj.add(displayTime)
        // Counts are skipped for topics. n_type 5 shows watch_num labelled 参与 when liveStatus is 1
        // and 观看 otherwise, and every other type shows comment_num with 评论.
        if (item.main_type != 4)
            when (item.n_type) {
                5 -> {
                    if ((item.watch_num ?: 0) > 0) bottomScj.add(
                        "${transformNumForW(item.watch_num)}${if(item.liveStatus==1)"参与"else"观看"}")
                }
                else -> if (item.comment_num > 0) bottomScj.add("${transformNumForW(item.comment_num)}评论")
            }

        helper.setText(R.id.news_subtitle, bottomScj.joinToString(" · "))

        //副标题
        setSubText(helper.getView(R.id.news_subtitle), item)
        //失败原因
        setFailedReasonText(helper.getView(R.id.tvFailedReason), item)

        // The tag shows only for n_type 5 with liveStatus 1 to 4. Any other status first makes it
        // visible and then hides it, so it ends up gone.
        helper.getView<TextView>(R.id.tvLiveStatus).apply {
            if (item.n_type == 5) {
                visible()
                when (item.liveStatus) {
                    1 -> {
                        text="预告"
                        setDrawableLeft(R.drawable.ic_live_time)
                    }
                    2 -> {
                        text="直播中"
                        setDrawableLeft(R.drawable.ic_live_ing)
                    }
                    3 -> {
                        text="已结束"
                        setDrawableLeft(R.drawable.ic_live_over)
                    }
                    4 -> {
                        text="回放"
                        setDrawableLeft(R.drawable.ic_live_replay)
                    }
                    else -> gone()
                }
            }else gone()
        }


        //图片
        helper.getView<ImageView>(R.id.news_pic).apply {
            var centerCrop = true
            // Video covers fit inside the view and are loaded without center crop, while all other
            // types fill and crop; the load passes a corner radius from 4.getDp().
            when (item.n_type) {
                N_TYPE_VIDEO -> {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    centerCrop = false
                }
                else -> scaleType = ImageView.ScaleType.CENTER_CROP
            }
            when {
                // With no cover, the ic_loading_big_16_9 drawable is set directly instead of
                // loading an image.
                !coverUrl.isNullOrEmpty() -> load(
                    coverUrl[0],
                    R.drawable.ic_loading_big_16_9, centerCrop = centerCrop,  radius = 4.getDp()
                )

                else -> helper.setImageDrawable(
                    R.id.news_pic,
                    context.getDrawable(
                        R.drawable.ic_loading_big_16_9
                    )
                )
            }
        }
        //播放按钮
        if (item.n_type == N_TYPE_VIDEO) helper.setGone(R.id.news_play, false)
        else helper.setGone(R.id.news_play, true)
    }


}
