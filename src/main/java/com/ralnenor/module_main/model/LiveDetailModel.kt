/*
 * Holds the details of one live item as a single record, with a default value for every field so
 * it can be built with no arguments. Only the timestamp may be null, and four fields (attention,
 * like, liveOrder and liveStatus) are var, so they can change in place after the record is
 * created.
 */
package com.ralnenor.module_main.model

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the var
 * ones. Changing attention or like therefore changes equality and hash, so an instance used as a
 * map key or set element should not be changed in place.
 */
data class LiveDetailModel(
    val appShow: Boolean = false,
    var attention: Boolean = false,
    val available: Boolean = false,
    val avatar: String = "",
    val createBy: Int = 0,
    val createByName: String = "",
    val createTime: String = "",
    val disconnect: Boolean = false,
    val imageText: Boolean = false,
    var like: Boolean = false,
    val likeNum: Int = 0,
    val liveId: Int = 0,
    var liveOrder: Boolean = false,
    var liveStatus: Int = 0,
    val liveType: Int = 0,
    val liveUrls: LiveUrls = LiveUrls(),
    val newsContent: String = "",
    val nickname: String = "",
    val nmAbstract: String = "",
    val liveDescription: String = "",
    val nmAllowCmt: Boolean = false,
    val nmCoverType: Int = 0,
    val nmCoverUrls: List<String> = arrayListOf(),
    val authenticationType:List<String> = arrayListOf(),

    val nmId: String = "",
    val onlineId: String = "",
    val nmReleaseName: String = "",
    val nmReleaseTime: String = "",
    val nmResourceUrls: List<Any> = arrayListOf(),
    val nmSource: String = "",
    val nmTitle: String = "",
    val official: String = "",
    val realOnline: Int = 0,
    val shareLogo: String = "",
    val shareUrl: String = "",
    val startDay: String = "",
    val startTime: String = "",
    val startPoint: String = "",
    val timestamp: Long? = null,
    val userId: String = "",
    val liveOrderNum: Int = 0,
    val virtualOnline: Int = 0,
    val listType: Int = 0,
    val liveAccess: Boolean = false,
)
