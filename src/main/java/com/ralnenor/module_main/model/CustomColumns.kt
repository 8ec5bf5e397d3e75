/*
 * Nine non-null string settings; even isQinghaiStyle is a String, so callers compare text rather
 * than a Boolean.
 */
package com.ralnenor.module_main.model

data class CustomColumns(
    val dubbing_beijingse: String,
    val dubbing_beijingtu: String,
    val dubbing_dankuangtu: String,
    val dubbing_dankuangtubili: String,
    val isQinghaiStyle: String,
    val listTag: String,
    val qinghaiAuthor: String,
    val qinghaiEditor: String,
    val share_logo: String
)
