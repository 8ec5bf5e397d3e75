package com.ralnenor.module_main.adapter.provider

import android.text.Html
import android.widget.TextView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.getSubtitleFirst
import com.ralnenor.module_main.utils.transformNumForW

/**
 * Status 6 with a clock time shows only the scheduled time and clock icon, then returns; the grey
 * colour and joined list below are never reached. A repeat of HomeNewsProvider.kt's setSubText
 * (same package), kept to this file.
 */
private fun TextView.setSubText(item: HomeNewsBean) {
    // 6：定时发布
    if (item.nmReleaseStatus == 6 && !item.nm_clock_time.isNullOrEmpty()) {
        setTextColor(resources.getColor(R.color.color_primary))
        text =
            "${item.nm_clock_time} 定时发布"
        setDrawableLeft(R.drawable.ic_clock_publish)
        return
    }
    // Colour and left drawable are reset on every other path because recycled views may still
    // carry the scheduled style.
    setTextColor(resources.getColor(R.color.common_999))
    val list = ArrayList<String?>()
    // 7：审核未通过
    if (item.nmReleaseStatus ==
        7
    ) {
        list.add("审核未通过")
    }
    val subtitleFirst = getSubtitleFirst(item)
    if (!subtitleFirst.isNullOrEmpty()) list.add(subtitleFirst)
    if (!item.display_time.isNullOrEmpty()) list.add(item.display_time)
    // Main type 4 shows no counter; type 5 shows watch count, labelled by live status, and the
    // rest show comment count, each only when above zero.
    if (item.main_type != 4) {
        if (item.n_type == 5) {
            if ((item.watch_num
                    ?: 0
                        > 0)
            ) list.add("${item.watch_num?.transformNumForW()}${if (item.liveStatus == 1) "参与" else "观看"}")
        } else {
            if (item.comment_num > 0) list.add("${item.comment_num.transformNumForW()}评论")
        }
    }
    // Rejected items join with two spaces instead of the dot separator.
    if (item.nmReleaseStatus != 7) text =
        list.joinToString(" · ") else text = list.joinToString("  ")
    setDrawableLeft(null)
}

/**
 * Swaps the search <em> tags for a coloured font tag before HTML parsing; a null receiver yields
 * empty text.
 */
@JvmName("searchHighLightOf")
fun searchHighLight(text: String?): CharSequence = text.searchHighLight()

fun String?.searchHighLight(): CharSequence {
    val news = this?.replace("<em>", "<font color='#005887'>")?.replace("</em>", "</font>") ?: ""
    return Html.fromHtml(news)
}

// A repeat of HomeNewsProvider.kt's setFailedReasonText (same package), kept to this file.
private fun TextView.setFailedReasonText(item: HomeNewsBean) {
    // Hidden for any status other than 7; when rejected with no reason, the placeholder text is
    // shown.
    if ((item.nmReleaseStatus == 7).not()) {
        gone()
        return
    }
    text = "未通过原因：${if (item.auditResult.isNullOrEmpty()) "无" else item.auditResult!!}"
    visible()
}
