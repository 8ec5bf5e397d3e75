/*
 * Holds one reporter's profile as a data class, so equals, hashCode, copy and toString all come
 * from the constructor fields.
 */
package com.ralnenor.module_main.little_report.model

/**
 * Seven fields (avatar, grade, school, nickname, ddNickname and both parent phones) are var and
 * can be edited in place, which also changes equals and hashCode. Only authStatus and id are
 * nullable; both default to null, so callers may omit them.
 */
data class ReporterInfoModel(
    val active: Boolean,
    val auth: Boolean,
    val authReason: String,
    val authStatus: Int? = null,
    val available: Boolean,
    var avatar: String,
    val channel: String,
    val createBy: Int,
    val createByName: String,
    val createTime: String,
    val endDate: String,
    //父亲电话
    var fatherMobile: String,
    val freeAuth: Boolean,
    //年级
    var grade: String,
    //主鍵
    val id: Int? = null,
    //记者身份
    val idStr: String,
    //手机
    val mobile: String,
    val modifyBy: Int,
    val modifyByName: String,
    val modifyTime: String,
    //母亲电话
    var motherMobile: String,
    val name: String,
    var nickname: String,
    //订短昵称
    var ddNickname: String,
    //学校
    var school: String,
    val sex: Int,
    val siteId: Int,
    val siteName: String,
    val startDate: String,
    val userId: Int
)
