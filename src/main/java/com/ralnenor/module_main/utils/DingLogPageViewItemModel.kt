package com.ralnenor.module_main.utils

import com.google.gson.annotations.SerializedName

// 页面浏览日志条目
data class DingLogPageViewItemModel(
        var b_type: String,
        var b_id: String,
        var c_id: String,
        var c_name: String,
        var a_id: String,
        var pub_ts: String,
        // The callers name these created_id/created_name (the channel the page was opened from).
        @SerializedName("p_c_id") var created_id: String,
        @SerializedName("p_c_name") var created_name: String,
        var p_type: String,
        var p_type_id: String,
        var p_ts: String,
)
