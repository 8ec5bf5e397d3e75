/*
 * Immutable record of one attendance entry; only workHours may be null, and it defaults to null
 * when omitted.
 */
package com.ralnenor.module_main.model

data class AttendanceListModel(
    val clockDay: String,
    val createTime: String,
    val id: String,
    val status: String,
    val workHours: String? = null,
    val cnDay: String,
    val userId: String,
    val userName: String,
)
