package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * 积分任务 model
 */
data class PointTaskModel(
    val describe: String?,//描述
    val icon: String?,//图片
    val jumpLink: String?,//跳转链接
    val maxTimes: Int?,//最大完成次数
    val status: String?,//状态
    val taskName: String?,//任务名称
    val times: Int?,//完成次数
    val tip: String?,
    val taskScore: String?,//任务积分
    val code: String?,
) : Serializable
