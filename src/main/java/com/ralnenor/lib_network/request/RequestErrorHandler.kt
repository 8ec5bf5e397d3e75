/*
 * Turns a failure into an error ResultData with code 0 and the throwable's message, and hands it
 * to block.
 */
package com.ralnenor.lib_network.request

import kotlinx.coroutines.flow.FlowCollector

import org.jaaksi.rxcache.exception.NoCacheException

class RequestErrorHandler(val block: (Any) -> Unit) : Any() {

    suspend operator fun FlowCollector<Any?>.invoke(e: Throwable) {
        // A NoCacheException is ignored, so block is not called for it; nothing is ever emitted to
        // the receiving collector.
        if (e !is NoCacheException) {
            e.printStackTrace()
            block.invoke(ResultData.error<Any>(AppException(0, e.message)))
        }
    }

}
