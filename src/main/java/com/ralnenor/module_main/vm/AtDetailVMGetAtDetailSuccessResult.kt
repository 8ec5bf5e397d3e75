/*
 * A Function that wraps any input value in ResultData.success, with true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

private object AtDetailVMGetAtDetailSuccessResult: Function<Any?, ResultData<Any>?> {
    override fun apply(data: Any?): ResultData<Any>{
        return ResultData.success(data, true)
    }
}
