/*
 * Pairs an event type and click payload with common fields, using a fresh DingLogCommonModel by
 * default.
 */
package com.ralnenor.module_main.utils

data class DingLogClickModel(
    var ev_type: String,
    var payload: DingLogClickItemModel,
    var common: DingLogCommonModel = DingLogCommonModel(),
)
