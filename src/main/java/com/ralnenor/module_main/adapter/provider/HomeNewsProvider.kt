/*
 * Builds the meta line and the audit-failure line shown under home feed titles, as TextView
 * extensions with static wrappers. setSubText either shows a scheduled-publish label with a clock
 * icon, or it joins the audit status, subtitle, time and one count. subtitleFirst picks which
 * field feeds the subtitle.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.TextView

import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.RELEASE_STATUS_VERIFY_FAIL
import com.ralnenor.module_main.model.RELEASE_STATUS_VERIFY_SUCCESS
import com.ralnenor.module_main.model.getSubtitleFirst
import com.ralnenor.module_main.utils.transformNumForW

/**
 * A null receiver falls through to else and yields null. from 1 uses getSubtitleFirst, from 2
 * shows no subtitle, and any other value uses u_nickname.
 */
val HomeNewsBean?.subtitleFirst: String?
    get() {
        return when (this?.from) {
            1 -> this?.getSubtitleFirst()
            2 -> null
            else -> this?.u_nickname
        }
    }

@JvmName("setSubTextOf")
fun setSubText(view: TextView, item: HomeNewsBean) = view.setSubText(item)

fun TextView.setSubText(item: HomeNewsBean) {
    // Scheduled items return early, so they get none of the status, time or count parts.
    if (item.nmReleaseStatus == RELEASE_STATUS_VERIFY_SUCCESS && !item.nm_clock_time.isNullOrEmpty()) {
        setTextColor(resources.getColor(R.color.color_primary))
        text = item.nm_clock_time + " 定时发布"
        setDrawableLeft(R.drawable.ic_clock_publish)
        return
    }
    setTextColor(resources.getColor(R.color.common_999))
    val subTextList = arrayListOf<String>()
    if (item.nmReleaseStatus == RELEASE_STATUS_VERIFY_FAIL) subTextList.add("审核未通过")
    item.subtitleFirst?.let {
        if (it.isNotEmpty()) {
            subTextList.add(it)
        }
    }
    if (!item.display_time.isNullOrEmpty()) {
        subTextList.add("${item.display_time}")
    }
    when {
        // Branches are checked in order, so main_type 4 adds no count even when it has comments,
        // and n_type 5 never shows comment_num.
        item.main_type == 4 -> {}
        item.n_type == 5 -> {
            if ((item.watch_num ?: 0) > 0) {
                subTextList.add("${item.watch_num.transformNumForW()}${if (item.liveStatus == 1) "参与" else "观看"}")
            }
        }
        item.comment_num > 0 -> {
            subTextList.add("${item.comment_num.transformNumForW()}评论")
        }
    }
    // For example, nickname "A", display_time "2h" and 12 comments give "A · 2h · <formatted
    // 12>评论". An empty list leaves the text empty.
    text = if (item.nmReleaseStatus == RELEASE_STATUS_VERIFY_FAIL) {
        subTextList.joinToString("  ")
    } else {
        subTextList.joinToString(" · ")
    }
    // Called with null because rows are recycled and the scheduled branch above sets an icon.
    setDrawableLeft(null)
}

@JvmName("setFailedReasonTextOf")
fun setFailedReasonText(view: TextView, item: HomeNewsBean) = view.setFailedReasonText(item)

fun TextView.setFailedReasonText(item: HomeNewsBean) {
    // Only failed items show this line. A null or empty auditResult shows 无.
    if (item.nmReleaseStatus == RELEASE_STATUS_VERIFY_FAIL) {
        text = "未通过原因：${item.auditResult.takeIf { !it.isNullOrEmpty() } ?: "无"}"
        visible()
    } else {
        gone()
    }
}
