/*
 * Holds helpers shared by the HotReportModel row providers: one builds the topic-icon prefix for
 * titles, the other joins the author and time into the subtitle.
 */
package com.ralnenor.module_main.adapter.newsprovider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HotReportModel

/**
 * 舆情新闻样式
 */
fun topicSpanString(context: Context): SpannableString {
    // The image span covers all four placeholder characters, so the returned string renders as the
    // icon alone. getDp(3) is passed to CenterSpaceImageSpan.
    val imageSpan = CenterSpaceImageSpan(context, R.drawable.icon_topic, 0, getDp(3))
    val spannableString = SpannableString("abcd")
    spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * Non-empty values are kept and joined with " · ". For example, nickname "A" and createTime
 * "10:00" give "A · 10:00"; "A" with an empty time gives "A"; both missing give "".
 */
fun getSubTitle(item: HotReportModel): String {
    val subTitle = ArrayList<String>()
    item.nickname.takeIf { !it.isNullOrEmpty() }?.let { subTitle.add(it) }
    item.createTime.takeIf { !it.isNullOrEmpty() }?.let { subTitle.add(it) }
    return subTitle.joinToString(separator = " · ")
}
