/*
 * Runs one banner request through the hooks of a RequestAction. A usable cached value ends the
 * call early. Otherwise it signals start, calls the api, saves a non-null transformed result to
 * the cache, turns the result code into success or error, and always finishes with complete. Every
 * status goes through handleResult, whose else branch means START and COMPLETE leave flags 1 and 4
 * in vm.observableResult unchanged.
 */
package com.ralnenor.module_main.little_report.vm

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
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

internal suspend fun loadBannerDataRequest(
    request: RequestAction<Any?>,
    onSuccess: ((data: Any?) -> Unit),
    vm: ReporterHomeVM
){
    // Passes successful data to the caller and updates the page state flags 1 and 4
    fun handleResult(data: ResultData<*>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess.invoke(data.data)
                vm.observableResult[1] = true
                vm.observableResult[4] = true
            }
            RequestStatus.ERROR -> {
                toast(data.error?.errorMsg ?: "")
                vm.observableResult[1] = true
                vm.observableResult[4] = false
            }
            else -> {
            }
        }
    }

    val cachedLiveData = request.mLoadCache?.invoke()
    if (cachedLiveData != null) {
        // The cached resultData goes through LoadBannerDataMapper. Only a non-null mapped result
        // is delivered and ends the call; otherwise the network path runs with no start signal
        // skipped.
        val cachedResult = Transformations.map(MutableLiveData(cachedLiveData.value!!.resultData), LoadBannerDataMapper).value
        if (cachedResult != null) {
            handleResult(cachedResult)
            return
        }
    }

    handleResult(ResultData.start<Any?>())

    // Any exception from the api call becomes an error response through ExceptionHandle, so it
    // reaches the ApiErrorResponse branch instead of escaping.
    val networkData = try {
        ApiResponse.create(request.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
    }

    val result: AppResult<Any?>?

    when(networkData){
        is ApiErrorResponse -> {
            L.e("出错数据",networkData.toString())
            handleResult(ResultData.error<Any?>(networkData.exception))
            result = null
        }
        is ApiSuccessResponse -> {
            // 正常返回
            result = request.transformer?.invoke(networkData.body)

            if (result != null) {
                // Saving runs on Dispatchers.IO and finishes before the code is checked, so the
                // cache is written even when the code is later reported as an error.
                request.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO){
                        saveCache(result)
                    }
                }
            }
            when(result?.code){
                // both codes are reported as error code -1
                -1 , 488888888 -> {
                    handleResult(ResultData.error<Any?>(AppException(-1,result?.resultMessage)))
                }
                0 -> {
                    handleResult(ResultData.success(result.resultData, false,result.msg))
                }
                else -> {
                    // A null result, from no transformer or a transformer returning null, lands
                    // here with error code -100.
                    handleResult(ResultData.error<Any?>(AppException(result?.resultCode ?: -100,result?.resultMessage)))
                }

            }
        }
        is ApiEmptyResponse -> {
            // An empty response reports neither success nor error, only the final complete with
            // null data.
            result = null
        }
    }
    handleResult( ResultData.complete(result?.resultData) )

}
