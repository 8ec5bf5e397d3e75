/*
 * Provides a singleton androidx Function that wraps any incoming value, null included, in
 * ResultData.success with the flag true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

 object PostLikeCacheMapper :
    Function<Any?, ResultData<Any?>?> {

    override fun apply(t: Any?): ResultData<Any?>? {
        return ResultData.success(t, true)
    }

}
