/*
 * Maps any input into a successful ResultData wrapping that input, with true passed as the second
 * argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object DetailNextDataMapper :
        Function<Any?, ResultData<Any?>> {
            override fun apply(input: Any?): ResultData<Any?> {
                return ResultData.success(input, true)
            }
        }
