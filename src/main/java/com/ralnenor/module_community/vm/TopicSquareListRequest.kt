/*
 * Loads the topic square list for CommunitySearchViewModel through a RequestAction and reports
 * each stage to the view model. The request first tries the action's cache loader; if it returns a
 * value, that result is reported and nothing else runs. Otherwise it reports a start result, calls
 * the action's api, wraps the outcome in an ApiResponse, transforms and caches a successful body,
 * and maps its code to success or error. It ends by reporting a completion result.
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
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_community.net.communityTopicToModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * The action's cache loader, api, transformer and cache saver are all reached through safe calls,
 * so a null member is skipped.
 */
class TopicSquareListRequest(
    private val action: RequestAction<AppResult<TopicSquareModel>, AppResult<TopicSquareModel>>,
    private val viewModel: CommunitySearchViewModel
) {

    /**
     * Must run in a coroutine, because the cache save switches to Dispatchers.IO.
     */
    suspend fun request() {
        // 尝试读取缓存
        action.mLoadCache?.invoke()?.let { cache ->
            val resultData = MutableLiveData(ResultData.success(cache.value!!.resultData, true))
            if (resultData.value != null) {
                if (resultData.value!!.requestStatus == RequestStatus.SUCCESS) {
                    if (resultData.value!!.data != null)
                        communityTopicToModel(resultData.value!!.data!!).run {
                            viewModel.onLoadListSuccess(data)
                        }
                } else if (resultData.value!!.requestStatus == RequestStatus.ERROR)
                    viewModel.onLoadError(resultData.value!!.error?.errCode, resultData.value!!.error?.errorMsg)
                // A cache hit ends the request here, so no start, network or completion result is
                // reported.
                return
            }
        }

        // 发送开始请求消息
        ResultData.start<TopicSquareModel>().run {
            // Each reported ResultData goes through the same dispatch: success with non-null data
            // is converted by communityTopicToModel and passed to onLoadListSuccess, and error
            // passes its code and message to onLoadError.
            if (requestStatus == RequestStatus.SUCCESS) {
                if (data != null)
                    communityTopicToModel(data!!).run {
                        viewModel.onLoadListSuccess(data)
                    }
            } else if (requestStatus == RequestStatus.ERROR)
                viewModel.onLoadError(error?.errCode, error?.errorMsg)
        }

        // 请求接口返回数据
        val response = try {
            // A thrown failure is turned into a response through ExceptionHandle, so it is handled
            // below instead of escaping request.
            ApiResponse.create(action.api?.invoke())
        } catch (throwable: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(throwable))
        }

        // 转化数据
        val mModel = when (response) {
            is ApiSuccessResponse -> {
                val resultModel = action.transformer?.invoke(response.body)
                // The cache is saved only for a non-null transformed model, and before the result
                // is reported.
                resultModel?.run {
                    // 更新缓存
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache(resultModel)
                        }
                    }
                }
                // 回调接口结果
                when (resultModel?.code) {
                    // Code 0 gives success, -1 and 488888888 both give error code -1, and any
                    // other code gives an error with resultCode. A null model has a null code, so
                    // it falls through to an error with code -100.
                    0 -> ResultData.success(
                        resultModel.resultData,
                        false,
                        resultModel.msg
                    )
                    -1, 488888888 -> {
                        ResultData.error(AppException(-1, resultModel?.resultMessage))
                    }
                    else -> ResultData.error(
                        AppException(resultModel?.resultCode ?: -100, resultModel?.resultMessage)
                    )
                }.run {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        if (data != null)
                            communityTopicToModel(data!!).run {
                                viewModel.onLoadListSuccess(data)
                            }
                    } else if (requestStatus == RequestStatus.ERROR)
                        viewModel.onLoadError(error?.errCode, error?.errorMsg)
                }
                // The transformed model, not the mapped ResultData, becomes mModel, and its
                // resultData feeds the completion result.
                resultModel
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                // An empty response reports nothing and leaves mModel null, while an error
                // response is logged and reports its exception.
                L.e("出错数据", response.toString())
                ResultData.error<TopicSquareModel>(response.exception).run {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        if (data != null)
                            communityTopicToModel(data!!).run {
                                viewModel.onLoadListSuccess(data)
                            }
                    } else if (requestStatus == RequestStatus.ERROR)
                        viewModel.onLoadError(error?.errCode, error?.errorMsg)
                }
                null
            }
        }

        // mModel is null after an empty or failed response, so completion then carries null data.
        ResultData.complete(mModel?.resultData).run {
            if (requestStatus == RequestStatus.SUCCESS) {
                if (data != null)
                    communityTopicToModel(data!!).run {
                        viewModel.onLoadListSuccess(data)
                    }
            } else if (requestStatus == RequestStatus.ERROR)
                viewModel.onLoadError(error?.errCode, error?.errorMsg)
        }
    }
}
