/*
 * Stores a result and a callback; invoking it just hands that stored result to the callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class ParentCircleListDelivery(private  val callback: (AppResult<*>) -> Unit,
                                        private val result: AppResult<*>) {

    suspend operator fun invoke() {
        callback(result)
    }

}
