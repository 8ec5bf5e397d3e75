package com.ralnenor.module_main.model

/**
 * Only type is required; value holds raw JSON for getJsonList, and app_oa_type is filled in
 * locally.
 */
data class OADisplayStyleModel(
    val name: String? = null,
    val type: String,
    val validate: String? = null,  // 验证
    /*--------需要自己定义的部分---------*/
    var app_oa_type: OADisplayStyleType? = null,
    var value: String? = null,
    val stream: List<OAStreamModel>? = null,
    val carbonCopy: List<OAStreamModel>? = null,
    // 文件数组
    var fileList: ArrayList<OAFileModel>? = null,
    // 多选数组
    var multChoiceList: ArrayList<String>? = null,
    // 时间间隔模型
    var timeInterval: OATimeIntervalModel? = null,
    val showString: Boolean = false,
    val needWithDraw: Boolean = false
)
