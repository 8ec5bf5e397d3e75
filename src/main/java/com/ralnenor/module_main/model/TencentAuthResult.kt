package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
 * @description： 手机号识别
 * ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
 */
data class TencentAuthResult(
    val result: Int,
    val errmsg: String,
    val mobile: String
):Serializable
