package com.ralnenor.module_main.model

/**
 * 推荐栏目
 */
data class HotReportClassifyWithTitleModel(
    val available: Boolean,
    val channelId: String,
    val groupId: String,
    val groupName: String,
    val groupPid: String,
    val groupStatus: Boolean,
    val orgId: String,
    var childList: List<HotReportClassifyWithTitleModel>? = null,
    val shareImg: String,
    val shareTitle: String,
    val shareAbstract: String,
    val shareUrl: String
)
