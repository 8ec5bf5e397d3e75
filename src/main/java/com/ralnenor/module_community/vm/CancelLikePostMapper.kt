/*
 * Maps a cached cancel-like value into the ResultData that the cancel-like request checks.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/** Wraps a cached cancel-like result as a success read from the cache. */
object CancelLikePostMapper : Function<Any?, ResultData<Any?>> {
    /**
     * Any input, null included, is wrapped without being checked.
     */
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
