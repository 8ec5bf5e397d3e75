/*
 * Counts of leave messages and replies for one series, both for today and in total.
 */
package com.ralnenor.module_main.model

data class AtManageSummary(
    val seriesName: String,
    val todayLeaveNum: Int,
    val todayReplyNum: Int,
    val totalLeaveNum: Int,
    val totalReplyNum: Int,
)
