/*
 * Runs one request described by a RequestAction and reports its result to a CommunityDetailVM and
 * a success callback. If mLoadCache yields a value, that value is dispatched as a success with its
 * second flag set to true, and the call ends there. Otherwise a start state is dispatched and api
 * is invoked, with any thrown exception turned into an error response. The transformer then maps
 * the body, mSaveCache stores it, and the result code decides between success and error. A
 * complete state is dispatched last on every path that does not use the cache.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L
import me.drarebex.utils.ui.ToastUtils

suspend fun circleDetailRequest(action: RequestAction<Any?>, vm: CommunityDetailVM, onSuccess: (data: Any?) -> Unit) {
    // Only SUCCESS and ERROR do anything here, so the start and complete states fall into the
    // empty branch.
    fun dispatchState(data: ResultData<Any?>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                vm.hideLoading()
                onSuccess.invoke(data.data)
            }
            RequestStatus.ERROR ->{
                vm.hideLoading()
                //全局错误提示
                if (data.error!!.errCode>99999999){
                    ToastUtils.showLong(data.error?.errorMsg)
                }else{
                    vm.onLoadError(data.error?.errCode,data.error?.errorMsg)
                }
            }
            else -> {
            }
        }
    }

    action.mLoadCache?.invoke()?.let {
        // 有缓存数据时直接分发缓存结果并结束
        val data: ResultData<Any?> = ResultData.success(it.value!!.resultData, true)
        dispatchState(data)
        return@circleDetailRequest
    }
    dispatchState(ResultData.start<Any?>())

    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    var transform: AppResult<Any?>? = null

    when (response) {
        is ApiSuccessResponse -> {
            transform = action.transformer?.invoke(response.body)
            if (transform != null) {
                action.mSaveCache?.let {
                    // The save runs on Dispatchers.IO and is awaited, so the success or error
                    // dispatch below always comes after it.
                    withContext(Dispatchers.IO) {
                        it.invoke(transform)
                    }
                }
            }
            if (transform != null && (transform.code == 0)) { // 缓存成功后才能触发成功
                dispatchState(ResultData.success(transform.resultData, false, transform.msg))
            } else if (transform != null && (transform.code == -1 || transform.code == 488888888)) {
                dispatchState(ResultData.error(AppException(-1, transform.resultMessage)))
            } else {
                // Any other code becomes an error carrying resultCode, and a null transform
                // becomes an error with code -100.
                dispatchState(ResultData.error(AppException(transform?.resultCode ?: -100, transform?.resultMessage)))
            }
        }
        is ApiErrorResponse -> {
            //是错误
            L.e("出错数据", response.toString())
            dispatchState(ResultData.error(response.exception))
        }
        is ApiEmptyResponse -> {
        }
    }
    // This is also sent after errors and empty responses, with null data when no transform was
    // produced.
    dispatchState(ResultData.complete<Any?>(transform?.resultData))

}
