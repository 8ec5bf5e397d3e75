/*
 * Maps any input to a success ResultData flagged true, usable as a LiveData mapping function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object ManuscriptDetailMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
