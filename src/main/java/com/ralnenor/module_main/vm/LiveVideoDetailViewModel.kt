/*
 * Runs the network calls behind a live video detail screen and hands each result to a callback
 * from the caller. Each public method wraps one swApiService call in a RequestAction and launches
 * it in viewModelScope, so pending calls are cancelled when the ViewModel is cleared. The private
 * requestData then checks the action's cache hook, reports a start stage, runs the call, maps the
 * returned code to a success or error ResultData and ends with a complete stage. getCategory
 * writes out the same sequence inline instead of calling requestData. Callers see only the
 * statuses their method handles, and the rest are dropped.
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
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.model.WatchNumAndLiveStatusEntity
import com.ralnenor.module_main.net.swApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Keeps no fields of its own, so all state for a request lives in its RequestAction and the
 * launched coroutine.
 */
class LiveVideoDetailViewModel(application: Application) :
    BaseViewModel(
        application
    ) {

    /**
     * onSuccess receives the detail only for a SUCCESS status with non-null data. onFail receives
     * the error's code and message, or -1 and "" when the ResultData carries no error. The start
     * and complete stages fall into the empty else.
     */
    fun requestLiveVideoData(
        videoId: String,
        accessCode : String?,
        onSuccess: ((LiveDetailModel) -> Unit),
        onFail: ((Int, String) -> Unit)
    ) {
        val requestAction = RequestAction<LiveDetailModel>().apply {
            // The lambda is only stored here. It runs later inside requestData, on the coroutine
            // launched below.
            api = { swApiService().getLiveDetail(videoId, accessCode) }
        }
        viewModelScope.launch {
            requestData(requestAction) {
                when (it.requestStatus) {
                    // A SUCCESS with null data calls neither callback.
                    RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                    RequestStatus.ERROR -> onFail.invoke(
                        it.error?.errCode ?: -1,
                        it.error?.errorMsg ?: ""
                    )
                    else -> {

                    }
                }
            }
        }
    }
       
    fun uploadWatchNum(liveId: Int) {
    }

    /**
     * Reports success with no payload. Every other status, including errors, is ignored, so a
     * failed subscribe gives the caller no signal.
     */
    fun subscribe(
        liveId: String,
        isSubscribe: Boolean,
        onSuccess: (() -> Unit)
    ) {
        val requestAction = RequestAction<Any>().apply {
            api { swApiService().subscribeLive(liveId, isSubscribe) }
        }

        viewModelScope.launch {
            requestData(requestAction) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> onSuccess.invoke()
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Within the code shown, callback is only ever invoked with true, echoing the type and
     * target_id that were passed in so the caller can tell which follow finished.
     */
    fun postFollow(
        target_id: String,
        type: Int,
        callback: ((Boolean, Int, String) -> Unit)
    ) {
        val requestAction = RequestAction<Any>().apply {
            api { swApiService().postFollow(target_id, type) }
        }
        viewModelScope.launch {
            requestData(requestAction) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> callback.invoke(true, type, target_id)
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Like subscribe, only success reaches the caller, and failures are silent.
     */
    fun likeLive(liveId: String, success: (() -> Unit)) {
        val requestAction = RequestAction<Any>().apply {
            api { swApiService().likeLive(liveId) }
        }

        viewModelScope.launch {
            requestData(requestAction) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> success.invoke()
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Hands back the entity only when the request succeeds with non-null data.
     */
    fun getWatchNumAndLiveStatus(
        liveId: String,
        onSuccess: (WatchNumAndLiveStatusEntity) -> Unit
    ) {
        val requestAction = RequestAction<WatchNumAndLiveStatusEntity>().apply {
            api { swApiService().getWatchNumAndLiveStatus(liveId) }
        }
            viewModelScope.launch {
                requestData(requestAction) {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                        else -> {

                        }
                    }
                }
            }
            
    }

    /**
     * Repeats requestData's stages with the types fixed to ChannelCategoryModel. Each stage goes
     * through its own when, which forwards data to onSuccess only for a SUCCESS status.
     */
    fun getCategory(n_id: String, category: String, option_type: String, onSuccess: (ChannelCategoryModel) -> Unit) {
        val requestAction = RequestAction<ChannelCategoryModel>().apply {
            api { swApiService().getNewsTagFromCategory(n_id, category, option_type) }
        }
        viewModelScope.launch {
            // When the action has a load hook that returns non-null, its resultData is wrapped as
            // a success marked as coming from cache (the true argument).
            val loadCache = requestAction.mLoadCache?.invoke()
            if (loadCache != null) {
                val transform = Transformations.map(MutableLiveData(loadCache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // The callback is reached only when the mapped value is non-null. Otherwise
                // execution falls through to the network request.
                if (transform.value != null) {
                    transform.value?.let {
                        when (it.requestStatus) {
                            RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                            else -> {

                            }
                        }
                    }
                    // Ends the coroutine, so no start, network or complete stage runs after a
                    // cache hit.
                    return@launch
                }
            }

            // Mirrors the start emission in requestData.
            val start = ResultData.start<ChannelCategoryModel>()
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> start.data?.let(onSuccess)
                else -> {

                }
            }

            var innerAppResult: AppResult<ChannelCategoryModel>? = null
            when (val response = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                // Any Throwable from the call is turned by ExceptionHandle into an error response,
                // so a failure ends up in the ApiErrorResponse branch and does not propagate out
                // of launch.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }) {
                is ApiEmptyResponse -> {
                    // 在此处处理了无data情况
                }
                is ApiSuccessResponse -> {
                    // The transformer turns the raw body into an AppResult. With no transformer,
                    // innerAppResult stays null, its code is null and the mapping below falls to
                    // the else branch with code -100.
                    innerAppResult = requestAction.transformer?.invoke(response.body)
                    innerAppResult?.let {
                        // Saving runs on Dispatchers.IO and finishes before the result is
                        // reported. It happens for any non-null AppResult, whatever its code.
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache.invoke(it)
                            }
                        }
                    }
                    // The mapping branches on code. 0 gives a non-cached success carrying msg. -1
                    // and 488888888 both give an error with errCode -1 and the server's
                    // resultMessage. Any other code, for example 5, gives an error with
                    // resultCode, or -100 when that is null.
                    val resultSuccessCode = 0
                    val newSuccessCode = -1
                    val uploadWatchNumSuccessCode = 488888888
                    val resultStatus = innerAppResult?.code
                    val resultData =
                        when (resultStatus) {
                            resultSuccessCode -> {
                                ResultData.success(
                                    innerAppResult!!.resultData,
                                    false,
                                    innerAppResult.msg
                                )
                            }
                            newSuccessCode, uploadWatchNumSuccessCode -> {
                                ResultData.error(
                                    AppException(
                                        -1,
                                        innerAppResult?.resultMessage
                                    )
                                )
                            }
                            else -> {
                                ResultData.error(
                                    AppException(
                                        innerAppResult?.resultCode ?: -100,
                                        innerAppResult?.resultMessage
                                    )
                                )
                            }
                        }
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> resultData.data?.let(onSuccess)
                        else -> {

                        }
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    // The single else always runs, and the inner when passes data on only if the
                    // error result reports SUCCESS.
                    when (val errorData = ResultData.error<ChannelCategoryModel>(response.exception)) {
                        else -> {
                            when (errorData.requestStatus) {
                                RequestStatus.SUCCESS -> errorData.data?.let(onSuccess)
                                else -> {

                                }
                            }
                        }
                    }
                }
            }
            // Carries the transformed data, or null when the response was empty or failed.
            val complete = ResultData.complete(innerAppResult?.resultData)
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> complete.data?.let(onSuccess)
                else -> {

                }
            }
        }
    }

    // Serves cached data when available, otherwise calls the api and reports each stage to onResult
    private suspend fun <T> requestData(
        requestAction: RequestAction<T>,
        onResult: (ResultData<T>) -> Unit
    ) {
        // A hit here skips the network entirely, so onResult is called exactly once with a success
        // marked as cached.
        val loadCache = requestAction.mLoadCache?.invoke()
        if (loadCache != null) {
            val transform = Transformations.map(MutableLiveData(loadCache.value!!.resultData)) {
                ResultData.success(it, true)
            }
            if (transform.value != null) {
                transform.value?.let { onResult.invoke(it) }
                return
            }
        }

        // On the network path onResult is called in this order: start, then one success or error
        // (nothing for an empty response), then complete.
        onResult.invoke(ResultData.start())

        var innerAppResult: AppResult<T>? = null
        when (val response = try {
            // Any exception from the api call other than cancellation, including one thrown while
            // building the request, is turned into an error response instead of escaping the
            // coroutine.
            ApiResponse.create(requestAction.api?.invoke())
        } catch (e: Throwable) {
            // Rethrowing lets cancellation of viewModelScope stop the coroutine, instead of
            // turning it into an error result that would be reported to onResult.
            if (e is CancellationException) throw e
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
            is ApiEmptyResponse -> {
            }
            is ApiSuccessResponse -> {
                // A null transformer or a null AppResult leaves innerAppResult null. No cache save
                // happens then, and the mapping below yields an error with code -100.
                innerAppResult = requestAction.transformer?.invoke(response.body)
                innerAppResult?.let {
                    requestAction.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache.invoke(it)
                        }
                    }
                }
                // Only code 0 counts as success. -1 and 488888888 become errors with errCode -1,
                // and every other code keeps resultCode, falling back to -100.
                val resultSuccessCode = 0
                val newSuccessCode = -1
                val uploadWatchNumSuccessCode = 488888888
                val resultData =
                    when (innerAppResult?.code) {
                        resultSuccessCode -> {
                            ResultData.success(
                                innerAppResult!!.resultData,
                                false,
                                innerAppResult.msg
                            )
                        }
                        newSuccessCode, uploadWatchNumSuccessCode -> {
                            ResultData.error(
                                AppException(
                                    -1,
                                    innerAppResult?.resultMessage
                                )
                            )
                        }
                        else -> {
                            ResultData.error(
                                AppException(
                                    innerAppResult?.resultCode ?: -100,
                                    innerAppResult?.resultMessage
                                )
                            )
                        }
                    }
                // The success or error stage goes out only after any cache save has finished.
                onResult.invoke(resultData)
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                // The exception came either from the failed response or from the catch above.
                onResult.invoke(ResultData.error<T>(response.exception))
            }
        }
        // Sent after every network attempt, whatever the outcome, so callers can treat it as the
        // end of the request.
        onResult.invoke(ResultData.complete(innerAppResult?.resultData))
    }
}
