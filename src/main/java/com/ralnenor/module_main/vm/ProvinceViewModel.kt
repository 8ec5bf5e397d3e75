/*
 * Fetches the region list and reports it to the caller through onSuccess and onFail callbacks
 * instead of exposing LiveData. loadRegions builds a RequestAction around
 * commonApiService().getRegions() and runs it in viewModelScope. It first tries the action's cache
 * loader. Otherwise it emits a start state, calls the API, wraps the outcome as an ApiResponse,
 * maps that to a ResultData and finally emits a complete state. Every stage turns its ResultData
 * into callbacks the same way: SUCCESS with non-null data goes to onSuccess, SUCCESS with null
 * data goes to onFail, and ERROR goes to onFail with the error message or a fixed fallback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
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
import com.ralnenor.module_main.model.RegionModel
import com.ralnenor.module_main.net.commonApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Adds region loading on top of UserInfoViewModel and keeps no state of its own, so each
 * loadRegions call is independent.
 */
class ProvinceViewModel(application: Application) : UserInfoViewModel(application) {
    // 获取地区
    fun loadRegions(parentCode: Int, onSuccess:(data:List<RegionModel>) ->Unit, onFail: (error:String) -> Unit) {
        // Only the api lambda is configured here; the cache loader, cache saver and transformer
        // are read later and used only when non-null.
        val requestAction = RequestAction<List<RegionModel>>().apply {
            api { commonApiService().getRegions() }
        }
        // viewModelScope ties the work to the ViewModel's lifetime and runs on the main thread, so
        // callbacks arrive there; only the cache save switches to IO.
        viewModelScope.launch {
            // Stays null for empty and error responses, so the complete stage then receives null
            // data.
            var response: AppResult<List<RegionModel>>? = null
            val loadCache = requestAction.mLoadCache
            if (loadCache != null) {
                val loadData = loadCache()
                if (loadData != null) {
                    // The non-null assertion expects the cached LiveData to already hold a value;
                    // its resultData seeds a fresh LiveData.
                    val data = loadData.value!!.resultData
                    val liveData = MutableLiveData<List<RegionModel>?>(data)
                    // Wraps the cached data with true as the second argument, where the network
                    // path passes false; the early return only happens if this mapped LiveData
                    // reports a non-null value.
                    val startData = Transformations.map(liveData) {
                        ResultData.success(it, true)
                    }
                    if (startData.value != null) {
                        val value = startData.value!!
                        if (value.requestStatus == RequestStatus.SUCCESS) {
                            val data = value.data
                            if (data != null) {
                                onSuccess(data)
                            } else {
                                onFail("获取地区为空")
                            }
                        } else if (value.requestStatus == RequestStatus.ERROR) {
                            onFail(value.error?.errorMsg ?: "获取地区失败")
                        }
                        // Returning ends the coroutine, so a cache hit skips the start stage, the
                        // API call and the complete stage.
                        return@launch
                    }
                }
            }
            // The start state produces a callback only if its status is SUCCESS or ERROR; any
            // other status passes silently.
            val start = ResultData.start<List<RegionModel>>()
            if (start.requestStatus == RequestStatus.SUCCESS) {
                val data = start.data
                if (data != null) {
                    onSuccess(data)
                } else {
                    onFail("获取地区为空")
                }
            } else if (start.requestStatus == RequestStatus.ERROR) {
                onFail(start.error?.errorMsg ?: "获取地区失败")
            }
            // Exceptions from the API call are routed through ExceptionHandle and
            // ApiResponse.create, so they are matched below like any other response instead of
            // escaping the coroutine.
            val apiResponse = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            when (apiResponse) {
                is ApiEmptyResponse -> {
                    response = null
                }
                is ApiSuccessResponse -> {
                    // The transformer maps the raw body to an AppResult; without one, response is
                    // null and the code check below treats it as an error.
                    val invoke = requestAction.transformer?.invoke(apiResponse.body)
                    response = invoke
                    if (invoke != null) {
                        val saveCache = requestAction.mSaveCache
                        if (saveCache != null) {
                            // The save runs before the code is checked, so any transformed result
                            // is cached, including one with a non-zero code.
                            withContext(Dispatchers.IO) { saveCache(invoke) }
                        }
                    }
                    val code = response?.code
                    // Only code 0 counts as success; a null response or any other code takes the
                    // error branch.
                    if (code == null || code != 0) {
                        // Codes -1 and 488888888 both become AppException code -1. For example,
                        // code 5 with resultCode 12 takes the else branch and yields code 12, or
                        // -100 when resultCode is null.
                        if (response?.code == -1 || response?.code == 488888888) {
                            val result = ResultData.error<List<RegionModel>>(
                                AppException(
                                    -1,
                                    response?.resultMessage
                                )
                            )
                            if (result.requestStatus == RequestStatus.SUCCESS) {
                                val data = result.data
                                if (data != null) {
                                    onSuccess(data)
                                } else {
                                    onFail("获取地区为空")
                                }
                            } else if (result.requestStatus == RequestStatus.ERROR) {
                                onFail(result.error?.errorMsg ?: "获取地区失败")
                            }
                        } else {
                            val result = ResultData.error<List<RegionModel>>(
                                AppException(
                                    response?.resultCode ?: -100,
                                    response?.resultMessage
                                )
                            )
                            if (result.requestStatus == RequestStatus.SUCCESS) {
                                val data = result.data
                                if (data != null) {
                                    onSuccess(data)
                                } else {
                                    onFail("获取地区为空")
                                }
                            } else if (result.requestStatus == RequestStatus.ERROR) {
                                onFail(result.error?.errorMsg ?: "获取地区失败")
                            }
                        }
                    } else {
                        // The code was 0 here, so response is non-null, which the non-null
                        // assertion relies on; the server's msg is passed along.
                        val result = ResultData.success(
                            response!!.resultData,
                            false,
                            response.msg
                        )
                        if (result.requestStatus == RequestStatus.SUCCESS) {
                            val data = result.data
                            if (data != null) {
                                onSuccess(data)
                            } else {
                                onFail("获取地区为空")
                            }
                        } else if (result.requestStatus == RequestStatus.ERROR) {
                            onFail(result.error?.errorMsg ?: "获取地区失败")
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // Logs the failed response, then turns its exception into an error ResultData.
                    L.e("出错数据", apiResponse.toString())
                    val result = ResultData.error<List<RegionModel>>(apiResponse.exception)
                    if (result.requestStatus == RequestStatus.SUCCESS) {
                        val data = result.data
                        if (data != null) {
                            onSuccess(data)
                        } else {
                            onFail("获取地区为空")
                        }
                    } else if (result.requestStatus == RequestStatus.ERROR) {
                        onFail(result.error?.errorMsg ?: "获取地区失败")
                    }
                    response = null
                }
            }
            // Receives the successful resultData or null and goes through the same status checks,
            // so the callbacks can fire again after the result stage.
            val complete = ResultData.complete(response?.resultData)
            if (complete.requestStatus == RequestStatus.SUCCESS) {
                val data = complete.data
                if (data != null) {
                    onSuccess(data)
                } else {
                    onFail("获取地区为空")
                }
            } else if (complete.requestStatus == RequestStatus.ERROR) {
                onFail(complete.error?.errorMsg ?: "获取地区失败")
            }
        }
    }

}
