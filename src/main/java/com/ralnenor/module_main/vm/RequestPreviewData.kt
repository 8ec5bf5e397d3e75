/*
 * Runs a preview request described by a RequestAction and reports the outcome through success and
 * error callbacks. Cached data that maps to a non-null value ends the call early. Otherwise a
 * start state, the network result and a final complete state all go through dispatchPreviewResult.
 * That helper calls back only for SUCCESS and ERROR statuses. Successful bodies are transformed,
 * saved through the optional cache callback on the IO dispatcher, and then checked by result code.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * 先回调缓存数据（有缓存时直接返回），否则依次回调开始状态、网络请求结果和完成状态
 */
internal suspend fun requestPreviewData(
    action: RequestAction<Any?>,
    onSuccess: (html: String) -> Unit,
    onError: (msg: String?) -> Unit
) {
    val cachedData: LiveData<AppResult<*>?>? = action.mLoadCache?.invoke()
    if (cachedData != null) {
        val resultLiveData: LiveData<ResultData<Any?>> = cachedData.let {
            // The cached LiveData must already hold a value, because the non-null assertion throws
            // otherwise; its resultData is mapped through SuccessResultMapper.
            val ld = MutableLiveData<Any?>(it.value!!.resultData)
            Transformations.map(ld, SuccessResultMapper)
        }

        // Only a non-null mapped value ends the call here; otherwise control falls through to the
        // network request.
        if (resultLiveData.value != null) {
            dispatchPreviewResult(
                resultData = resultLiveData.value!!,
                onSuccess = onSuccess,
                onError = onError
            )
            return
        }
    }

    // Goes through the same dispatcher, which only invokes a callback for SUCCESS or ERROR
    // statuses.
    dispatchPreviewResult(
        resultData = ResultData.start(),
        onSuccess = onSuccess,
        onError = onError
    )

    // 开始进行网络请求
    val apiSource = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        // A throw from the api call is converted by ExceptionHandle and wrapped as a response, so
        // the when below handles it instead of it propagating.
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }


    // Declared outside the when so the final complete state can carry the transformed data; it
    // stays null for error and empty responses.
    var mapResponse: AppResult<*>? = null

    when(apiSource){
        is ApiSuccessResponse -> {
            mapResponse = action.transformer?.invoke(apiSource.body)
            if (mapResponse != null) {
                val saveCache = action.mSaveCache
                if (saveCache != null) {
                    // Saving finishes on Dispatchers.IO before any result is dispatched.
                    withContext(Dispatchers.IO) { invokeSaveCache(saveCache, mapResponse) }
                }
            }

            val code: Int? = mapResponse?.code
            // Any code other than 0 is an error, including a null result from a missing
            // transformer. For example, code 5 gives AppException(resultCode or -100, message),
            // while -1 or 488888888 give AppException(-1, message).
            val resultError = if (code == null || (code != 0) ) {
                // -1 和 488888888 统一按 -1 处理
                val customError = when {
                    code == null || (code != -1 && code != 488888888)
                    -> {
                        AppException(
                            mapResponse?.resultCode ?: -100,
                            mapResponse?.resultMessage
                        )
                    }
                    else -> {
                        AppException(
                            -1,
                            mapResponse?.resultMessage
                        )
                    }
                }

                ResultData.error(customError)
            } else {

                // A code of 0 means mapResponse is non-null, so the assertion holds here.
                ResultData.success(mapResponse!!.resultData, false, mapResponse.msg)
            }

            dispatchPreviewResult(
                resultData = resultError,
                onSuccess = onSuccess,
                onError = onError
            )

            // ############################请求成功 end########################
        }

        is ApiErrorResponse -> {
            L.e("出错数据", apiSource.toString())
            // ############################请求失败 start########################

            val resultError = ResultData.error(apiSource.exception)

            dispatchPreviewResult(
                resultData = resultError,
                onSuccess = onSuccess,
                onError = onError
            )
            // ############################请求失败 end########################

        }
        is ApiEmptyResponse -> {

        }

    }

    // Runs after every network branch, including an empty response, and carries the transformed
    // data when there is any.
    dispatchPreviewResult(
        resultData = ResultData.complete(mapResponse?.resultData),
        onSuccess = onSuccess,
        onError = onError
    )

}

/**
 * SUCCESS passes its data as a String, with null becoming an empty string, and any non-String data
 * makes the cast throw. ERROR passes the error message, or a default preview-failed text. Other
 * statuses invoke nothing.
 */
private fun dispatchPreviewResult(
    resultData: ResultData<Any?>,
    onSuccess: (html: String) -> Unit,
    onError: (msg: String?) -> Unit
) {
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        onSuccess(resultData.data as String? ?: "")
    } else if (resultData.requestStatus == RequestStatus.ERROR) {
        onError(resultData.error?.errorMsg ?: "预览失败")
    }
}
