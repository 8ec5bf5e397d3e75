/*
 * Wraps any input as a successful ResultData with its second flag set to true, for use as a
 * LiveData map function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 分类结果映射器
 * 用于将结果数据转换为ResultData对象
 */
object CategoryResultMapper : Function<Any, ResultData<*>> {
    override fun apply(input: Any): ResultData<*>  {
        // 将输入数据转换为成功状态的ResultData对象
        return ResultData.success(input, true)
    }
}
