/*
 * Runs one banner request for LeaderBoardVM and reports each stage through the local
 * statusRequest, which calls onSuccess and sets the two banner flags in observableResult. If the
 * load-cache hook yields a value, that value is reported as a success and the call ends. Otherwise
 * START is reported, the api hook runs, and its transformed body is saved to cache and mapped by
 * code to success or error. COMPLETE is always reported last on the network path.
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
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

suspend fun bannerDataRequest(requestAction: RequestAction<Any?>, onSuccess: (Any?) -> Unit, vm: LeaderBoardVM) {
    fun statusRequest(resultData: ResultData<Any?>) {
        when (resultData.requestStatus) {
            RequestStatus.START -> {}
            RequestStatus.SUCCESS -> {
                onSuccess.invoke(resultData.data)
                // Both outcomes set BANNER to true to mark the request finished, while
                // BANNER_SUCCESS records which way it ended.
                vm.observableResult[LEADER_BOARD_RESULT_BANNER] = true
                vm.observableResult[LEADER_BOARD_RESULT_BANNER_SUCCESS] = true
            }
            RequestStatus.ERROR -> {
                // A missing error message becomes an empty string, so the toast still fires.
                val msg = resultData.error?.errorMsg ?: ""
                msg.toast()
                vm.observableResult[LEADER_BOARD_RESULT_BANNER] = true
                vm.observableResult[LEADER_BOARD_RESULT_BANNER_SUCCESS] = false
            }
            RequestStatus.COMPLETE -> {}
        }
    }
    fun statusResult(appResult: AppResult<out Any?>?): ResultData<Any?> {
        val integer = appResult?.code
        return when (integer) {
            // Only code 0 counts as success; the false flag marks the data as fresh rather than
            // cached.
            0 -> {
                ResultData.success(appResult!!.resultData, false, appResult.msg)
            }
            -1, 488888888 -> {
                ResultData.error(
                    AppException(-1, appResult?.resultMessage)
                )
            }
            else -> {
                // Any other code becomes an error, and so does a null result: a null appResult
                // gives a null code, which lands here as AppException(-100, null).
                ResultData.error(
                    AppException(
                        appResult?.resultCode ?: -100,
                        appResult?.resultMessage
                    )
                )
            }
        }
    }
    fun cacheResult(data: Any?): ResultData<Any?> {
        return ResultData.success(data, true)
    }
    fun cacheRequest(cache: MutableLiveData<out Any?>): LiveData<ResultData<Any?>>{
        return Transformations.map(cache) {
            cacheResult(it)
        }
    }
    //检查本地缓存
    requestAction.mLoadCache?.invoke()?.let {
        cacheResult(
            (it.value!! as AppResult<out Any?>).resultData
        ).also {cached->
            statusRequest(cached)
            // This return exits bannerDataRequest itself, so a cached value skips START, the
            // network call and COMPLETE.
            return
        }
    }
    //网络请求
    //开始
    statusRequest(ResultData.start())
    val apiResponse = try {
        ApiResponse.create(requestAction.api?.invoke() as AppResult<out Any?>?)
    } catch (e: Throwable) {
        // Exceptions thrown by the api hook are turned into an error response instead of escaping
        // this function.
        ApiResponse.create(
            ExceptionHandle.handleException(
                e
            )
        )
    }
    val result = when (apiResponse) {
        //api为null时候没有响应
        is ApiEmptyResponse -> null
        //请求成功
        is ApiSuccessResponse -> {
            val transformData = requestAction.transformer?.invoke(apiResponse.body) as AppResult<out Any?>?
            //只有请求成功的数据才可能会被缓存.同时要确保缓存可以提供
            transformData?.also {
                requestAction.mSaveCache?.let { cache ->
                    withContext(Dispatchers.IO) {
                        cache.invoke(it)
                    }
                }
            }
            //统一处理succ,error响应
            statusRequest(statusResult(transformData))
            transformData
        }
        //请求异常
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            statusRequest(
                ResultData.error(
                    apiResponse.exception
                )
            )
            // A null result makes the final COMPLETE carry null data.
            null
        }
    }
    //请求结束.
    statusRequest(ResultData.complete(result?.resultData))
}
