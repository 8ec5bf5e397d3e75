package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * Serializable so records can be passed whole between screens; every field is nullable because the
 * server may omit any of them.
 */
data class PointRecordModel(
    val bizType: String?,//业务类型
    val createTime: String?,//创建日期
    val relationCode: String?,//编号
    val remarks: String?,//描述
    val score: Int?,//积分
    val title: String?,//标题
    val type: String?//类型
):Serializable
