/*
 * Runs one community detail load for CommunityDetailVM. If a cached result is available, it is
 * published and the call ends. Otherwise the RequestAction's api call is wrapped as an
 * ApiResponse. A success body is then transformed, optionally saved to cache on the IO dispatcher,
 * and mapped by its code to success or error. Every outcome goes through publish, which forwards
 * only success and error states to the view model.
 */
package com.ralnenor.module_community.vm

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
import com.ralnenor.module_community.model.CommunityDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 请求业务响应体的辅助类
 */
internal class CommunityDetailRequest(private val action: RequestAction<Any?>, private val vm: CommunityDetailVM) {
    suspend operator fun invoke() {
        // 首先尝试是否有缓存数据，有的直接返回缓存数据
        var data: AppResult<CommunityDetailModel>? = null
        // A non-null mapped cache value ends the request early: it is published as a success with
        // the cache flag true, and no network call is made.
        action.mLoadCache?.invoke()?.let { cache ->
            val cached = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                ResultData.success(it, true)
            }
            if (cached.value != null) {
                publish(cached.value!!)
                return
            }
        }

        publish(ResultData.start())
        //无缓存数据则获取网络数据, 并保存缓存数据
        val apiResponse = try {
            // Exceptions thrown by the api call are converted by ExceptionHandle, so they arrive
            // as an ApiErrorResponse instead of escaping the coroutine.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        when (apiResponse) {
            // 返回的是空数据，不做处理
            is ApiEmptyResponse -> {
            }
            // 返回的是正常的数据
            is ApiSuccessResponse -> {

                data = action.transformer?.invoke(apiResponse.body)
                val saveCache = action.mSaveCache
                //需要缓存数据则缓存
                if (data != null && saveCache != null) {
                    // Cache saving runs on the IO dispatcher, and handleResult runs only after it
                    // returns.
                    withContext(Dispatchers.IO) {
                        saveCache(data)
                    }
                }
                handleResult(data)
            }

            //出现了异常错误
            is ApiErrorResponse -> {
                L.e("出错数据",apiResponse.toString())
                publish(ResultData.error(apiResponse.exception))
            }
        }
        // Reached after empty, success and error responses alike; data stays null unless the
        // success branch transformed a body.
        publish(ResultData.complete(data?.resultData))
    }


    // 处理请求的结果
    private fun handleResult(data: AppResult<CommunityDetailModel>?) {
        // A null data makes the code null and falls to the else branch with error code -100; code
        // 0 is the only success.
        when (data?.code) {
            0 -> publish(ResultData.success(data.resultData, false, data.msg))
            -1,488888888 -> publish(ResultData.error(AppException(-1, data?.resultMessage)))
            else -> {
                // For example, resultCode 403 with message "m" is published as AppException(403,
                // "m").
                publish(ResultData.error(AppException(data?.resultCode ?: -100, data?.resultMessage)))
            }
        }
    }

        /**
         * Only SUCCESS with non-null data and ERROR reach the view model; every other status is
         * ignored here.
         */
        private fun publish(data: ResultData<CommunityDetailModel>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                // A success whose data is null leaves the loading state untouched.
                data.data?.let {
                    vm.hideLoading()
                    vm.communityDetailLiveData.postValue(it)
                }
            }
            // An error is posted both as an event and, as code and message, to onLoadError.
            RequestStatus.ERROR -> {
                // 网络请求出现异常
                vm.hideLoading()
                vm.errorEvent.postValue(data.error)
                vm.onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
            else -> {

            }
        }
    }

}
