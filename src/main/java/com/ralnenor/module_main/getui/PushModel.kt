/*
 * Holds one push message's fields; only n_id has no default, so every construction must pass it.
 */
package com.ralnenor.module_main.getui

data class PushModel(
    var push_type: Int = 0,
    var n_type: Int = 1,
    var n_id: String?,
    var channel: String = "",
    val jump_url: String? = null,   // h5的地址
    var newsType: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val push_time: String? = null,
    val push_type_name: String? = null     // 推送类型名
)
