/*
 * Runs one reward-authorization request described by a RequestAction and passes any resulting
 * CreationRightModel to onSuccess. If the action supplies a cache loader that returns an entry,
 * that entry becomes a success result and the call ends before any network work. Otherwise a start
 * result is emitted and the action's api is invoked. Its outcome is wrapped as an ApiResponse; a
 * successful body is transformed, optionally saved on the IO dispatcher, and mapped by code to a
 * success or error result. A complete result follows. Every stage routes its result through
 * isSuccess with the same onSuccess handler.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.CreationRightModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun requestRewardAuth(
    action: RequestAction<Any?>,
    onSuccess: (CreationRightModel) -> Unit
) {

    // mLoadCache is optional; when it or the value it returns is null, execution falls through to
    // the network path.
    action.mLoadCache?.invoke()?.let {

        // it.value must be non-null here; a null value throws before the network path is tried.
        val cacheLiveData: LiveData<ResultData<Any?>> =
            MutableLiveData<ResultData<Any?>>(ResultData.success(it.value!!.resultData, true))
        // A cached value short-circuits the network request
        if (cacheLiveData.value != null) {
            cacheLiveData.value!!.isSuccess {
                it.data?.run(onSuccess)
            }
            return
        }
    }

    ResultData.start().isSuccess { it.data?.run(onSuccess) }

    var tempResult: AppResult<*>? = null
    // Any throwable from the api call is converted by ExceptionHandle into a response, so failures
    // reach the when below instead of escaping.
    val apiResponse: ApiResponse<AppResult<Any?>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (apiResponse) {

        is ApiSuccessResponse -> {
            // Without a transformer, tempResult stays null: nothing is saved, and the code match
            // falls to else, giving an error with code -100.
            tempResult = action.transformer?.invoke(apiResponse.body)
            tempResult?.run {
                action.mSaveCache?.also {
                    // The save runs on the IO dispatcher and finishes before the result code is
                    // mapped.
                    withContext(Dispatchers.IO) {
                        it.invoke(this@run)
                    }
                }
            }
            // Code 0 yields success with the body's message; -1 and the other listed code both
            // become an error coded -1.
            when (tempResult?.code) {
                0 -> ResultData.success(tempResult!!.resultData, false, tempResult.msg)
                    .isSuccess { it.data?.run(onSuccess) }
                -1,
                488888888,
                -> ResultData.error(AppException(-1, tempResult?.resultMessage))
                    .isSuccess { it.data?.run(onSuccess) }
                else -> ResultData.error(
                    AppException(
                        tempResult?.resultCode
                            ?: -100, tempResult?.resultMessage
                    )
                )
                    .isSuccess { it.data?.run(onSuccess) }
            }

        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            ResultData.error(apiResponse.exception).isSuccess { it.data?.run(onSuccess) }
        }

        is ApiEmptyResponse -> {
        }
    }

    // Reached after every response kind; carries the transformed data, or null for error and empty
    // responses.
    ResultData.complete(tempResult?.resultData).isSuccess { it.data?.run(onSuccess) }
}
