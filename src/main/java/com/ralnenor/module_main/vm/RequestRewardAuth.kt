/*
 * Fetches creation-right data for VideoDetailViewModel and passes it to onSuccess, using the same
 * cache-then-network sequence as the video detail request. The RequestAction is typed Any?, so
 * each stage casts its data to CreationRightModel before calling the callback. A mapped cache
 * value ends the call early. Otherwise the start, response and complete stages each call onSuccess
 * when their status is SUCCESS and their data is non-null, so onSuccess can run more than once per
 * call.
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
import com.ralnenor.module_main.model.CreationRightModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun VideoDetailViewModel.requestRewardAuth(
    requestAction: RequestAction<Any?>,
    onSuccess: (data: CreationRightModel) -> Unit
) {

    // 先去请求缓存数据
    requestAction.mLoadCache?.let {
        it()?.let {
            Transformations.map(MutableLiveData(it.value!!.resultData)) {
                ResultData.success(it, true)
            }.value?.let {
                when (it.requestStatus) {
                    // The cast is nullable, so null cached data skips onSuccess. Non-null data of
                    // any other type throws ClassCastException.
                    RequestStatus.SUCCESS -> (it.data as CreationRightModel?)?.let(onSuccess)
                    else -> {}
                }
                // Any mapped cache value ends the function here, even when its status was not
                // SUCCESS.
                return
            }
        }
    }

    val start = ResultData.start<CreationRightModel?>()
    when (start.requestStatus) {
        // onSuccess only runs for non-null data, so a SUCCESS start with no data calls nothing.
        RequestStatus.SUCCESS -> start.data?.let(onSuccess)
        else -> {}
    }

    // Exceptions from the api call become an error response rather than leaving the function.
    val response = try {
        ApiResponse.create(requestAction.api?.invoke())
    } catch (e: Throwable) {
        //网络请求异常处理
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // Typed AppResult<Any?> to match the RequestAction; the cast to CreationRightModel only
    // happens when results are built.
    var sourceResultData: AppResult<Any?>? = null

    val resultData: ResultData<CreationRightModel?>? =
        when (response) {
            //网络请求成功处理
            is ApiSuccessResponse -> {
                sourceResultData = requestAction.transformer?.invoke(response.body)
                sourceResultData?.let {
                    requestAction.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            // The raw converted result is saved on the IO dispatcher before the
                            // code check, so error codes are cached too.
                            it(sourceResultData)
                        }
                    }
                }
                // code 为 0 表示成功，-1 与 488888888 统一按 -1 报错
                when (sourceResultData?.code) {
                    // Code 0 with null resultData gives a success whose data is null, so the
                    // success branch below calls nothing.
                    0 -> ResultData.success(
                        sourceResultData!!.resultData as CreationRightModel?,
                        false,
                        sourceResultData?.msg.orEmpty()
                    )
                    -1, 488888888 -> ResultData.error(
                        AppException(
                            errCode = -1,
                            error = sourceResultData?.resultMessage
                        )
                    )
                    else -> ResultData.error(
                        AppException(
                            errCode = sourceResultData?.resultCode
                                ?: -100,
                            error = sourceResultData?.resultMessage
                        )
                    )
                }
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                ResultData.error(response.exception)
            }
        }
    // An empty response leaves resultData null, so no callback runs for this stage.
    when (resultData?.requestStatus) {
        RequestStatus.SUCCESS -> resultData.data?.let(onSuccess)
        else -> {}
    }

    // resultData must be a CreationRightModel or null here, or the cast throws before the complete
    // stage is built.
    val complete = ResultData.complete(sourceResultData?.resultData as CreationRightModel?)
    when (complete.requestStatus) {
        RequestStatus.SUCCESS -> complete.data?.let(onSuccess)
        else -> {}
    }
}
