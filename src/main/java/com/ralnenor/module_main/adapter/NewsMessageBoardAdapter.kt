/*
 * Binds AtMessageDetailModel entries into item_hot_message_board2 rows through BaseQuickAdapter,
 * which calls convert for each row. convert fills in the author name, an info line made of the
 * date and reply count, and a title with an optional category prefix. It then sets a coloured
 * reply-status label and up to three cover thumbnails. The status and image branches each set
 * visibility for the views they touch.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toStyleSpan
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtMessageDetailModel

class NewsMessageBoardAdapter : BaseQuickAdapter<AtMessageDetailModel, BaseViewHolder>(R.layout.item_hot_message_board2) {
    override fun convert(h: BaseViewHolder, item: AtMessageDetailModel) {
        h.getView<TextView>(R.id.tvName).text = item.nickname
        // The parts are joined with a space: date "x" with replyNum 3 gives "x 3评论", and with zero
        // replies only the date shows.
        h.getView<TextView>(R.id.tvBaseInfo).text =
            ArrayList<String>().apply {
                add(item.dateFormat)
                if (item.replyNum > 0) {
                    add("${item.replyNum}评论")
                }
            }.joinToString(" ")
        h.getView<TextView>(R.id.tvTitle).apply {
            // A non-empty classifyName gets a full-width bar appended, so "News" becomes "News｜",
            // while null or empty gives no prefix.
            val prefix = item.classifyName
                .let { if (it.isNullOrEmpty()) "" else it + "｜" }
            text = (prefix + item.title)
                .toStyleSpan(
                    span = (0..prefix.length)
                )
        }

        h.getView<TextView>(R.id.tvReplyStatus).apply {
            // Statuses 0 to 3 each show their own label (awaiting reply, following up, replied,
            // assigned), 2 and 3 share a colour, and any other value hides the label.
            when (item.replyStatus) {
                0 -> {
                    visible()
                    text = "待回复"
                    setTextColor(Color.parseColor("#F26D63"))
                }
                1 -> {
                    visible()
                    text = "跟进中"
                    setTextColor(Color.parseColor("#F2B749"))
                }
                2 -> {
                    visible()
                    text = "已回复"
                    setTextColor(Color.parseColor("#16C227"))
                }
                3 -> {
                    visible()
                    text = "已交办"
                    setTextColor(Color.parseColor("#16C227"))
                }
                else -> {
                    gone()
                }
            }
        }

        // Only annexes with a non-empty coverImg are added, and a null annex list gives no images.
        val imgList = ArrayList<String>().apply {
            item.contentAnnexList?.forEach {
                val cover = it.coverImg
                if (!cover.isNullOrEmpty()) {
                    add(cover)
                }
            }
        }

        // The whole image block is hidden when there are no covers to show.
        if (imgList.isEmpty()) {
            h.setGone(R.id.clImage, true)
        } else {
            h.setGone(R.id.clImage, false)
            val ivs1 = h.getView<ImageView>(R.id.news_pic)
            val ivs2 = h.getView<ImageView>(R.id.news_pic2)
            val ivs3 = h.getView<ImageView>(R.id.news_pic3)
            // Three or more covers fill all three slots and any extras are dropped. With fewer
            // covers, the unused slots are made invisible rather than gone, so the shown images
            // keep their positions.
            when (imgList.size) {
                1 -> {
                    ivs1.load(imgList[0], R.drawable.loading)
                    h.getView<View>(R.id.news_pic2).invisible()
                    h.getView<View>(R.id.news_pic3).invisible()
                }
                2 -> {
                    ivs1.load(imgList[0], R.drawable.loading)
                    h.getView<View>(R.id.news_pic2).visible()
                    ivs2.load(imgList[1], R.drawable.loading)
                    h.getView<View>(R.id.news_pic3).invisible()
                }
                else -> {
                    ivs1.load(imgList[0], R.drawable.loading)
                    h.getView<View>(R.id.news_pic2).visible()
                    ivs2.load(imgList[1], R.drawable.loading)
                    h.getView<View>(R.id.news_pic3).visible()
                    ivs3.load(imgList[2], R.drawable.loading)
                }
            }
        }
    }
}
