/*
 * Bundles three share entries of the same info shape; series_id holds one too.
 */
package com.ralnenor.module_main.little_report.model

data class JournalShareModel(
    val journalist_share_default_info: JournalistShareInfoModel,
    val series_id: JournalistShareInfoModel,
    val share_default_info: JournalistShareInfoModel
)
