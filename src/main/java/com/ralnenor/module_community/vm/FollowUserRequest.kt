/*
 * Runs a follow request for one list item and turns each stage into a UI side effect, not a
 * returned value. FollowUserRequest.execute and the followUserRequest extension take the same
 * path: try a cached result from action.mLoadCache, or else dispatch a start state, call
 * action.api, map the body with action.transformer, save it through action.mSaveCache on the IO
 * dispatcher, classify the result code and finally dispatch a complete state. Each stage's
 * ResultData is checked for SUCCESS or ERROR. Success posts a BaseItemLiveData to the view model's
 * followEvent and calls onSuccess, and error shows a long toast.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_community.model.BaseItemLiveData
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L
import com.ralnenor.lib_network.base.AppResult

/**
 * Holds the list position and the view model that receive the outcome, an optional callback, and
 * the user id sent with the collection point on success.
 */
class FollowUserRequest(
    private val action: RequestAction<Any?>,
    private val position: Int,
    private val viewModel: CommunityBaseListViewModel<*>,
    private val onSuccess: (() -> Unit)?,
    private val userId: String?
) {

    suspend fun execute() {
        // When mLoadCache returns a LiveData, that LiveData must already hold a value, or the !!
        // throws before any request is made.
        val loadCacheRes = action.mLoadCache?.invoke()?.let {
            Transformations.map(MutableLiveData(it.value!!.resultData), FollowUserResultMapper)
        }?.value
        // a usable cached result ends the request here
        if (loadCacheRes != null) {
            if (loadCacheRes.requestStatus == RequestStatus.SUCCESS) {
                publishResult()
            } else if (loadCacheRes.requestStatus == RequestStatus.ERROR) {
                showError(loadCacheRes.error?.errorMsg)
            }
            return
        }
        // The start state goes through the same SUCCESS/ERROR check as every later stage, so one
        // execute can publish or toast more than once.
        val result = ResultData.start<Any?>()
        if (result.requestStatus == RequestStatus.SUCCESS) {
            publishResult()
        } else if (result.requestStatus == RequestStatus.ERROR) {
            showError(result.error?.errorMsg)
        }

        // do get
        val apiAppResult = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // Any throwable from the call is turned into a response by ExceptionHandle, so
            // failures reach the when below and do not leave execute.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        // save cache
        val appResult = when (apiAppResult) {
            is ApiSuccessResponse -> {
                // A null transformer or a null transform skips the cache write and falls to the
                // else branch below.
                val transform = action.transformer?.invoke(apiAppResult.body)
                if (transform != null) {
                    action.mSaveCache?.let {
                        // execute suspends until the cache write on the IO dispatcher returns, and
                        // only then classifies the result.
                        withContext(Dispatchers.IO) { saveFollowUserCache(it, transform) }
                    }
                }
                when {
                    // Only code 0 counts as success; it carries transform.resultData and
                    // transform.msg.
                    transform?.code == 0 -> {
                        val success = ResultData.success(transform!!.resultData, false, transform.msg)
                        if (success.requestStatus == RequestStatus.SUCCESS) {
                            publishResult()
                        } else if (success.requestStatus == RequestStatus.ERROR) {
                            showError(success.error?.errorMsg)
                        }
                    }
                    // Both of these codes are reported with code -1 and the transform's
                    // resultMessage.
                    transform?.code == -1 || transform?.code == 488888888 -> {
                        val error =
                            ResultData.error<Any?>(
                                AppException(
                                    -1,
                                    transform?.resultMessage
                                )
                            )
                        if (error.requestStatus == RequestStatus.SUCCESS) {
                            publishResult()
                        } else if (error.requestStatus == RequestStatus.ERROR) {
                            showError(error.error?.errorMsg)
                        }
                    }
                    else -> {
                        // For example, a null transform gives AppException(-100, null), and a
                        // transform with code 5 uses its resultCode and resultMessage.
                        val error =
                            ResultData.error<Any?>(
                                AppException(
                                    transform?.resultCode ?: -100,
                                    transform?.resultMessage
                                )
                            )
                        if (error.requestStatus == RequestStatus.SUCCESS) {
                            publishResult()
                        } else if (error.requestStatus == RequestStatus.ERROR){
                            showError(error.error?.errorMsg)
                        }
                    }
                }
                // The transform becomes appResult, whose resultData feeds the complete stage;
                // empty and error responses leave it null.
                transform
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                // The raw error response is logged before it is turned into an error state.
                L.e("出错数据",apiAppResult.toString())
                val error = ResultData.error<Any?>(apiAppResult.exception)
                if (error.requestStatus == RequestStatus.SUCCESS) {
                    publishResult()
                } else if (error.requestStatus == RequestStatus.ERROR) {
                    showError(error.error?.errorMsg)
                }
                null
            }
        }
        // The complete state always runs last, with null data after an empty or error response.
        val end = ResultData.complete(appResult?.resultData)
        if (end.requestStatus == RequestStatus.SUCCESS) {
            publishResult()
        } else if (end.requestStatus == RequestStatus.ERROR) {
            showError(end.error?.errorMsg)
        }
    }

    private fun publishResult() {
        // status true marks this event as coming from FollowUserRequest; the extension below posts
        // false.
        val data = BaseItemLiveData().also {
            it.position = position
            it.status = true
        }
        // postValue lets this run from the coroutine's thread, not only the main thread.
        viewModel.followEvent.postValue(data)
        // The callback runs after the event is posted and before the collection point; a null
        // userId is sent there as the text "null".
        onSuccess?.invoke()
        // 关注埋点
        collectionPoint(CollectPointPostModel("EB1017", "UE0009", userId.toString()))
    }

    /**
     * The message may be null when the ResultData carries no error.
     */
    private fun showError(errorMsg: String?) {
        ToastUtils.showLong(errorMsg)
    }
}

