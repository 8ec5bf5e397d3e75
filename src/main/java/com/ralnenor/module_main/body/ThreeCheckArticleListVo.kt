package com.ralnenor.module_main.body

/**
 * 三审文章列表
 */
data class ThreeCheckArticleListVo(
    //文章稿件	article
    //文章流量	flow
    //直播回顾	live
    //短视频审核	video
    val type: String? = null,
    //部门id
    val depId: Int? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    //所有	0
    //未较验	5
    //已较验	10
    val level: Int? = null,
    //待一审	0、一审中 1
    //待二审	5、二审中 6
    //待三审	10、三审中 11
    //退稿	2
    val nmStatus: Int? = null,
    val keyword: String? = null,
    var page: Int? = null,
    var size: Int? = null
)
