/*
 * Maps any input, null included, to a successful ResultData with its second argument set to true.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object CircleFollowsMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> =
        ResultData.success(input,true)

}
