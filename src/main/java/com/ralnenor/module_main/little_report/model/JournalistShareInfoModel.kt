/*
 * Holds one share entry: an on/off flag, key, texts, logo and link.
 */
package com.ralnenor.module_main.little_report.model

data class JournalistShareInfoModel(
    val itemEnable: Boolean,
    val itemKey: String,
    val itemSummary: String,
    val itemTitle: String,
    val logoUrl: String,
    val itemUrl: String,
)
