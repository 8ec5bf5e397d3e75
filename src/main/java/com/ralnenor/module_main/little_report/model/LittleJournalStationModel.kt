/*
 * Describes one station with its owner, school, counters, certification and share link, plus
 * whether the current user follows it.
 */
package com.ralnenor.module_main.little_report.model

import com.ralnenor.module_main.model.UCert

data class LittleJournalStationModel(
    val active: Boolean,
    val area: String,
    val available: Boolean,
    val avatar: String,
    val bgImg: String,
    val createBy: Int,
    val createByName: String,
    val createTime: String,
    val display: Boolean,
    val draftNum: String,
    val fansNum: String,
    var follow: Boolean,
    val id: String,
    val likesNum: String,
    val modifyBy: Int,
    val modifyByName: String,
    val modifyTime: String,
    val nickname: String,
    val ddNickName: String,
    val reporterNum: Int,
    val schoolDesc: String,
    val schoolName: String,
    val school: String,
    val senderAuthentication: UCert?,
    val authentication: UCert?,
    val senderAuthenticationType: List<String>,
    val userId: String,
    val shareUrl: String
)
