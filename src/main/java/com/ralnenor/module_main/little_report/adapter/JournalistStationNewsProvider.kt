/*
 * Shared binding helpers used by the journalist station row providers: one builds the subtitle
 * line of time and counts, and the other fills the author header and follow button.
 */
package com.ralnenor.module_main.little_report.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.transformNumForW

/**
 * Joins the parts with two spaces. The display time comes first when present. A count may follow:
 * nothing for main_type 4, a watch count for n_type 5 only when above 0, and a comment count for
 * other items only when above 0. With no time and zero counts, the text becomes empty.
 */
fun TextView.setSubText(item: HomeNewsBean) {
    val span = mutableListOf<String?>()
    if (!item.display_time.isNullOrEmpty()) {
        span.add(item.display_time)
    }
    if (item.main_type == 4) {
        //专题
    } else if (item.n_type == 5) {
        //直播
        if (item.watch_num ?: 0 > 0) {
            // Status 1 is the preview state in the live badge, so its count is labelled as
            // participants rather than viewers.
            span.add("${item.watch_num.transformNumForW()}${if (item.liveStatus == 1) "参与" else "观看"}")
        }
    } else {
        if (item.comment_num > 0) {
            span.add("${item.comment_num.transformNumForW()}评论")
        }
    }
    text = span.joinToString("  ")
}

fun initUserInfo(context: Context, helper: BaseViewHolder,item: HomeNewsBean) {
    helper.setText(R.id.tvSendNewsName, item.u_nickname)
    helper.getView<ImageView>(R.id.ivAvatar).load(
        item.u_avatar,
        R.drawable.default_avatar,
        R.drawable.default_avatar
    )
    // The certification label is hidden when it has no text; otherwise it is shown with the text.
    if (item.u_certification_info.isNullOrEmpty()) {
        helper.setGone(R.id.tvSendTimeAndOfficial, true)
    } else {
        helper.setGone(R.id.tvSendTimeAndOfficial, false)
        helper.setText(R.id.tvSendTimeAndOfficial, item.u_certification_info)
    }
    // The selected state and the label both follow isAttention, so a recycled button matches the
    // current item.
    helper.getView<TextView>(R.id.tvAttention).run {
        isSelected = item.isAttention
        text = if (item.isAttention) "已关注" else "关注"
    }
}
