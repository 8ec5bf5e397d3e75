package com.ralnenor.module_main.model

/**
 * 直播详情的model
 */
data class LiveVideoDetailData(
    val meta: LiveVideoDetailMeta,
    val paging: LiveVideoDetailPaging,
    val refresh_time: Int,
    val webview_content: String
)
