package com.ralnenor.module_main.model

/**
 * 直播视频详情内的直播信息
 * @property content String
 * @property id Int
 * @property imagepath String
 * @property liveStatus String
 * @property pcVideopath String
 * @property startTime String
 * @property summary String
 * @property title String
 * @property type String
 * @property videopath String
 */
data class LiveVideoDetailLivesType3(
    val content: String,
    val id: Int,
    val imagepath: String,
    val liveStatus: String,
    val pcVideopath: String,
    val startTime: String,
    val summary: String,
    val title: String,
    val type: String,
    val videopath: String
)
