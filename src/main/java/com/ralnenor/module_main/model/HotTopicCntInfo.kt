/*
 * Topic counts kept as nullable strings; is_attention defaults to 0.
 */
package com.ralnenor.module_main.model

data class HotTopicCntInfo(
    val discuss_num:String?,
    val read_num:String?,
    val is_attention:Int = 0
)
