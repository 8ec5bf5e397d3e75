/*
 * Calls the suspending dsl once and emits its value into the receiving collector.
 */
package com.ralnenor.lib_network.request

import kotlinx.coroutines.flow.FlowCollector

class SimpleRequestDataFlowBody(val dsl: suspend () -> Any?) : Any() {

    suspend operator fun FlowCollector<Any?>.invoke() {
        emit(dsl())
    }
}
