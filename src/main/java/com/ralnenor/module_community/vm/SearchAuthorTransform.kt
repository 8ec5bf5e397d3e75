/*
 * Default mapping that wraps any raw input, null included, as a successful ResultData with its
 * flag set to true.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

//默认的转换方法
internal object SearchAuthorTransform: Function<Any?, ResultData<Any?>>{
   override fun apply(input: Any?): ResultData<Any?> {
       return ResultData.success(input,true)
   }
}
