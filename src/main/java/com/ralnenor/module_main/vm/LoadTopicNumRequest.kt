/*
 * Loads a HotTopicNum result, first from the action's cache loader and otherwise from its API
 * call, and reports the outcome through dispatch. The network path maps the call into an
 * ApiResponse, saves a non-null transformed result on the IO dispatcher, and then turns its code
 * into success or error. dispatch reacts only to SUCCESS and ERROR statuses and ignores any other
 * status. Call invoke from a coroutine.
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
import com.ralnenor.module_main.model.HotTopicNum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * The action's cache loader, API call, transformer and cache saver are all optional, and each step
 * is skipped when its member is null.
 */
class LoadTopicNumRequest(
    private val action: RequestAction<HotTopicNum?>,
    private val model: TopicConversationDetailViewModel,
    private val onError: ((AppException?) -> Unit),
    private val onSuccess: ((HotTopicNum?) -> Unit),
) {


    suspend operator fun invoke() {
        //先判断是否有缓存
        val cache = action.mLoadCache?.invoke()
        if (cache != null) {
            val loadData = Transformations.map(MutableLiveData(cache.value!!.resultData), TopicNumResultMapper)
            //有缓存数据也要回调给业务方
            if (loadData.value != null) {
                dispatch(loadData.value!! as ResultData<HotTopicNum?>)
                return
            }
        }


        //请求接口
        dispatch(ResultData.start())
        // Any Throwable from the call is converted by ExceptionHandle, so the when below receives
        // an error response instead of an exception.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (throwable: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(throwable))
        }

        val requestResult = when (response) {
            is ApiSuccessResponse -> {
                val result = action.transformer?.invoke(response.body)
                // The save finishes on IO before dispatchCode runs, so callbacks fire after the
                // cache write.
                if (result != null) {
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            //转化T，进行保存
                            saveCache.invoke(result)
                        }
                    }
                }
                dispatchCode(result)
                result
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                dispatch(
                    ResultData.error(
                        response.exception
                    )
                )
                null
            }
        }
        // Carries the transformed result's resultData, which is null after an empty or error
        // response.
        dispatch(ResultData.complete(requestResult?.resultData))
    }

    private fun dispatchCode(result: AppResult<HotTopicNum?>?) {
        // Matching uses code, but the else branch reports resultCode. For example, code 0 gives
        // success with msg, code 488888888 gives error -1, and code 5 gives error resultCode, or
        // -100 if resultCode is null.
        when (result?.code) {
            0 -> {
                //data和msg需要给用户回调
                dispatch(
                    ResultData.success(
                        result.resultData, isCache = false, msg = result.msg
                    )
                )
            }
            -1, 488888888 -> {
                dispatch(ResultData.error(AppException(-1, result?.resultMessage)))
            }
            else -> {
                dispatch(
                    ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                )
            }
        }
    }


    private fun dispatch(data: ResultData<HotTopicNum?>) {
        // A success with null data calls no callback. An error notifies the view model before
        // onError.
        if (data.requestStatus == RequestStatus.SUCCESS) {
            data.data?.let { onSuccess.invoke(it) }
        } else if (data.requestStatus == RequestStatus.ERROR) {
            model.onLoadError(data.error?.errCode, data.error?.errorMsg)
            onError.invoke(data.error)
        }
    }
}
