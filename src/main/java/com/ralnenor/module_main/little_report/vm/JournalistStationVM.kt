/*
 * Loads the paged journalist-station list, sends a follow operation for a target, and fetches
 * share data, each through the same inline request pipeline run in viewModelScope. Each method
 * builds a RequestAction holding its API call and then, inside one coroutine, tries the action's
 * load-cache hook, emits a start ResultData, calls the API, and turns any thrown Throwable into an
 * error response. It then maps the transformed body's code to a success or error ResultData and
 * finally emits a complete ResultData. Every ResultData goes through a when on requestStatus that
 * forwards SUCCESS, and in two methods ERROR, to that method's outlet. The only state involved is
 * the inherited paging fields and the ViewModel's scope.
 */
package com.ralnenor.module_main.little_report.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.toastShortCenter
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
import com.ralnenor.module_main.little_report.model.JournalShareModel
import com.ralnenor.module_main.little_report.model.LittleJournalStationModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * List ViewModel whose load feeds the inherited onLoadListSuccess and onLoadListFail callbacks;
 * the two other methods report only through the lambdas passed to them.
 */
class JournalistStationVM(application: Application): BaseListViewModel<LittleJournalStationModel>(application) {
    /**
     * The params are ignored; paging comes from the pageNumber and pageSize fields inherited from
     * BaseListViewModel, so the caller must set those before calling load.
     */
    override fun load(vararg params: Any?) {
        // The action only carries the API lambda here; its transformer and cache hooks are read
        // later and are skipped when they are null.
        val action = RequestAction<AppListResult<LittleJournalStationModel>>()
        action.api {
            apiService().getJournalistStationList(
                pageNumber,
                pageSize
            )
        }
        // Launched in viewModelScope, so the whole sequence is cancelled with the ViewModel and
        // its callbacks run on that scope's dispatcher.
        viewModelScope.launch {
            // Serve cached data if available and stop there
            action.mLoadCache?.invoke()?.let { cache ->
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // The early return happens only when the mapped LiveData already holds a value;
                // otherwise the cache is ignored and the network request still runs.
                if (cacheData.value != null) {
                    cacheData.value!!.apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess(data?.returnData)
                            }
                            RequestStatus.ERROR -> {
                                onLoadListFail(
                                    error?.errCode,
                                    error?.errorMsg
                                )
                            }
                            else -> {

                            }
                        }
                    }
                    // Skips the start, network and complete steps, so a cache hit never triggers a
                    // request or a complete event.
                    return@launch
                }
            }
            // The start result goes through the same status dispatch; whether it reaches a
            // callback depends on the status ResultData.start sets, and only SUCCESS and ERROR are
            // acted on.
            ResultData.start<AppListResult<LittleJournalStationModel>>().apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess(data?.returnData)
                    }
                    RequestStatus.ERROR -> {
                        onLoadListFail(
                            error?.errCode,
                            error?.errorMsg
                        )
                    }
                    else -> {

                    }
                }
            }
            // Any exception from the API call, including a missing api lambda, becomes an error
            // response through ExceptionHandle instead of escaping the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> {
                    // An empty response emits nothing here and leaves result null, so complete
                    // below receives null data.
                    null
                }
                is ApiSuccessResponse -> {
                    // With no transformer set, result is null; the code check below then falls to
                    // the else branch and produces error code -100 with a null message.
                    val result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        // The cache is written on Dispatchers.IO before any callback runs, and
                        // only when a transformed result exists, whatever its code is.
                        action.mSaveCache?.let { saveAction ->
                            withContext(Dispatchers.IO) {
                                saveAction.invoke(result)
                            }
                        }
                    }
                    // The branch is chosen by code, while the else branch reports resultCode, so
                    // the error code passed on can differ from the code that chose the branch.
                    when (result?.code) {
                        // The false flag marks this success as fresh network data, in contrast to
                        // the true flag used for the cache path above.
                        0 -> {
                            ResultData.success(result?.resultData, false, result?.msg)
                        }
                        -1, 488888888 -> {
                            // Codes -1 and 488888888 are both reported as -1 with the server's
                            // resultMessage; for example, a body with code 488888888 reaches
                            // onLoadListFail(-1, message).
                            ResultData.error<AppListResult<LittleJournalStationModel>>(
                                AppException(
                                    -1,
                                    result?.resultMessage
                                )
                            )
                        }
                        else -> {
                            // Any other code, for example 5 with resultCode 5, is reported with
                            // resultCode; a null resultCode becomes -100.
                            ResultData.error<AppListResult<LittleJournalStationModel>>(
                                AppException(
                                    result?.resultCode
                                        ?: -100,
                                    result?.resultMessage
                                )
                            )
                        }
                    }.apply {
                        // Success forwards returnData from the list wrapper, so a null data or
                        // returnData reaches onLoadListSuccess as null.
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess(data?.returnData)
                            }
                            RequestStatus.ERROR -> {
                                onLoadListFail(
                                    error?.errCode,
                                    error?.errorMsg
                                )
                            }
                            else -> {

                            }
                        }
                    }
                    // The transformed result, not the ResultData, flows on so that complete can
                    // reuse its resultData.
                    result
                }
                is ApiErrorResponse -> {
                    // The raw error response is logged before the callback runs; this is the only
                    // path that logs.
                    L.e("出错数据", response.toString())
                    ResultData.error<AppListResult<LittleJournalStationModel>>(response.exception).apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess(data?.returnData)
                            }
                            RequestStatus.ERROR -> {
                                onLoadListFail(
                                    error?.errCode,
                                    error?.errorMsg
                                )
                            }
                            else -> {

                            }
                        }
                    }
                    // After an error, complete receives null data.
                    null
                }
            }
            // Runs after every path except the cache return, including empty and error responses,
            // so complete always follows start once a request is made.
            ResultData.complete(result?.resultData).apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess(data?.returnData)
                    }
                    RequestStatus.ERROR -> {
                        onLoadListFail(
                            error?.errCode,
                            error?.errorMsg
                        )
                    }
                    else -> {

                    }
                }
            }

        }
    }
    /**
     * target_id and type are passed to attentionOperate unchanged; onSuccess runs on every SUCCESS
     * dispatch, including the cached, start and complete dispatches if they carry that status.
     */
    fun updateFollow(target_id:String,type:Int,onSuccess: () -> Unit){
        val action = RequestAction<Any>()
        action.api {
            // The response type is Any, so the body content is never read; only its code decides
            // success or failure.
            apiService().attentionOperate(target_id.toString(),type)
        }
        viewModelScope.launch {
            // Serve cached data if available and stop there
            action.mLoadCache?.invoke()?.let { cache ->
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    cacheData.value!!.apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess()
                                // The extra collectionPoint call runs only when type is 1, with
                                // fixed codes and the target id.
                                if(type == 1){
                                    collectionPoint(CollectPointPostModel("EB1017", "UE0009", target_id.toString()))
                                }
                            }
                            RequestStatus.ERROR -> {
                                // Errors show a short centred toast with the server message, or a
                                // fixed fallback text when the message is null.
                                toastShortCenter(error?.errorMsg ?: "关注失败，请重试")

                            }
                            else -> {

                            }
                        }
                    }
                    return@launch
                }
            }
            ResultData.start<Any>().apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess()
                        if(type == 1){
                            collectionPoint(CollectPointPostModel("EB1017", "UE0009", target_id.toString()))
                        }
                    }
                    RequestStatus.ERROR -> {
                        toastShortCenter(error?.errorMsg ?: "关注失败，请重试")

                    }
                    else -> {

                    }
                }
            }
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // Same response handling as load; a thrown exception or a non-zero code ends in the
            // toast rather than onSuccess.
            val result = when (response) {
                is ApiEmptyResponse -> {
                    null
                }
                is ApiSuccessResponse -> {
                    val result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        action.mSaveCache?.let { saveAction ->
                            withContext(Dispatchers.IO) {
                                saveAction.invoke(result)
                            }
                        }
                    }
                    // Code 0 succeeds; -1 and 488888888 become error -1; any other code uses
                    // resultCode, or -100 when it is null.
                    when (result?.code) {
                        0 -> {
                            ResultData.success(result?.resultData, false, result?.msg)
                        }
                        -1, 488888888 -> {
                            ResultData.error<Any>(
                                AppException(
                                    -1,
                                    result?.resultMessage
                                )
                            )
                        }
                        else -> {
                            ResultData.error<Any>(
                                AppException(
                                    result?.resultCode
                                        ?: -100,
                                    result?.resultMessage
                                )
                            )
                        }
                    }.apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess()
                                if(type == 1){
                                    collectionPoint(CollectPointPostModel("EB1017", "UE0009", target_id.toString()))
                                }
                            }
                            RequestStatus.ERROR -> {
                                toastShortCenter(error?.errorMsg ?: "关注失败，请重试")

                            }
                            else -> {

                            }
                        }
                    }
                    result
                }
                is ApiErrorResponse -> {
                    // Logged with the same tag as in the other methods before the toast is shown.
                    L.e("出错数据", response.toString())
                    ResultData.error<Any>(response.exception).apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess()
                                if(type == 1){
                                    collectionPoint(CollectPointPostModel("EB1017", "UE0009", target_id.toString()))
                                }
                            }
                            RequestStatus.ERROR -> {
                                toastShortCenter(error?.errorMsg ?: "关注失败，请重试")

                            }
                            else -> {

                            }
                        }
                    }
                    null
                }
            }
            // The complete dispatch can reach onSuccess again, and with it the type 1
            // collectionPoint call, depending on the status ResultData.complete sets.
            ResultData.complete(result?.resultData).apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess()
                        if(type == 1){
                            collectionPoint(CollectPointPostModel("EB1017", "UE0009", target_id.toString()))
                        }
                    }
                    RequestStatus.ERROR -> {
                        toastShortCenter(error?.errorMsg ?: "关注失败，请重试")

                    }
                    else -> {

                    }
                }
            }

        }
    }
    /**
     * Only SUCCESS is forwarded, so a failed share request reaches the caller only as the log line
     * on the error-response path and never calls onSuccess.
     */
    fun loadShareData(onSuccess: (JournalShareModel?) -> Unit) {
        val action = RequestAction<JournalShareModel>()
        action.api {
            apiService().getReporterShare()
        }
        viewModelScope.launch {
            // Serve cached data if available and stop there
            action.mLoadCache?.invoke()?.let { cache ->
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    cacheData.value!!.apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                // Cached share data is passed through as the mapped ResultData's
                                // data.
                                onSuccess(data)
                            }
                            else -> {

                            }
                        }
                    }
                    return@launch
                }
            }
            ResultData.start<JournalShareModel>().apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        // onSuccess may receive null data, so callers must handle a null
                        // JournalShareModel.
                        onSuccess(data)
                    }
                    else -> {

                    }
                }
            }
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> {
                    null
                }
                is ApiSuccessResponse -> {
                    // The transformer output's resultData becomes the JournalShareModel given to
                    // onSuccess on code 0.
                    val result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        action.mSaveCache?.let { saveAction ->
                            withContext(Dispatchers.IO) {
                                saveAction.invoke(result)
                            }
                        }
                    }
                    // Error codes are built the same way as in load but go nowhere, because the
                    // dispatch below has no ERROR branch.
                    when (result?.code) {
                        0 -> {
                            ResultData.success(result?.resultData, false, result?.msg)
                        }
                        -1, 488888888 -> {
                            ResultData.error<JournalShareModel>(
                                AppException(
                                    -1,
                                    result?.resultMessage
                                )
                            )
                        }
                        else -> {
                            ResultData.error<JournalShareModel>(
                                AppException(
                                    result?.resultCode
                                        ?: -100,
                                    result?.resultMessage
                                )
                            )
                        }
                    }.apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess(data)
                            }
                            else -> {

                            }
                        }
                    }
                    result
                }
                is ApiErrorResponse -> {
                    // This path logs and then builds an error ResultData that no branch of its
                    // dispatch acts on.
                    L.e("出错数据", response.toString())
                    ResultData.error<JournalShareModel>(response.exception).apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess(data)
                            }
                            else -> {

                            }
                        }
                    }
                    null
                }
            }
            // result is null after an empty or error response, so if this dispatch is a SUCCESS it
            // calls onSuccess(null).
            ResultData.complete(result?.resultData).apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess(data)
                    }
                    else -> {

                    }
                }
            }

        }
    }

}
