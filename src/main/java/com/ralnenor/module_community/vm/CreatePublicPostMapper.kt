/*
 * Any input, null included, becomes a success with its cache flag set, so mapping through this
 * function never yields an error.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/** Wraps a cached post-publish result as a success read from the cache. */
object CreatePublicPostMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
