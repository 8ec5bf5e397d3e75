/*
 * Runs a paged hot-topic keyword search and a follow/unfollow toggle, both through the same
 * coroutine request pipeline on viewModelScope. Each call builds a RequestAction around a
 * myApiService call and defines an onResult callback that maps ResultData statuses to list updates
 * or caller callbacks. The pipeline emits START, then SUCCESS or ERROR, then COMPLETE, except when
 * a cached value is delivered. The two methods share no state beyond the inherited paging and
 * loading members.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.myApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Search results feed the inherited list handling through onLoadListSuccess and onLoadError, and
 * the page position comes from the inherited pageNumber and pageSize.
 */
class HotTopicSearchVM(application: Application) : BaseListViewModel<HotTopicModel>(application) {

    /**
     * params[0] is the search keyword. With no params, the index error is thrown inside the api
     * lambda, so the catch below turns it into an ERROR result.
     */
    override fun load(vararg params: Any?) {
        val action = RequestAction<AppListResult<HotTopicModel>>()
        action.api {
            myApiService().searchHotTopic(params[0].toString(), pageNumber, pageSize)
        }
        // Only SUCCESS and ERROR reach the list. START and COMPLETE fall into the empty branch, so
        // search shows no loading indicator.
        val onResult: (ResultData<AppListResult<HotTopicModel>>) -> Unit = {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg ?: "搜索失败")
                else -> {}
            }
        }
        viewModelScope.launch {
            // A cached result, when present, is delivered instead of a network request
            val cache = action.mLoadCache?.invoke()
            if (cache != null) {
                // The cached resultData is wrapped as a success flagged true, and it is sent only
                // if the mapped value is non-null.
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    onResult(cacheData.value!!)
                    return@launch
                }
            }
            // START goes out before the request so that listeners such as follow's spinner react
            // before any network wait.
            onResult(ResultData.start())
            // Any Throwable from the api call is converted by ExceptionHandle into an ApiResponse,
            // so failures arrive as ApiErrorResponse and do not escape the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val transformed = action.transformer?.invoke(response.body)
                    if (transformed != null) {
                        // The cache write runs on the IO dispatcher and finishes before any
                        // outcome is sent. It happens for every non-null body, including ones
                        // whose code reports an error.
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(transformed) }
                        }
                    }
                    // Code 0 is success. Codes -1 and 488888888 both become AppException(-1,
                    // resultMessage). Any other code, for example 5, becomes
                    // AppException(resultCode, resultMessage), and a null body uses -100.
                    if (transformed != null && transformed.code == 0) {
                        onResult(ResultData.success(transformed.resultData, false, transformed.msg))
                    } else if (transformed != null && (transformed.code == -1 || transformed.code == 488888888)) {
                        onResult(ResultData.error(AppException(-1, transformed.resultMessage)))
                    } else {
                        onResult(ResultData.error(AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)))
                    }
                    transformed
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    onResult(ResultData.error(response.exception))
                    null
                }
            }
            // COMPLETE is always the last emission after the empty, success or error branches,
            // carrying resultData or null.
            onResult(ResultData.complete(result?.resultData))
        }
    }


    /**
     * The server receives 1 to follow and 2 to unfollow. On SUCCESS, success receives the
     * requested state rather than a value read from the response.
     */
    fun follow(id: String, follow: Boolean, success: (Boolean) -> Unit, fail: (String) -> Unit) {
        val action = RequestAction<Any>()
        action.api {
            myApiService().hottopicAttention(id, if (follow) 1 else 2)
        }
        // START and COMPLETE drive showLoading and hideLoading, so the indicator spans the whole
        // request. The cache shortcut skips both.
        val onResult: (ResultData<Any>) -> Unit = {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> success(follow)
                RequestStatus.ERROR -> fail(it.error?.errorMsg ?: "请求失败")
                RequestStatus.START -> showLoading()
                RequestStatus.COMPLETE -> hideLoading()
                else -> {}
            }
        }
        // This is the same pipeline as load, typed with Any, so the response body is not inspected
        // beyond its codes and message.
        viewModelScope.launch {
            // A cached result, when present, is delivered instead of a network request
            val cache = action.mLoadCache?.invoke()
            if (cache != null) {
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    onResult(cacheData.value!!)
                    return@launch
                }
            }
            onResult(ResultData.start())
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val transformed = action.transformer?.invoke(response.body)
                    if (transformed != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(transformed) }
                        }
                    }
                    // The code handling matches load: 0 calls success, and every other case calls
                    // fail with the error message or a fixed fallback.
                    if (transformed != null && transformed.code == 0) {
                        onResult(ResultData.success(transformed.resultData, false, transformed.msg))
                    } else if (transformed != null && (transformed.code == -1 || transformed.code == 488888888)) {
                        onResult(ResultData.error(AppException(-1, transformed.resultMessage)))
                    } else {
                        onResult(ResultData.error(AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)))
                    }
                    transformed
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    onResult(ResultData.error(response.exception))
                    null
                }
            }
            // COMPLETE comes after SUCCESS or ERROR, so hideLoading runs after the success or fail
            // callback.
            onResult(ResultData.complete(result?.resultData))
        }
    }
}
