/*
 * Runs one request described by a RequestAction and reports the outcome to
 * CommunityDetailListViewModel. execute first tries the action's cache loader. Otherwise it calls
 * the api, turns thrown errors into error responses, runs the transformer and optional cache
 * saver, and maps the result code to success or error. Every outcome passes through dispatch,
 * which forwards only SUCCESS and ERROR to the view model.
 */
package com.ralnenor.module_community.vm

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
import com.ralnenor.module_community.net.communitySearchTopicToModel
import com.ralnenor.module_community.net.entiy.SubjectEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal class CommunityDetailListViewModelSearchCircleTopicRequest(
    private val action: RequestAction<Any?>,
    private val viewModel: CommunityDetailListViewModel,
    private val key: String?,
) {
    /**
     * SUCCESS converts the list using the search key, with a null key becoming empty, and hands it
     * to onLoadListSuccess; a null payload reports nothing. START and COMPLETE reach the else
     * branch and are ignored.
     */
    private fun dispatch(data: ResultData<Any>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                data.data?.apply {
                    val dataResult = communitySearchTopicToModel(key.orEmpty(), this as MutableList<SubjectEntity>)
                    viewModel.onLoadListSuccess(dataResult.data)
                }
            }
            RequestStatus.ERROR -> {
                viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
            else -> Unit
        }
    }

    suspend fun execute() {
        // A cached result is dispatched as a success flagged as cached, and execute returns early
        // without a network call, but only when the mapped value is non-null.
        action.mLoadCache?.let {
            it.invoke()?.let { live ->
                val cache = live.value!!.resultData
                val mediatorLiveData = Transformations.map(MutableLiveData(cache)) { cached ->
                    ResultData.success(cached, true)
                }
                if (mediatorLiveData.value != null) {
                    dispatch(mediatorLiveData.value!!)
                    return
                }
            }
        }
        dispatch(ResultData.start<Any>())
        // Because the api is called inside try, any thrown exception becomes an error response
        // through ExceptionHandle instead of escaping execute.
        val apiResponse = try {
            ApiResponse.create<AppResult<Any?>>(action.api?.invoke())
        } catch (exception: Throwable) {
            ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(exception))
        }
        var content: AppResult<*>? = null
        when (apiResponse) {
            is ApiEmptyResponse -> {}
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                dispatch(ResultData.error(apiResponse.exception))
            }
            is ApiSuccessResponse -> {
                // The transformer output is saved on the IO dispatcher before its code is checked,
                // so results that fail the check below are cached too.
                val result = action.transformer?.invoke(apiResponse.body)
                content = result
                result?.apply {
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            it.invoke(this@apply)
                        }
                    }
                }
                // Code 0 is success. Codes -1 and 488888888 become error code -1. Any other code
                // uses resultCode, or -100 when the result is null; for example, code 3 with
                // resultCode 7 reports error 7.
                if (result == null || result.code != 0) {
                    val errorData = when (result?.code) {
                        -1, 488888888 -> ResultData.error<Any>(AppException(-1, result?.resultMessage))
                        else -> ResultData.error<Any>(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage,
                            )
                        )
                    }
                    dispatch(errorData)
                } else {
                    val successData: ResultData<Any> = ResultData.success(result.resultData, false, result.msg)
                    dispatch(successData)
                }
            }
        }
        // Complete is dispatched on every path that reaches here, including empty responses. It
        // carries resultData only when a success response produced a transformed result.
        dispatch(ResultData.complete(content?.resultData))
    }
}
