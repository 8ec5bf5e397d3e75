/*
 * Runs the third-party authorization login request and sends each outcome to LoginViewModel. If
 * the action has a cache loader that returns data, the cached value is mapped and dispatched
 * first, and it can end the call early. Otherwise the action's api is invoked, the response is
 * classed as success, empty or error, and the server code is turned into a ResultData. Every
 * ResultData goes through the same dispatch: SUCCESS hands the data to getUserInfo with
 * appAuthLoginLiveData, ERROR with errCode 50002 calls bindCallback, and any other ERROR posts
 * false with its message.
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
import com.ralnenor.module_main.model.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * action supplies the cache loader, the api call, the transformer and the cache saver, and any of
 * them may be null.
 */
suspend fun appAuthLoginRequest(action: RequestAction<Any?>,viewModel: LoginViewModel, bindCallback: () -> Unit) {
    // mLoadCache is optional, so a missing loader takes the same path as an empty cache.
    val cacheData = action.mLoadCache?.invoke()
    if (cacheData != null) { // 缓存非空则分发，否则分发开始状态
        // A non-null cache holder must also hold a value, or the double-bang throws here.
        val map = cacheData.value!!.resultData
        // 根据实际需求调用相应的映射器 把接口返回实体转为LiveData<ResultData<Any?>>
        val mapData = Transformations.map(MutableLiveData(map), AppAuthLoginResultMapper)
        // The start state is the fallback when the mapped cache yields no value.
        var data = MutableLiveData(ResultData.start<LoginResult>())
        // 没有缓存数据就使用默认的状态数据，有的话发送缓存数据
        if (mapData.value != null) data = mapData as MutableLiveData<ResultData<LoginResult>>
        val resultData = data.value!!
        if (resultData.requestStatus == RequestStatus.SUCCESS){
            viewModel.getUserInfo(resultData.data, viewModel.appAuthLoginLiveData)
        }else if (resultData.requestStatus == RequestStatus.ERROR){
            val error = resultData.error
            if (error?.errCode == 50002){
                bindCallback.invoke()
            }else{
                viewModel.appAuthLoginLiveData.postValue(false to (error?.errorMsg?:"登录失败"))
            }
        }
        // 已分发缓存数据则不再请求接口
        if (mapData.value != null) return
    }else{
        // With no cache, only the start state goes through the dispatch check before the request.
        var data = ResultData.start<LoginResult>()
        if (data.requestStatus == RequestStatus.SUCCESS){
            viewModel.getUserInfo(data.data, viewModel.appAuthLoginLiveData)
        }else if (data.requestStatus == RequestStatus.ERROR){
            val error = data.error
            if (error?.errCode == 50002){
                bindCallback.invoke()
            }else{
                viewModel.appAuthLoginLiveData.postValue(false to (error?.errorMsg?:"登录失败"))
            }
        }
    }
    // 捕获异常避免崩溃
    val response = try {
        // If there is no api, null is passed to ApiResponse.create.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Any throwable is turned into a response by ExceptionHandle instead of propagating.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // This stays null for empty and error responses, so the final complete state then carries no
    // data.
    var result: AppResult<Any?>? = null
    // 分发接口请求结果(success,error,empty)
    when (response) {
        is ApiSuccessResponse -> {
            // 根据实际需求调用相应的转换器 先使用自定义的转换器在使用统一的转换器
            result = action.transformer?.invoke(response.body)
            // 异步保存一次缓存
            val saveCache = action.mSaveCache
            if (result != null && saveCache != null) {
                // The value is copied into a val because a captured var cannot be smart-cast to
                // non-null inside the lambda.
                val cached = result
                // Saving runs on the IO dispatcher, and the coroutine waits for it to finish
                // before the result is dispatched.
                withContext(Dispatchers.IO) { saveCache.invoke(cached) }
            }
            // The match uses code, while the error branches read resultCode and resultMessage; a
            // null result falls to else.
            when (result?.code) {
                0 -> {
                    // result cannot be null here because its code matched 0, and resultData is
                    // cast to LoginResult?.
                    val data = ResultData.success(result!!.resultData as LoginResult?,false,result.msg)
                    // 成功码等于0，分发成功数据
                    if (data.requestStatus == RequestStatus.SUCCESS){
                        viewModel.getUserInfo(data.data, viewModel.appAuthLoginLiveData)
                    }else if (data.requestStatus == RequestStatus.ERROR){
                        val error = data.error
                        if (error?.errCode == 50002){
                            bindCallback.invoke()
                        }else{
                            viewModel.appAuthLoginLiveData.postValue(false to (error?.errorMsg?:"登录失败"))
                        }
                    }
                }
                -1,488888888 -> {
                    // Both -1 and 488888888 are reported with errCode -1, so this branch never
                    // reaches bindCallback.
                    var data = ResultData.error<LoginResult>(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    )
                    if (data.requestStatus == RequestStatus.SUCCESS){
                        viewModel.getUserInfo(data.data, viewModel.appAuthLoginLiveData)
                    }else if (data.requestStatus == RequestStatus.ERROR){
                        val error = data.error
                        if (error?.errCode == 50002){
                            bindCallback.invoke()
                        }else{
                            viewModel.appAuthLoginLiveData.postValue(false to (error?.errorMsg?:"登录失败"))
                        }
                    }
                }

                else -> {
                    // For example, resultCode 50002 calls bindCallback, while a null result gives
                    // errCode -100 and posts a failure.
                    val data = ResultData.error<LoginResult>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    if (data.requestStatus == RequestStatus.SUCCESS){
                        viewModel.getUserInfo(data.data, viewModel.appAuthLoginLiveData)
                    }else if (data.requestStatus == RequestStatus.ERROR){
                        val error = data.error
                        if (error?.errCode == 50002){
                            bindCallback.invoke()
                        }else{
                            viewModel.appAuthLoginLiveData.postValue(false to (error?.errorMsg?:"登录失败"))
                        }
                    }
                }
            }
        }
        is ApiEmptyResponse -> {
            // 空响应不分发数据
        }
        is ApiErrorResponse -> {
            // The whole error response is logged before its exception is wrapped as an ERROR
            // state.
            L.e("出错数据",response.toString())
            val data = ResultData.error<LoginResult>(response.exception)
            if (data.requestStatus == RequestStatus.SUCCESS){
                viewModel.getUserInfo(data.data, viewModel.appAuthLoginLiveData)
            }else if (data.requestStatus == RequestStatus.ERROR){
                val error = data.error
                if (error?.errCode == 50002){
                    bindCallback.invoke()
                }else{
                    viewModel.appAuthLoginLiveData.postValue(false to (error?.errorMsg?:"登录失败"))
                }
            }
        }
    }
    // This is dispatched after every outcome that did not return early from the cache, and it
    // carries the transformed data or null.
    val data = ResultData.complete(result?.resultData as LoginResult?)
    if (data.requestStatus == RequestStatus.SUCCESS){
        viewModel.getUserInfo(data.data, viewModel.appAuthLoginLiveData)
    }else if (data.requestStatus == RequestStatus.ERROR){
        val error = data.error
        if (error?.errCode == 50002){
            bindCallback.invoke()
        }else{
            viewModel.appAuthLoginLiveData.postValue(false to (error?.errorMsg?:"登录失败"))
        }
    }
}
