/*
 * Binding helpers shared by the three-check news providers. initTitle fills the title block and
 * initBottomStatus fills the level, status, time and editor row, turning numeric ids into Chinese
 * labels through the two lookup functions and into colors through when branches. Providers call
 * both helpers on every convert. Every branch sets a value, including the fallbacks, so a recycled
 * row never shows the text or color of the item it held before.
 */
package com.ralnenor.module_main.adapter.provider

import android.graphics.Color

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView

/**
 * Shared by the check-news providers, so every layout they use must contain news_title,
 * tvPublishUser and tvChannel.
 */
fun initTitle(helper: BaseViewHolder, item: ThreeCheckNewsModel) {
    // The length suffix is set on every bind before the content, so a recycled view always carries
    // this item's suffix.
    val view = helper.getView<ExpandableTextView>(R.id.news_title)
    // A positive length adds a suffix, e.g. 120 gives "(120字)"; null or 0 clears it so a recycled
    // row loses the old suffix.
    if ((item.length ?: 0) > 0) {
        view.setEndExpendContent("(${item.length ?: 0}字)")
    } else {
        view.setEndExpendContent("")
    }
    view.setContent(item.nmTitle)
    // Set as received; a null publisher or channel name leaves the view empty, not showing earlier
    // text.
    helper.setText(R.id.tvPublishUser, item.publisherName)
    // Multiple channels arrive comma-separated; e.g. "a,b" is shown as "a、b".
    helper.setText(R.id.tvChannel, item.channelName?.replace(",", "、"))
}

/**
 * Expects tvLevel, tvStatus, tvTime and tvUserName in every layout that calls it.
 */
fun initBottomStatus(helper: BaseViewHolder, item: ThreeCheckNewsModel) {
    //设置等级
    helper.setText(R.id.tvLevel, getThreeCheckLevelShowTextById(item.level))
    //设置状态
    helper.setText(R.id.tvStatus, getThreeCheckStatusShowTextById(item.nmStatus))
    // Colors follow the level text: 2 and 3 get highlight colors, and 1 or any unknown value stays
    // grey.
    when (item.level) {
        1 -> helper.setTextColor(R.id.tvLevel, Color.parseColor("#999999"))
        // For example, level 2 shows "紧急" from getThreeCheckLevelShowTextById in this color, and
        // level 3 shows "加急" in the next one.
        2 -> helper.setTextColor(R.id.tvLevel, Color.parseColor("#E6A923"))
        3 -> helper.setTextColor(R.id.tvLevel, Color.parseColor("#F32432"))
        else -> helper.setTextColor(R.id.tvLevel, Color.parseColor("#999999"))
    }
    // Only statuses 1 and 2 are shown red; all other values are grey.
    when (item.nmStatus) {
        0 -> helper.setTextColor(R.id.tvStatus, Color.parseColor("#999999"))
        // For example, nmStatus 1 shows "已撤回" and 2 shows "已退回", both in the red; 4 shows "待发布" in
        // grey.
        1 -> helper.setTextColor(R.id.tvStatus, Color.parseColor("#F32432"))
        2 -> helper.setTextColor(R.id.tvStatus, Color.parseColor("#F32432"))
        3 -> helper.setTextColor(R.id.tvStatus, Color.parseColor("#999999"))
        4 -> helper.setTextColor(R.id.tvStatus, Color.parseColor("#999999"))
        5 -> helper.setTextColor(R.id.tvStatus, Color.parseColor("#999999"))
        else -> helper.setTextColor(R.id.tvStatus, Color.parseColor("#999999"))
    }

    // The modify time is shown exactly as the server sends it, with no formatting.
    helper.setText(R.id.tvTime, item.modifyTime)
    //修改人
    helper.setText(R.id.tvUserName, item.modifyByName)
}


/**
 * 根据等级的标号获取等级中文
 * 1-普通，2-紧急， 3-加急
 */
fun getThreeCheckLevelShowTextById(level: Int?): String {
    // Unknown or null levels fall back to "普通", the same as level 1.
    var content = "普通"
    // Matched by value, so the label set must stay in step with the color branches in
    // initBottomStatus.
    when (level) {
        1 -> content = "普通"
        2 -> content = "紧急"
        3 -> content = "加急"
    }
    return content
}


/**
 *  0-待提交，1-撤回，2-退回，3-审核中，4-待发布，5-发布
 *  获取状态
 */
fun getThreeCheckStatusShowTextById(id: Int?): String {
    // Any id outside 0 to 5, including null, shows "待审核".
    return when (id) {
        // Labels use the past form for finished states; for example, 5 gives "已发布", while 3 gives
        // "审核中".
        0 -> "待提交"
        1 -> "已撤回"
        2 -> "已退回"
        3 -> "审核中"
        4 -> "待发布"
        5 -> "已发布"
        else -> "待审核"
    }
}
