/*
 * Loads pages of ClueModel records from ApiService in two ways. load() runs the request in
 * viewModelScope and sends each state through a local onResult to the base list callbacks.
 * liveDataTest() emits the same states from a liveData block attached to netData. Both set up a
 * RequestAction with an api lambda that reads the current pageNumber and pageSize, then use
 * mLoadCache, transformer and mSaveCache in a fixed order: cache lookup, start, network call,
 * optional save, success or error, complete.
 */
package com.ralnenor.module_main

import android.app.Application
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.request.addSource
import com.ralnenor.module_main.net.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Paging starts at page number 0 with 20 items per page.
 */
@ListViewModelConfiguration(defaultPageNumber = 0, defaultPageSize = 20)
class DemoListViewModel(application: Application) : BaseListViewModel<ClueModel>(application) {

    var clueApi = NewRetrofitHelper.getService(ApiService::class.java)
    /**
     * Only liveDataTest feeds this; load reports through the list callbacks and never touches it.
     */
    var netData = MediatorLiveData<ResultData<AppListResult<ClueModel>>>()



    /**
     * 传统使用方法
     */
    override fun load(vararg params: Any?) {
        /**
         * 将请求状态分发到列表回调
         */
        fun onResult(data: ResultData<AppListResult<ClueModel>>) {
            // Only SUCCESS and ERROR reach the list callbacks, so the start and complete states
            // that load dispatches are dropped here.
            when (data.requestStatus) {
                // A null data gives a null list to onLoadListSuccess rather than an error.
                RequestStatus.SUCCESS -> onLoadListSuccess(data.data?.returnData)
                RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
                else -> {
                }
            }
        }

        RequestAction<AppListResult<ClueModel>>()
            .apply {
                api {
                    // Page and size are read when the lambda runs, so they reflect the paging
                    // state at request time; type "0" here differs from the "1" used in
                    // liveDataTest.
                    val map = mutableMapOf(
                        "type" to "0",
                        "page" to pageNumber,
                        "size" to pageSize,
                        "title" to "",
                        "sort" to "desc"
                    )
                    clueApi.getClueList(map)
                }
            }
            .run {
                viewModelScope.launch {
                    // A cache hit is wrapped as a success flagged true and ends the coroutine
                    // through return@launch, so neither the network call nor the complete state
                    // happens. If the mapped value is null, execution falls through to the network
                    // request.
                    mLoadCache?.run {
                        val data = this()
                        if (data != null) {
                            val cacheData = Transformations.map(MutableLiveData(data.value!!.resultData)) {
                                ResultData.success(it, true)
                            }
                            if (cacheData.value != null) {
                                onResult(cacheData.value!!)
                                return@launch
                            }
                        }
                    }
                    onResult(ResultData.start())
                    /**
                     * 开始进行网络请求
                     */
                    var result: AppResult<AppListResult<ClueModel>>? = null
                    // Any Throwable from the api call becomes an error response through
                    // ExceptionHandle, so failures reach the when below instead of escaping the
                    // coroutine.
                    val response = try {
                        ApiResponse.create(api?.run { this() })
                    } catch (e: Throwable) {
                        ApiResponse.create(ExceptionHandle.handleException(e))
                    }
                    // An ApiEmptyResponse leaves result null, so only the final complete, carrying
                    // null data, is dispatched.
                    when (response) {
                        is ApiEmptyResponse -> {
                        }
                        is ApiSuccessResponse -> {
                            // With no transformer, result stays null and the last branch below
                            // reports code -100.
                            result = transformer?.invoke(response.body)
                            // Saving runs on IO before the code is checked, so failed results with
                            // a body are cached too.
                            result?.let { appResult ->
                                mSaveCache?.let { saveCache ->
                                    withContext(Dispatchers.IO) {
                                        saveCache(appResult)
                                    }
                                }
                            }

                            // Example: code 0 gives success, code -1 gives AppException(-1,
                            // resultMessage), and a null result gives AppException(-100, null).
                            if (result != null && result.code == 0) {
                                onResult(ResultData.success(result.resultData, false, result.msg))
                            } else if (result?.code == -1 || result?.code == 488888888) {
                                onResult(ResultData.error(AppException(-1, result?.resultMessage)))
                            } else {
                                onResult(
                                    ResultData.error(
                                        AppException(
                                            result?.resultCode ?: -100,
                                            result?.resultMessage
                                        )
                                    )
                                )
                            }
                        }
                        is ApiErrorResponse -> {
                            L.e("出错数据", response.toString())
                            onResult(ResultData.error(response.exception))
                        }
                    }
                    // Complete is reached on every network path and carries null unless a result
                    // was produced.
                    onResult(ResultData.complete(result?.resultData))
                }
            }
    }

    /**
     * liveData使用示例
     *
     */
    fun liveDataTest() {
        RequestAction<AppListResult<ClueModel>>()
            .apply {
                api {
                    val map = mutableMapOf(
                        "type" to "1",
                        "page" to pageNumber,
                        "size" to pageSize,
                        "title" to "",
                        "sort" to "desc"
                    )
                    clueApi.getClueList(map)
                }
            }
            .run {
                Log.e("context", viewModelScope.coroutineContext.toString())
                // The builder runs in viewModelScope's context and starts only once the LiveData
                // becomes active, here through netData's observers.
                val liveData = liveData(context = viewModelScope.coroutineContext) {
                    mLoadCache?.run {
                        val data = this()
                        if (data != null) {
                            Transformations.map(MutableLiveData(data.value!!.resultData)) {
                                ResultData.success(it, true)
                            }.apply {
                                // Unlike load, a cache hit does not stop the request. The cached
                                // source stays attached until the next emit, which detaches it.
                                emitSource(this)
                            }
                        }
                    }
                    emit(ResultData.start())
                    /**
                     * 开始进行网络请求
                     */
                    var result: AppResult<AppListResult<ClueModel>>? = null
                    val response = try {
                        ApiResponse.create(api?.run { this() })
                    } catch (e: Throwable) {
                        ApiResponse.create(ExceptionHandle.handleException(e))
                    }
                    when (response) {
                        is ApiEmptyResponse -> {
                        }
                        is ApiSuccessResponse -> {
                            result = transformer?.invoke(response.body)
                            result?.let { appResult ->
                                mSaveCache?.let { saveCache ->
                                    withContext(Dispatchers.IO) {
                                        saveCache(appResult)
                                    }
                                }
                            }

                            // Success is decided by isResultSuccess instead of code 0, and -1 gets
                            // no special mapping, so every failure keeps its own resultCode or
                            // -100.
                            if (result != null && result.isResultSuccess()) {
                                emit(ResultData.success(result.resultData, false, result.msg))
                            } else {
                                emit(
                                    ResultData.error(
                                        AppException(
                                            result?.resultCode ?: -100,
                                            result?.resultMessage
                                        )
                                    )
                                )
                            }
                        }
                        is ApiErrorResponse -> {
                            Log.e("出错数据", response.toString())
                            emit(ResultData.error(response.exception))
                        }
                    }
                    emit(ResultData.complete(result?.resultData))

                }

                // Each call builds and attaches a new source, so repeated calls add further
                // sources to netData.
                netData.addSource(liveData)
            }
    }


}
