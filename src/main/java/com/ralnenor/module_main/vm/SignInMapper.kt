/*
 * Wraps any input, including null, in a successful ResultData created with a true flag.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal val signInMapper = Function<Any?, ResultData<Any?>> {
    ResultData.success(it, true)
}
