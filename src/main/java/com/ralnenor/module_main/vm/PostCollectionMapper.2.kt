/*
 * Turns any input, null included, into a success ResultData that holds it with the flag set to
 * true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 帖子收藏映射配置
 */
object PostCollectionMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
