/*
 * Adapts a top-operation response into ResultData for Function-based callers.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.request.ResultData

internal object OnOperateTopSuccessMapper : androidx.arch.core.util.Function<Any?, ResultData<Any>> {
    /**
     * Any input, even null, is wrapped as success with true passed alongside.
     */
    override fun apply(input: Any?): ResultData<Any> {
        @Suppress("UNCHECKED_CAST")
        return ResultData.success(input, true)
    }
}
