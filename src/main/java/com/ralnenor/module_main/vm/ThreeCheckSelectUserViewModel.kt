/*
 * Loads the department tree from two different services and searches users by a text query,
 * handing each result to a caller-supplied callback. Each public method builds a RequestAction
 * around one service call and then runs the same pipeline in viewModelScope: an optional cache
 * read, then the call itself, then mapping the server code to a ResultData. The callback runs only
 * for ResultData values whose status is SUCCESS. The methods share no state, so they can be called
 * in any order and more than once, each call starting its own coroutine.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.ralnenor.module_main.net.accountApiService
import com.ralnenor.module_main.net.swApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Holds no fields of its own; every request's lifetime is tied to viewModelScope, so work still
 * pending when the ViewModel is cleared is cancelled along with it.
 */
class ThreeCheckSelectUserViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 获取组织结构
     */
    fun getDepartmentList(onSuccess: (departmentList: ArrayList<ThreeCheckSelectDepartmentModel>) -> Unit) {
        // The RequestAction is local to this call, so cache hooks and the transformer are whatever
        // it holds by default, since only api is set here.
        val requestAction = RequestAction<ArrayList<ThreeCheckSelectDepartmentModel>>()
        requestAction.api { accountApiService().getThreeCheckDepartmentList() }
        // Everything after this point runs in the coroutine, so the method returns before any
        // callback has fired.
        viewModelScope.launch {
            // A cached value, when present, is delivered instead of requesting
            val cache = requestAction.mLoadCache?.invoke()
            if (cache != null) {
                // The cached wrapper is re-labelled as a success with the second argument true,
                // which sets it apart from fresh network data, where false is passed.
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // If the mapped value is null, the early return is skipped and control falls
                // through to the network request below.
                if (cacheData.value != null) {
                    val cacheResult = cacheData.value!!
                    if (cacheResult.requestStatus == RequestStatus.SUCCESS) {
                        cacheResult.data?.let { onSuccess(it) }
                    }
                    return@launch
                }
            }
            // The start marker only reaches onSuccess if its status is SUCCESS and it carries
            // non-null data.
            val startData = ResultData.start<ArrayList<ThreeCheckSelectDepartmentModel>>()
            if (startData.requestStatus == RequestStatus.SUCCESS) {
                startData.data?.let { onSuccess(it) }
            }
            // Catching Throwable here turns any failure of the call, such as a network or parsing
            // exception, into an error response, so the when below handles every outcome instead
            // of the coroutine failing.
            val response = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<ArrayList<ThreeCheckSelectDepartmentModel>>>(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // The transformer turns the raw body into an AppResult; when it is unset or
                    // yields null, saving is skipped and the code check below falls to its else
                    // branch.
                    val appResult = requestAction.transformer?.invoke(response.body)
                    if (appResult != null) {
                        // Saving runs on Dispatchers.IO, and the coroutine waits for it, so the
                        // cache is written before onSuccess is called with the fresh data.
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(appResult) }
                        }
                    }
                    // For example, code 0 gives a success holding resultData and msg, and code -1
                    // gives an error with code -1. A null appResult gives AppException(-100,
                    // null). Any other code, say 5 with resultCode 5, gives AppException(5,
                    // resultMessage).
                    val resultData = when (appResult?.code) {
                        0 -> ResultData.success(appResult!!.resultData, false, appResult.msg)
                        -1, 488888888 -> ResultData.error<ArrayList<ThreeCheckSelectDepartmentModel>>(
                            AppException(-1, appResult?.resultMessage)
                        )
                        else -> ResultData.error<ArrayList<ThreeCheckSelectDepartmentModel>>(
                            AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)
                        )
                    }
                    // Only the code-0 branch is built with ResultData.success, so this is the path
                    // by which fresh server data normally reaches the callback.
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { onSuccess(it) }
                    }
                    // The raw AppResult, not the mapped ResultData, is what feeds the complete
                    // step below, so an error code still passes its resultData on.
                    appResult
                }
                is ApiErrorResponse -> {
                    // Failures are logged together with the whole response text before being
                    // wrapped as an error result.
                    L.e("出错数据", response.toString())
                    val errorData = ResultData.error<ArrayList<ThreeCheckSelectDepartmentModel>>(response.exception)
                    if (errorData.requestStatus == RequestStatus.SUCCESS) {
                        errorData.data?.let { onSuccess(it) }
                    }
                    // A null result makes the complete step below receive null data.
                    null
                }
            }
            // Built for every response type that reaches this point, including empty and error,
            // with whatever resultData survived.
            val completeData = ResultData.complete(result?.resultData)
            if (completeData.requestStatus == RequestStatus.SUCCESS) {
                // Null data is skipped, so the callback never receives null in this method.
                completeData.data?.let { onSuccess(it) }
            }
        }
    }

    /**
     * 获取组织结构(新)
     */
    fun getNewDepartmentList(onSuccess: (departmentList: ArrayList<ThreeCheckSelectDepartmentModel>) -> Unit) {
        // Same pipeline as getDepartmentList; only the service behind the call differs
        // (swApiService instead of accountApiService), so a change to one should be mirrored in
        // the other.
        val requestAction = RequestAction<ArrayList<ThreeCheckSelectDepartmentModel>>()
        requestAction.api { swApiService().getThreeCheckDepartmentList() }
        // Launched separately from any earlier call, so two calls in quick succession can deliver
        // results in either order.
        viewModelScope.launch {
            // A cached value, when present, is delivered instead of requesting
            val cache = requestAction.mLoadCache?.invoke()
            if (cache != null) {
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    val cacheResult = cacheData.value!!
                    if (cacheResult.requestStatus == RequestStatus.SUCCESS) {
                        cacheResult.data?.let { onSuccess(it) }
                    }
                    return@launch
                }
            }
            // The callback type here is non-null, so the data is checked with let before it is
            // delivered.
            val startData = ResultData.start<ArrayList<ThreeCheckSelectDepartmentModel>>()
            if (startData.requestStatus == RequestStatus.SUCCESS) {
                startData.data?.let { onSuccess(it) }
            }
            val response = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<ArrayList<ThreeCheckSelectDepartmentModel>>>(ExceptionHandle.handleException(e))
            }
            // Code mapping, cache saving and logging behave exactly as in getDepartmentList.
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val appResult = requestAction.transformer?.invoke(response.body)
                    if (appResult != null) {
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(appResult) }
                        }
                    }
                    val resultData = when (appResult?.code) {
                        0 -> ResultData.success(appResult!!.resultData, false, appResult.msg)
                        -1, 488888888 -> ResultData.error<ArrayList<ThreeCheckSelectDepartmentModel>>(
                            AppException(-1, appResult?.resultMessage)
                        )
                        else -> ResultData.error<ArrayList<ThreeCheckSelectDepartmentModel>>(
                            AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)
                        )
                    }
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let { onSuccess(it) }
                    }
                    appResult
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    val errorData = ResultData.error<ArrayList<ThreeCheckSelectDepartmentModel>>(response.exception)
                    if (errorData.requestStatus == RequestStatus.SUCCESS) {
                        errorData.data?.let { onSuccess(it) }
                    }
                    null
                }
            }
            // Passes the body's resultData on whenever the server answered, whatever its code was.
            val completeData = ResultData.complete(result?.resultData)
            if (completeData.requestStatus == RequestStatus.SUCCESS) {
                completeData.data?.let { onSuccess(it) }
            }
        }
    }

    /**
     * 搜索成员
     */
    fun searchUser(trim: String, onSuccess: (userList: ArrayList<ThreeCheckSelectUserModel>?) -> Unit) {
        // The query string is captured by the api lambda as given; this method does no trimming or
        // empty check of its own.
        val requestAction = RequestAction<ArrayList<ThreeCheckSelectUserModel>>()
        requestAction.api { accountApiService().searchThreeUser(trim) }
        // Unlike the department methods, every callback here passes the data through even when it
        // is null, because onSuccess accepts a nullable list.
        viewModelScope.launch {
            // A cached value, when present, is delivered instead of requesting
            val cache = requestAction.mLoadCache?.invoke()
            if (cache != null) {
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    val cacheResult = cacheData.value!!
                    if (cacheResult.requestStatus == RequestStatus.SUCCESS) {
                        // A success with null data still calls onSuccess(null), so callers must
                        // handle a null list.
                        onSuccess(cacheResult.data)
                    }
                    return@launch
                }
            }
            val startData = ResultData.start<ArrayList<ThreeCheckSelectUserModel>>()
            if (startData.requestStatus == RequestStatus.SUCCESS) {
                onSuccess(startData.data)
            }
            // Any thrown exception from searchThreeUser is converted here, the same way as in the
            // department methods.
            val response = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<ArrayList<ThreeCheckSelectUserModel>>>(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val appResult = requestAction.transformer?.invoke(response.body)
                    if (appResult != null) {
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(appResult) }
                        }
                    }
                    // Same code mapping as the department methods: 0 is success, -1 and 488888888
                    // become code -1, and anything else keeps resultCode or falls back to -100.
                    val resultData = when (appResult?.code) {
                        0 -> ResultData.success(appResult!!.resultData, false, appResult.msg)
                        -1, 488888888 -> ResultData.error<ArrayList<ThreeCheckSelectUserModel>>(
                            AppException(-1, appResult?.resultMessage)
                        )
                        else -> ResultData.error<ArrayList<ThreeCheckSelectUserModel>>(
                            AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)
                        )
                    }
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        // For a search, a code-0 reply with no users can reach the caller as null
                        // rather than as an empty list.
                        onSuccess(resultData.data)
                    }
                    appResult
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    val errorData = ResultData.error<ArrayList<ThreeCheckSelectUserModel>>(response.exception)
                    if (errorData.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess(errorData.data)
                    }
                    null
                }
            }
            // When the response was empty or an error, result is null and complete is given null
            // data, which onSuccess would receive as null if that status were SUCCESS.
            val completeData = ResultData.complete(result?.resultData)
            if (completeData.requestStatus == RequestStatus.SUCCESS) {
                onSuccess(completeData.data)
            }
        }
    }
}
