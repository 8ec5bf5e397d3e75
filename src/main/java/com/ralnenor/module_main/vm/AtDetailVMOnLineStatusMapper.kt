/*
 * Maps any value to a successful ResultData, always passing true as its second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

private val AtDetailVMOnLineStatusMapper =
    Function<Any?, ResultData<Any>> { appResult ->
        // 一般数据转化
        ResultData.success(appResult,true)
    }
