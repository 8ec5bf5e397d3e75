/*
 * Turns any raw input into a successful ResultData, passing true as the second argument, for use
 * as a LiveData mapping function.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object FavoriteActivityListMapper : Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success<Any>(input, true)
    }
}
