/*
 * Loads collection detail data into the view model's detailList, trying a cache before the
 * network. When ra.mLoadCache returns a LiveData, its current resultData is mapped through
 * CollectionResultMapper and handled, and the function returns without calling the server.
 * Otherwise it handles a start state, invokes ra.api, wraps the result or any thrown exception in
 * an ApiResponse, and runs ra.transformer on a successful body. It then saves that result through
 * ra.mSaveCache on the IO dispatcher and turns the server code into success or error ResultData.
 * Every stage ends in the same status dispatch: SUCCESS fills detailList through postValue, ERROR
 * calls onErrorResult, and any other status does nothing.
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
 * 请求网络数据
 */
internal suspend fun requestCollectionDetail(
        ra: RequestAction<Any?>,
        vm: VideoDetailViewModel,
        onErrorResult: ((errorCode: Int, errorMsg: String?) -> Unit)?
) {
    // Cache path. If mLoadCache is absent, or returns null, control falls through to the start,
    // request and complete stages below.
    if (ra.mLoadCache != null) {
        val liveData = ra.mLoadCache?.invoke()//加载缓存
        if (liveData != null) {
            val resultData = liveData.value!!.resultData
            // The cached LiveData's resultData goes through CollectionResultMapper, and the mapped
            // ResultData decides the branch below.
            val result = MutableLiveData(CollectionResultMapper.apply(resultData))
            if (result?.value != null) {
                val value = result.value!!
                when (value.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        // On the first load a new list is posted. Later loads clear the existing
                        // list, refill it, and repost the same instance. A null data value becomes
                        // an empty list, so a SUCCESS with null data clears what was shown.
                        if (vm.detailList.value == null) {
                            vm.detailList.let { lifeData ->
                                val mlist = ArrayList<Any>()
                                mlist.addAll(value.data as ArrayList<Any>? ?: ArrayList())
                                lifeData.postValue(mlist)
                            }
                        } else {
                            vm.detailList.let { lifeData ->
                                lifeData.value?.let {
                                    it.clear()
                                    it.addAll(value.data as ArrayList<Any>? ?: ArrayList())
                                    lifeData.postValue(it)
                                }
                            }
                        }
                    }
                    RequestStatus.ERROR -> {
                        if (onErrorResult != null) {
                            // Missing error details fall back to code -1 and the message "网络出错"
                            // ("network error"). This default is used by every ERROR branch in
                            // this function.
                            onErrorResult.invoke(value.error?.errCode ?: -1, value.error?.errorMsg ?: "网络出错")
                        }

                    }
                    else -> {
                    }
                }
                // A handled cache hit stops the function here, so no start, request or complete
                // stage runs and the server is not called.
                return
            }
        }
    }

    // The start state is dispatched before the request is made, using the same SUCCESS and ERROR
    // handling as every other stage.
    val startData = ResultData.start<Any?>()
    when (startData.requestStatus) {
        RequestStatus.SUCCESS -> {
            if (vm.detailList.value == null) {
                vm.detailList.let { lifeData ->
                    val mlist = ArrayList<Any>()
                    mlist.addAll(startData.data as ArrayList<Any>? ?: ArrayList())
                    lifeData.postValue(mlist)
                }
            } else {
                vm.detailList.let { lifeData ->
                    lifeData.value?.let {
                        it.clear()
                        it.addAll(startData.data as ArrayList<Any>? ?: ArrayList())
                        lifeData.postValue(it)
                    }
                }
            }
        }
        RequestStatus.ERROR -> {
            if (onErrorResult != null) {
                onErrorResult.invoke(startData.error?.errCode ?: -1, startData.error?.errorMsg ?: "网络出错")
            }
        }
        else -> {
        }
    }

    //开始请求服务器
    var apiResponse: ApiResponse<Any?>
    try {
        // Any Throwable from invoking ra.api is not rethrown. It is converted by
        // ExceptionHandle.handleException and wrapped, so a failed call follows the
        // ApiErrorResponse branch.
        apiResponse = ApiResponse.create(ra.api?.invoke())
    } catch (e: Throwable) {
        apiResponse = ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // appResult is set only in the success branch. For empty or error responses it stays null, and
    // the complete stage then receives null data.
    var appResult: AppResult<Any?>? = null

    // An ApiEmptyResponse does nothing here and goes straight on to the complete stage.
    when (apiResponse) {//此处处理各种情况
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {//请求完成，并且没有异常，但有可能服务器返回false
            // If ra.transformer is null or returns null, appResult stays null. Neither code test
            // then matches, so the last else branch reports error code -100.
            appResult = ra.transformer?.invoke((apiResponse as ApiSuccessResponse<Any?>).body)
            if (appResult != null && ra.mSaveCache != null) {
                // The cache is written before the code is checked. Any non-null appResult is
                // therefore saved, including one whose code marks an error.
                withContext(Dispatchers.IO) {
                    saveCollectionCache(ra.mSaveCache!!, appResult)
                }
            }
            // A code of 0 is treated as a success, carrying resultData and msg into
            // ResultData.success.
            if (appResult?.code == 0) {//服务器返回true
                val resolve = ResultData.success(appResult?.resultData, false, appResult?.msg)
                when (resolve.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        if (vm.detailList.value == null) {
                            vm.detailList.let { lifeData ->
                                val mlist = ArrayList<Any>()
                                mlist.addAll(resolve.data as ArrayList<Any>? ?: ArrayList())
                                lifeData.postValue(mlist)
                            }
                        } else {
                            vm.detailList.let { lifeData ->
                                lifeData.value?.let {
                                    it.clear()
                                    it.addAll(resolve.data as ArrayList<Any>? ?: ArrayList())
                                    vm.detailList.postValue(it)
                                }
                            }
                        }
                    }
                    RequestStatus.ERROR -> {
                        if (onErrorResult != null) {
                            onErrorResult.invoke(resolve.error?.errCode ?: -1, resolve.error?.errorMsg ?: "网络出错")
                        }
                    }
                    else -> {
                    }
                }
            } else if (appResult?.code == -1 || appResult?.code == 488888888) {
                // Codes -1 and 488888888 both become an AppException with code -1 and the server's
                // resultMessage.
                val errorResult = ResultData.error<Any?>(AppException(-1, appResult?.resultMessage))
                when (errorResult.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        if (vm.detailList.value == null) {
                            vm.detailList.let { lifeData ->
                                val mlist = ArrayList<Any>()
                                mlist.addAll(errorResult.data as ArrayList<Any>? ?: ArrayList())
                                lifeData.postValue(mlist)
                            }
                        } else {
                            vm.detailList.let { lifeData ->
                                lifeData.value?.let {
                                    it.clear()
                                    it.addAll(errorResult.data as ArrayList<Any>? ?: ArrayList())
                                    vm.detailList.postValue(it)
                                }
                            }
                        }
                    }
                    RequestStatus.ERROR -> {
                        if (onErrorResult != null) {
                            onErrorResult.invoke(errorResult.error?.errCode
                                    ?: -1, errorResult.error?.errorMsg
                                    ?: "网络出错")
                        }
                    }
                    else -> {
                    }
                }
            } else {//服务器返回异常 参数
                // Any other code becomes an error using resultCode, which is a different field
                // from the code tested above. When appResult or its resultCode is null, the error
                // code is -100. For example, code 5 with resultCode 5 gives errCode 5, while a
                // null appResult gives -100.
                val errorResult = ResultData.error<Any?>(AppException(appResult?.resultCode
                        ?: -100, appResult?.resultMessage))
                when (errorResult.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        if (vm.detailList.value == null) {
                            vm.detailList.let { lifeData ->
                                val mlist = ArrayList<Any>()
                                mlist.addAll(errorResult.data as ArrayList<Any>? ?: ArrayList())
                                lifeData.postValue(mlist)
                            }
                        } else {
                            vm.detailList.let { lifeData ->
                                lifeData.value?.let {
                                    it.clear()
                                    it.addAll(errorResult.data as ArrayList<Any>? ?: ArrayList())
                                    vm.detailList.postValue(it)
                                }
                            }
                        }
                    }
                    RequestStatus.ERROR -> {
                        if (onErrorResult != null) {
                            onErrorResult.invoke(errorResult.error?.errCode
                                    ?: -1, errorResult.error?.errorMsg
                                    ?: "网络出错")
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        is ApiErrorResponse -> {//请求异常
            // The raw error response is logged before it is turned into ResultData.error.
            L.e("出错数据", "$apiResponse")
            // The exception carried by the response, including one produced by ExceptionHandle
            // above, becomes the error passed to onErrorResult.
            val error = ResultData.error<Any?>((apiResponse as ApiErrorResponse).exception)
            when (error.requestStatus) {
                RequestStatus.SUCCESS -> {
                    if (vm.detailList.value == null) {
                        vm.detailList.let { lifeData ->
                            val mlist = ArrayList<Any>()
                            mlist.addAll(error.data as ArrayList<Any>? ?: ArrayList())
                            lifeData.postValue(mlist)
                        }
                    } else {
                        vm.detailList.let { lifeData ->
                            lifeData.value?.let {
                                it.clear()
                                it.addAll(error.data as ArrayList<Any>? ?: ArrayList())
                                vm.detailList.postValue(it)
                            }
                        }
                    }
                }
                RequestStatus.ERROR -> {
                    if (onErrorResult != null) {
                        onErrorResult.invoke(error.error?.errCode ?: -1, error.error?.errorMsg ?: "网络出错")
                    }


                }
                else -> {
                }
            }
        }
    }
    // The complete stage runs after every response branch, carrying appResult's resultData. That
    // data is null for empty and error responses.
    val complete = ResultData.complete(appResult?.resultData)
    when (complete.requestStatus) {
        RequestStatus.SUCCESS -> {
            if (vm.detailList.value == null) {
                vm.detailList.let { lifeData ->
                    val mlist = ArrayList<Any>()
                    mlist.addAll(complete.data as ArrayList<Any>? ?: ArrayList())
                    lifeData.postValue(mlist)
                }
            } else {
                vm.detailList.let { lifeData ->
                    lifeData.value?.let {
                        it.clear()
                        it.addAll(complete.data as ArrayList<Any>? ?: ArrayList())
                        lifeData.postValue(it)
                    }
                }
            }
        }
        RequestStatus.ERROR -> {
            if (onErrorResult != null) {
                onErrorResult.invoke(complete.error?.errCode ?: -1, complete.error?.errorMsg ?: "网络出错")
            }
        }
        else -> {
        }
    }

}
