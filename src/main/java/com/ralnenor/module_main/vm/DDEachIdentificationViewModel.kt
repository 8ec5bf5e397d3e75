/*
 * Exposes certification and media-list requests to the UI as callback-based calls, each wrapping
 * an API call in a RequestAction and running it on viewModelScope. The first three methods hand
 * their action to shared request helpers. getMediaType runs the whole cycle inline: an optional
 * cache lookup, a start step, the network call with exception mapping, a branch on the response
 * code, then a complete step. Results travel as ResultData and reach the caller's callbacks
 * through the private doAction extension, which picks the handler recorded in a ResultAction by
 * request status.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.DDIdentifyModel
import com.ralnenor.module_main.model.MediaListModel
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * Open so subclasses can reuse these request methods; the Application is only passed on to
 * BaseViewModel.
 */
open class DDEachIdentificationViewModel(application: Application) : BaseViewModel(application) {

    fun postCertInfo(map:Map<String,Any>, onSuccess: () -> Unit, onError: (AppException) -> Unit) {

        val action = RequestAction<Any?>().apply {
            api {
                postCertInfoCall(map)
            }
        }
        viewModelScope.launch {

            // The error lambda drops a null exception, so onError is called only when the helper
            // supplies a non-null AppException.
            postCertInfoSimpleRequest(action, { e -> e?.let(onError) }, onSuccess)

        }
    }

   fun getUserCertification(
       onSuccess: (DDIdentifyModel) -> Unit,
       onFail: (String) -> Unit,
   ) {
       val action = RequestAction<Any?>().apply {
           api {
               getUserCertificationApi()
           }
       }
       viewModelScope.launch {

           // Unlike the other helpers, this one also receives the ViewModel itself and reports
           // failure as a String rather than an AppException.
           getUserCertificationRequest(action,
               model = this@DDEachIdentificationViewModel,
               onFail = onFail,
               onSuccess = onSuccess
           )
       }
   }

    fun resetCertification(onSuccess: () -> Unit) {
        val action = RequestAction<Any?>().apply {
            api {
                reqestresetUserCert()
            }
        }
        viewModelScope.launch {

            // Only a success callback is given, so the caller gets no failure callback from this
            // method.
            resetCertificationRequest(action,
                onSuccess = onSuccess
            )
        }
    }

    fun getMediaType(
        onSuccess: (List<MediaListModel>) -> Unit,
    ){
        // The action carries the API call, and its transformer, mLoadCache and mSaveCache hooks
        // are read below; each hook is skipped when null.
        val action = RequestAction<List<MediaListModel>>().apply {
            api {
                userApiService().getMediaList()
            }
        }
        viewModelScope.launch {
            // A cached value, when present, is delivered instead of requesting the network
            action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    // A cache hit is wrapped as a success flagged isCache; cache.value must be
                    // non-null here, because the !! throws otherwise.
                    ResultData.success(it, isCache = true)
                }.value?.let { cached ->
                    cached.doAction {
                        this.onSuccess {
                            onSuccess.invoke(it)
                        }
                        // Every onError in this method toasts errorMsg, or the fixed fallback text
                        // when the exception or its message is null.
                        onError {
                            (it?.errorMsg ?: "获取认证信息失败").toast()
                        }
                    }
                    // Returning here skips the start, network and complete steps entirely.
                    return@launch
                }
            }
            // doAction fires only for SUCCESS or ERROR, so this start result reaches a handler
            // only if start() carries one of those statuses.
            ResultData.start<List<MediaListModel>>().doAction {
                this.onSuccess {
                    onSuccess.invoke(it)
                }
                onError {
                    (it?.errorMsg ?: "获取认证信息失败").toast()
                }
            }
            // Any exception from the API call is turned by ExceptionHandle into a response object,
            // so control continues into the branches below instead of leaving the coroutine.
            val result = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }.run {
                when (this) {
                    is ApiSuccessResponse -> {
                        action.transformer?.invoke(this.body).also { result ->
                            if (result != null) {
                                action.mSaveCache?.also {
                                    withContext(Dispatchers.IO) {
                                        it(result)
                                    }
                                }
                            }
                            // The code field picks the branch, while the error branches report
                            // resultCode and resultMessage. A null result gives a null code and
                            // falls to else, producing AppException(-100, null).
                            when (result?.code) {
                                0 -> {
                                    // result!! cannot throw here, since a code of 0 means result
                                    // was non-null.
                                    ResultData.success(result!!.resultData, msg = result.msg)
                                        .doAction {
                                            this.onSuccess {
                                                onSuccess.invoke(it)
                                            }
                                            onError {
                                                (it?.errorMsg ?: "获取认证信息失败").toast()
                                            }
                                        }
                                }
                                // Both codes are reported with error code -1, so a response with
                                // code 488888888 reaches onError as -1.
                                488888888,-1 -> {
                                    ResultData.error<List<MediaListModel>>(
                                        AppException(
                                            -1,
                                            result?.resultMessage
                                        )
                                    ).doAction {
                                        this.onSuccess {
                                            onSuccess.invoke(it)
                                        }
                                        onError {
                                            (it?.errorMsg ?: "获取认证信息失败").toast()
                                        }
                                    }
                                }
                                else -> {
                                    // Example: code 5 with resultCode 7 yields AppException(7,
                                    // resultMessage); a null resultCode falls back to -100.
                                    ResultData.error<List<MediaListModel>>(
                                        AppException(
                                            result?.resultCode ?: -100,
                                            result?.resultMessage
                                        )
                                    ).doAction {
                                        this.onSuccess {
                                            onSuccess.invoke(it)
                                        }
                                        onError {
                                            (it?.errorMsg ?: "获取认证信息失败").toast()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        // The error response is logged before its exception is passed to the
                        // caller's error path.
                        L.e("出错数据", this.toString())
                        ResultData.error<List<MediaListModel>>(this.exception).doAction {
                            this.onSuccess {
                                onSuccess.invoke(it)
                            }
                            onError {
                                (it?.errorMsg ?: "获取认证信息失败").toast()
                            }
                        }
                        // Returning null here makes the complete step below receive null data.
                        null
                    }
                    is ApiEmptyResponse -> null
                }
            }

            // complete runs after every network outcome, carrying the transformed data or null;
            // like start, it reaches a handler only for SUCCESS or ERROR status.
            ResultData.complete(result?.resultData).doAction {
                this.onSuccess {
                    onSuccess.invoke(it)
                }
                onError {
                    (it?.errorMsg ?: "获取认证信息失败").toast()
                }
            }

        }

    }

}

/** The handlers a doAction block sets for a result: onSuccess gets the data, onError the error. */
private class ResultAction<T> {
    var success: ((T) -> Unit)? = null
    var error: ((AppException?) -> Unit)? = null
    /**
     * Setting a handler again replaces the earlier one, so only the last onSuccess or onError in a
     * block runs.
     */
    fun onSuccess(block: (T) -> Unit) { success = block }
    fun onError(block: (AppException?) -> Unit) { error = block }
}

/** Runs the handler set for this result's status (SUCCESS or ERROR); other states call none. */
@Suppress("UNCHECKED_CAST")
private fun <T> ResultData<T>.doAction(block: ResultAction<T>.() -> Unit) {
    // The block only records handlers; they run in the when below, at most one per call.
    val action = ResultAction<T>().apply(block)
    when (requestStatus) {
        RequestStatus.SUCCESS -> action.success?.invoke(data as T)
        // error may be null, so ERROR handlers must accept a missing exception, as the fallback
        // toasts do.
        RequestStatus.ERROR -> action.error?.invoke(error)
        else -> {}
    }
}
