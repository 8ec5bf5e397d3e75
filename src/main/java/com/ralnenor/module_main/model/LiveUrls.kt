package com.ralnenor.module_main.model

/**
 * 视频流地址
 */
data class LiveUrls(
    val def: String = "",
    val flow: String = "",
    val flv: String = "",
    val hd: String = ""
)
