/*
 * Hands the topic-list result unchanged to the callback; the receiver goes unused.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

internal fun DraftListViewModel.invokeTopicListCallback(
    callback: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>,
) {
    callback(result)
}
