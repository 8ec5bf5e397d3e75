package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

/**
 * 类说明 系统通告信息
 **/
data class MessageNoticeModel(
        var format_time: String?,
        @SerializedName(value = "n_content", alternate = ["ns_content"])
        var n_content: Any?,
        var ns_create_time: String?,
        var n_create_time: String?,
        var ns_id: Int?,
        var n_id: Int?,
        var n_from_u_id: Int?,
        var ns_isread: Int?,
        var n_isread: Int?,
        @SerializedName(value = "n_title", alternate = ["ns_title"])
        var n_title: String?,
        var ns_top: Int?,
        @SerializedName(value = "n_url", alternate = ["ns_url"])
        var n_url: String?,
        @SerializedName(value = "n_images", alternate = ["ns_images"])
        var n_images: String?
)
