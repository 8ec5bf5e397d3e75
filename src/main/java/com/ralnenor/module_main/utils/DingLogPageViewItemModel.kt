package com.ralnenor.module_main.utils

// 页面浏览日志条目
data class DingLogPageViewItemModel(
        var b_type: String,
        var b_id: String,
        var c_id: String,
        var c_name: String,
        var a_id: String,
        var pub_ts: String,
        var p_c_id: String,
        var p_c_name: String,
        var p_type: String,
        var p_type_id: String,
        var p_ts: String,
)
