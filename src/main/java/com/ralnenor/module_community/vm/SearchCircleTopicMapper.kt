/*
 * Wraps any input in a success ResultData, passing true; the cache path uses it.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal val searchCirclePostsMapper = Function<Any?, ResultData<*>> { input -> ResultData.success(input, true) }
