/*
 * Runs one request described by a RequestAction. It first tries the cached LiveData from
 * mLoadCache, then calls api and wraps the outcome with ApiResponse.create. A success body is
 * transformed, saved through mSaveCache and mapped by its code. Each stage builds a ResultData
 * (start, error, success or complete), but only those whose status is SUCCESS reach onSuccess.
 * appResult carries the transformed result from the success branch to the final complete step.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 分类简单请求类
 * 负责执行请求逻辑
 */
class CategorySimpleRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: (Any?) -> Unit
) {

    /**
     * 执行请求
     */
    suspend fun run() {
        // 尝试从缓存加载数据
        val cachedLiveData = action.mLoadCache?.invoke()
        // Only a non-null cached LiveData takes this path, and its value's resultData is
        // re-wrapped and mapped through CategoryResultMapper.
        if (cachedLiveData != null) {
            // The double-bang throws if the cached LiveData holds no value, so the loader must
            // return one with a value already set.
            // 使用架构组件的Function接口进行数据转换
            val mapped = Transformations.map(MutableLiveData(cachedLiveData.value!!.resultData), CategoryResultMapper)
            // 有缓存结果时直接返回，否则继续请求网络
            val mappedValue = mapped.value
            if (mappedValue != null) {
                if (mappedValue.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(mappedValue.data)
                }
                // Returning here skips the network call and the start and complete steps whenever
                // a mapped cache value exists, even one whose status is not SUCCESS.
                return
            }
        }
        // 发送开始状态的结果数据
        val startData = ResultData.start<Any>()
        if (startData.requestStatus == RequestStatus.SUCCESS) {
            onSuccess(startData.data)
        }
        // 根据获取的appResult创建ApiResponse对象
        var appResult: AppResult<*>? = null
        // Any Throwable from the api call is converted by ExceptionHandle and wrapped as a
        // response, so failures flow into the same when as normal responses instead of escaping
        // run.
        val apiResponseCreate = try {
            // 获取API返回的AppResult对象
            val apiResult = action.api?.invoke()
            ApiResponse.create(apiResult)
        } catch (e: Throwable) {
            // 处理异常，创建错误响应
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        // 根据不同的响应类型执行不同的逻辑
        when (apiResponseCreate) {
            is ApiEmptyResponse -> {
                // 空响应，不做处理
            }
            is ApiSuccessResponse -> {
                // 成功响应，转换结果并处理
                appResult = action.transformer?.invoke(apiResponseCreate.body)
                // The cache is written only for a non-null transformed result, on the IO
                // dispatcher, and run waits for the save to finish before handleSuccess.
                if (appResult != null) {
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            it(appResult)
                        }
                    }
                }
                // 处理成功结果
                handleSuccess(appResult)
            }
            is ApiErrorResponse -> {
                // 错误响应，记录错误日志并返回错误结果
                L.e("出错数据", apiResponseCreate.toString())
                // 创建错误的ResultData对象
                val errorData = ResultData.error<Any>(apiResponseCreate.exception)
                if (errorData.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(errorData.data)
                }
            }
        }
        // 发送完成状态的结果数据
        val completeData = ResultData.complete(appResult?.resultData)
        // appResult is assigned only in the success branch, so after an empty or error response
        // the complete step carries null data.
        if (completeData.requestStatus == RequestStatus.SUCCESS) {
            onSuccess(completeData.data)
        }
    }

    /**
     * 处理成功的结果
     * 根据AppResult的不同code值，创建不同的ResultData对象
     */
    private fun handleSuccess(appResult: AppResult<*>?) {
        // 根据AppResult的code值创建不同的ResultData对象
        val resultData = when (appResult?.code) {
                // 成功状态
                0 -> ResultData.success<Any>(appResult.resultData, false, appResult.msg)
                // 系统错误状态
                -1, 488888888 -> ResultData.error<Any>(AppException(-1, appResult?.resultMessage))
                // 其他错误状态
                else -> ResultData.error<Any>(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
            }
        // 发送结果数据
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            // Example: code 0 yields success with msg; code -1 or 488888888 yields error code -1;
            // code 5 with a null resultCode, or a null appResult, yields error code -100.
            onSuccess(resultData.data)
        }
    }
}
