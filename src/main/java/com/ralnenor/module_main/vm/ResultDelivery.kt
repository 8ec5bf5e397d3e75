/*
 * Binds a result to a consumer, so that a later call hands the result over.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

class ResultDelivery(
    private val deliver: (AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {
    operator fun invoke() = deliver(this.result)
}
