package com.ralnenor.module_main.utils

/**
 * Page-view log body, the counterpart of DingLogClickModel.
 */
data class DingLogViewModel(
    var ev_type: String,
    var payload: DingLogPageViewItemModel,
    var common: DingLogCommonModel = DingLogCommonModel(),
)
