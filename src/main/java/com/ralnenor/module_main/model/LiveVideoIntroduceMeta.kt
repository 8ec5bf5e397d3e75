package com.ralnenor.module_main.model

/**
 * 直播视频简介信息
 * @property app_id Int
 * @property category String
 * @property created_at String
 * @property id Int
 * @property logo String
 * @property other String
 * @property source Int
 * @property source_id String
 * @property summary String
 * @property title String
 * @property type String
 * @property updated_at String
 * @property url String
 * @property user_id String
 */
data class LiveVideoIntroduceMeta(
    val app_id: Int,
    val category: String,
    val created_at: String,
    val id: Int,
    val logo: String,
    val other: String,
    val source: Int,
    val source_id: String,
    val summary: String,
    val title: String,
    val type: String,
    val updated_at: String,
    val url: String,
    val user_id: String
)
