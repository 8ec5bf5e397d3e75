/*
 * Runs one post-list request for ProduceCenterViewModel and reports each stage to
 * onLoadListSuccess or onLoadError. A RequestAction supplies optional hooks: mLoadCache for an
 * early cached answer, api for the call, transformer to turn the body into an AppResult, and
 * mSaveCache to persist it. Each stage builds a ResultData and runs the same status switch, where
 * SUCCESS data is cast to PostPageEntity and converted with postListCovert, and ERROR passes the
 * error code and message. The stages run in order: cache, start, request, final result from the
 * AppResult code, then complete.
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
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_community.net.postListCovert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend fun ProduceCenterViewModel.collectPostRequest(action: RequestAction<Any?>) {

    // 有缓存数据时直接展示缓存并结束
    action.mLoadCache?.invoke()?.let { cache ->
        val emitData =
            Transformations.map(MutableLiveData((cache.value as AppResult<*>?)?.resultData)) {
                ResultData.success(it, true)
            }
        // Only a non-null mapped value ends the call here; otherwise the request below still runs
        // even though a cache LiveData was returned.
        if (emitData.value != null) {
            val data = emitData.value!!
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    //返回 数据
                    data.data?.let {
                        onLoadListSuccess(postListCovert((it as PostPageEntity).content))
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                else -> {}
            }
            return
        }
    }

    // The start result goes through the same status switch, so any SUCCESS or ERROR it carries is
    // delivered before the request is made.
    ResultData.start<PostPageEntity>()
        .apply {
            when (requestStatus) {
                RequestStatus.SUCCESS -> {
                    //返回 数据
                    data?.let {
                        onLoadListSuccess(postListCovert(it.content))
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(error?.errCode, error?.errorMsg)
                }
                else -> {}
            }
        }

    //网络请求结果
    val apiResp = try {
        // A throw from the api lambda is passed to ExceptionHandle, and ApiResponse.create wraps
        // that result instead, so the failure flows into the when below rather than escaping.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    val appResult = when (apiResp) {
        is ApiSuccessResponse -> {
            val transformedResponse = action.transformer?.invoke(apiResp.body)
            // Only a non-null transformed result is saved, and saving finishes on Dispatchers.IO
            // before anything is delivered to the view model.
            transformedResponse?.let { result ->
                action.mSaveCache?.let { save ->
                    withContext(
                        Dispatchers.IO
                    ) {
                        save.invoke(result)
                    }
                }
            }
            transformedResponse
        }
        is ApiEmptyResponse -> null
        is ApiErrorResponse -> {
            L.e("出错数据", apiResp.toString())
            // Errors are delivered here directly; appResult becomes null, and the final-data block
            // is skipped because it needs an ApiSuccessResponse.
            val errorResult: ResultData<Any?> = ResultData.error(apiResp.exception)
            errorResult.apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        //返回 数据
                        data?.let {
                            onLoadListSuccess(postListCovert((it as PostPageEntity).content))
                        }
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                    else -> {}
                }
            }
            null
        }
    }

    //最终数据
    if (apiResp is ApiSuccessResponse) {
        val finalData: ResultData<Any?> = when {
            appResult != null -> {
                // For example, code 0 gives success with resultData, code -1 or 488888888 gives
                // error code -1, and code 7 gives an error built from resultCode and
                // resultMessage.
                if (appResult.code == -1 || appResult.code == 488888888) {
                    ResultData.error(
                        AppException(
                            -1,
                            appResult.resultMessage
                        )
                    )
                } else when (appResult.code) {
                    0 -> {
                        ResultData.success(
                            appResult.resultData,
                            isEmpty = false,
                            msg = appResult.msg
                        )
                    }

                    else -> ResultData.error(
                        AppException(
                            appResult.resultCode,
                            appResult.resultMessage
                        )
                    )
                }
            }
            else -> {
                // A success response whose transformer is absent or returns null is reported as
                // error code -100.
                ResultData.error(
                    AppException(
                        errCode = -100
                    )
                )
            }
        }

        finalData.apply {
            when (requestStatus) {
                RequestStatus.SUCCESS -> {
                    //返回 数据
                    data?.let {
                        onLoadListSuccess(postListCovert((it as PostPageEntity).content))
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(error?.errCode, error?.errorMsg)
                }
                else -> {}
            }
        }
    }

    (ResultData.complete(appResult?.resultData) as ResultData<Any?>).apply {
        // Complete always runs last, with null data after an empty response, an error or a null
        // transform.
        when (requestStatus) {
            RequestStatus.SUCCESS -> {
                //返回 数据
                data?.let {
                    onLoadListSuccess(postListCovert((it as PostPageEntity).content))
                }
            }
            RequestStatus.ERROR -> {
                onLoadError(error?.errCode, error?.errorMsg)
            }
            else -> {}
        }
    }
}
