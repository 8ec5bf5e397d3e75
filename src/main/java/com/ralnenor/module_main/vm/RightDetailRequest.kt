/*
 * Runs one detail request described by a RequestAction and reports the outcome to the view model
 * and to the two callbacks. On a cache hit, execute reports the cached data and stops there.
 * Otherwise it sends a start state, calls the API and passes a success body through the action's
 * transformer. It may save that result, then maps its code to success or error. Every state goes
 * through dispatch, which acts only on SUCCESS and ERROR.
 */
package com.ralnenor.module_main.vm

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
import com.ralnenor.module_main.model.AtMessageDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 通知右方详情请求
 */
class RightDetailRequest(
    private val action: RequestAction<Any?>,
    private val vm: ConsumerDetailVM,
    private val onError: (Int?, String?) -> Unit,
    private val onSuccess: (AtMessageDetailModel) -> Unit,
) {
    suspend fun execute() {
        // load cache first
        dispatchCache(this.action)?.let {
            dispatch(it)
            // Returning here skips the network call entirely, so no start or complete state is
            // sent for a cache hit.
            return
        }

        // dispatch start
        dispatch(ResultData.start())

        // do the request and deliver data to view
        val finalData: AppResult<*>? = when (val apiResponse = request(this.action)) {
            is ApiSuccessResponse -> {
                // A null transformer or a null transformed result skips saving and reaches
                // handleResult as null, which reports error code -100.
                val result: AppResult<*>? = action.transformer?.invoke(apiResponse.body)
                result?.let { data ->
                    // save cache if need
                    action.mSaveCache?.let {
                        // The save runs before handleResult, so data is cached even when its code
                        // is later reported as an error.
                        saveCache(it, data)
                    }
                }
                // handle response
                handleResult(result)
                result
            }

            // complete with error
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                dispatch(ResultData.error(apiResponse.exception))
                null
            }

            // complete with nothing
            is ApiEmptyResponse -> null
        }

        // dispatch complete
        dispatch(ResultData.complete(finalData?.resultData))
    }

    private fun dispatchCache(action: RequestAction<Any?>): ResultData<Any?>? {
        val cache = action.mLoadCache?.invoke() ?: return null
        // The cached value's code is not checked; only its resultData is wrapped as a success.
        val resultData = cache.value!!.resultData
        return ResultData.success(resultData, true)
    }

    private suspend fun request(action: RequestAction<Any?>) = try {
        // Any throwable from the api lambda becomes an error response through ExceptionHandle, so
        // execute does not throw from the call itself.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    private suspend fun saveCache(save: (AppResult<*>) -> Unit, result: AppResult<*>) {
        // The save callback runs on the IO dispatcher, and execute waits for it to finish before
        // dispatching the result.
        withContext(Dispatchers.IO) { ResultDelivery(save, result)() }
    }

    private fun handleResult(result: AppResult<*>?) {
        val code = result?.code
        if (result != null && code == 0) {
            dispatch(ResultData.success(result.resultData, false, result.msg))
            return
        }
        // both codes are reported as -1
        if (code == -1 || code == 488888888) {
            dispatch(ResultData.error(AppException(-1, result?.resultMessage)))
            return
        }
        // Any other code lands here. For example, a result with code 5 becomes
        // AppException(resultCode, resultMessage), and a null result gives AppException(-100,
        // null).
        dispatch(ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)))
    }

    private fun dispatch(data: ResultData<Any?>) {
        // The view model is notified before the callback in both branches. A success whose data is
        // null still calls onLoadSuccess but skips onSuccess.
        if (data.requestStatus == RequestStatus.SUCCESS) {
            // 发布结果
            vm.onLoadSuccess()
            // 取出数据
            (data.data as AtMessageDetailModel?)?.let { onSuccess(it) }
        } else if (data.requestStatus == RequestStatus.ERROR) {
            vm.onLoadError(data.error?.errCode, data.error?.errorMsg)
            onError(data.error?.errCode, data.error?.errorMsg)
        }
    }

}
