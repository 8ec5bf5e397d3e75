/*
 * Fills one follow-feed row in a BaseViewHolder from a FollowModel. initUserInfo sets the author
 * header and the title, and initBottomInteraction sets the like and comment counters. Both read
 * only the first entry of item.list for post data, so the row shows that post.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnLikeIcon
import com.ralnenor.module_main.utils.returnLikeText
import com.ralnenor.module_main.utils.transformNumForW

fun initUserInfo(context: Context, helper: BaseViewHolder, item: FollowModel) {
    helper.setText(R.id.tvSendNewsName, item.nickname)
    helper.getView<ImageView>(R.id.ivAvatar)
        .load(item.avatar, R.drawable.default_avatar, R.drawable.default_avatar)
    helper.getView<ImageView>(R.id.ivCert)
        .setIdentifyIcon(item.authenticationType)
    // The time part carries its own " · " separator. For example, a display_time of "2h" and a
    // cert info of "V" give "2h · V". With neither value, the result is empty and the view is
    // hidden.
    val sendTimeAndOfficial = buildString {
        append(
            if (item.list?.get(0)?.display_time.isNullOrEmpty()) "" else item.list?.get(0)?.display_time + " · "
        )
        append(if (item.u_cert?.info.isNullOrEmpty()) "" else item.u_cert?.info)
    }
    if (sendTimeAndOfficial.isNullOrEmpty()) {
        helper.setGone(R.id.tvSendTimeAndOfficial, true)
    } else {
        helper.setGone(R.id.tvSendTimeAndOfficial, false)
        helper.setText(R.id.tvSendTimeAndOfficial, sendTimeAndOfficial)
    }
    // The title view is hidden when the first post's n_title is null or empty, and the text is
    // still set in that case.
    helper.setGone(R.id.tvNewsContent, TextUtils.isEmpty(item.list?.get(0)?.n_title))
    helper.setText(R.id.tvNewsContent, item.list?.get(0)?.n_title)
}

fun initBottomInteraction(helper: BaseViewHolder, items: FollowModel) {
    val bottom = items.list?.get(0)
    // The view is selected only when a first entry exists and its is_like is exactly 1. A missing
    // list or any other value leaves it unselected.
    helper.getView<TextView>(R.id.tvLikes).isSelected = bottom != null && bottom.is_like == 1
    helper.getView<TextView>(R.id.tvLikes).setCompoundDrawablesWithIntrinsicBounds(
        returnLikeIcon(), 0, 0, 0
    )
    // A null count is treated as 0. Counts above zero are shown through transformNumForW, and
    // otherwise a fallback label is shown, either returnLikeText() or the fixed comment text.
    if ((bottom?.like_num ?: 0) > 0) {
        helper.getView<TextView>(R.id.tvLikes).text = transformNumForW(bottom?.like_num).toString()
    } else {
        helper.getView<TextView>(R.id.tvLikes).text = returnLikeText()
    }
    if ((bottom?.comment_num ?: 0) > 0) {
        helper.setText(R.id.tvComment, transformNumForW(bottom?.comment_num).toString())
    } else {
        helper.setText(R.id.tvComment, "评论")
    }
}
