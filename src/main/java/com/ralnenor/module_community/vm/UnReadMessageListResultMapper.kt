/*
 * Maps any value to a successful ResultData marked as cached, for replaying cached results.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

class UnReadMessageListResultMapper : Function<Any?, Any?> {

    override fun apply(data: Any?): Any? {
        return ResultData.success(data, true)
    }

}
