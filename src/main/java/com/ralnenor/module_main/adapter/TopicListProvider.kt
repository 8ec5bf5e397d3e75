/*
 * Holds binding helpers that item providers call from convert to fill a manuscript row's top
 * badge, author block and like and comment counters. Each branch sets the visibility or text it
 * governs, so a recycled holder does not keep the previous item's state.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.returnLikeText
import com.ralnenor.module_main.utils.transformNumForW

fun initTopView(helper: BaseViewHolder, item: ManuscriptModel) {
    // top is checked before hot, so an item flagged as both shows the top icon.
    if (item.top) {
        helper.setVisible(R.id.topView, true)
        helper.setImageResource(R.id.ivTop, R.drawable.ic_top_icon)
    } else if (item.hot) {
        helper.setVisible(R.id.topView, true)
        helper.setImageResource(R.id.ivTop, R.drawable.ic_hot_icon)
    } else {
        helper.setGone(R.id.topView, true)
    }
}

fun initUserInfo(context: Context, helper: BaseViewHolder, item: ManuscriptModel) {
    helper.setText(R.id.tvSendNewsName, item.nickname)
    helper.getView<ImageView>(R.id.ivAvatar).load(item.avatar, R.drawable.default_avatar, R.drawable.default_avatar)
    setIdentifyIcon(helper.getView<ImageView>(R.id.ivCert), item.authenticationType)
    helper.setText(R.id.tvSendTimeAndOfficial, item.nmReleaseTime.toString())
    // The content line is hidden when nmTitle is null or empty and shown otherwise.
    helper.setGone(R.id.tvNewsContent, TextUtils.isEmpty(item.nmTitle))
    helper.setText(R.id.tvNewsContent, item.nmTitle)
}

fun initBottomInteraction(helper: BaseViewHolder, item: ManuscriptModel) {
    val likeView = helper.getView<ImageView>(R.id.iv_like)
    val likeTV = helper.getView<TextView>(R.id.tv_like)
    likeView.isSelected = item.like
    // Counts above zero are formatted with transformNumForW. Zero or a negative count falls back
    // to the text from returnLikeText.
    if (item.likeNum > 0) {
        likeTV.text = item.likeNum.transformNumForW().toString()
    } else {
        likeTV.text = returnLikeText()
    }

    val commentTV = helper.getView<TextView>(R.id.tv_comment)
    // Comments follow the same rule, except that the fallback is a fixed label.
    if (item.commentNum > 0) {
        commentTV.text = item.commentNum.transformNumForW().toString()
    } else {
        commentTV.text = "评论"
    }
}