/**
 * Same stages as FollowUserRequest.execute, but success calls onSuccess before posting, posts
 * status false and records no collection point.
 */
internal suspend fun CommunityBaseListViewModel<*>.followUserRequest(
    action: RequestAction<Any?>,
    onSuccess: (() -> Unit)?,
    position: Int,
) {
    // Stages that are neither SUCCESS nor ERROR cause no side effect.
    fun postFollowResultEvent(result: ResultData<*>) {
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess?.invoke()
                followEvent.postValue(
                    BaseItemLiveData().apply {
                        this.position = position
                        status = false
                    }
                )
            }
            RequestStatus.ERROR -> {
                val message = result.error?.errorMsg
                ToastUtils.showLong(message, *emptyArray<Any>())
            }
            else -> {}
        }
    }

    val mLoadCache = action.mLoadCache
    if (mLoadCache != null) {
        val liveData = mLoadCache.invoke()
        if (liveData != null) {
            // The cached LiveData must already hold a value, or the !! throws.
            val cachedValue = liveData.value!!.resultData
            val mediatorLiveData = Transformations.map(MutableLiveData(cachedValue), FollowUserResultMapper)
            // Only a non-null mapped value counts as a cache hit; otherwise the network call goes
            // ahead.
            if (mediatorLiveData.value != null) {
                postFollowResultEvent(mediatorLiveData.value!!)
                return
            }
        }
    }

    postFollowResultEvent(ResultData.start<Any?>())

    // Holds the transformed result for the final complete stage; it stays null for empty and error
    // responses.
    var emptyResult: AppResult<Any?>? = null
    when (val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (th: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(th))
    }) {
        is ApiEmptyResponse -> {
            emptyResult = null
        }
        is ApiSuccessResponse -> {
            emptyResult = action.transformer?.invoke(response.body)
            // The cache is written only when a transformer produced a result and a save callback
            // exists.
            if (emptyResult != null && action.mSaveCache != null) {
                withContext(Dispatchers.IO) {
                    saveFollowUserCache(action.mSaveCache!!, emptyResult)
                }
            }
            val code = emptyResult?.code
            // A null code, from a missing transform, is treated as an error like any code other
            // than 0.
            if (code == null || code != 0) {
                if (code == -1 || code == 488888888) {
                    postFollowResultEvent(
                        ResultData.error<Any?>(
                            AppException(-1, emptyResult?.resultMessage)
                        )
                    )
                } else {
                    postFollowResultEvent(
                        ResultData.error<Any?>(
                            AppException(emptyResult?.resultCode ?: -100, emptyResult?.resultMessage)
                        )
                    )
                }
            } else {
                postFollowResultEvent(
                    ResultData.success(emptyResult?.resultData, false, emptyResult?.msg)
                )
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            postFollowResultEvent(ResultData.error<Any?>(response.exception))
            emptyResult = null
        }
    }
    // Runs after every branch, so a complete state follows success, error and empty responses
    // alike.
    postFollowResultEvent(ResultData.complete(emptyResult?.resultData))
}
