package com.ralnenor.module_main.little_report.model

import com.ralnenor.module_main.model.HomeNewsBean

/**
 * One report block with its news; newsList is nullable, so callers must treat null as no news
 * rather than an empty list.
 */
data class ReportNewsModel(
    val available: Boolean,//是否可用
    val createBy: Int,//创建人ID
    val createByName: String,//创建名称
    val createTime: String,//创建时间
    val id: String,//板块ID
    val modifyBy: Int,//修改人ID
    val modifyByName: String,//修改人名称
    val modifyTime: String,//修改时间
    val name: String,//板块名称
    val newsList: List<HomeNewsBean>?,//新闻列表
    val sort: Int,//排序
    val type: Int,
)
