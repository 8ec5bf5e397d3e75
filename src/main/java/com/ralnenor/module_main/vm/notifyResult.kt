/*
 * Routes a ResultData to a callback by its status: success passes data to onSuccess, error passes
 * its message to onFail, and any other status is ignored.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData

fun notifyResult(
    liveData: ResultData<Any?>,
    onSuccess: (data: Any?) -> Unit,
    onFail: (errorMsg: String) -> Unit
) {
    liveData.run {
        when (requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess.invoke(data)
            }
            RequestStatus.ERROR -> {
                onFail.invoke(error?.errorMsg ?: "获取标签失败")
            }
            else -> {
            }
        }
    }
}
