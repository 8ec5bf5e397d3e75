/*
 * Loads one page of a user's posts for CommunityDetailListViewModel, from a cached LiveData or
 * from action.api, and reports the outcome through onLoadListSuccess or onLoadError. A cached
 * value whose mapped result is non-null ends the call without a request. Otherwise four results
 * are built in turn: a start result, the API response, a result chosen by the response code, and a
 * completion result. Each one goes through the same status switch. A failed request is reported
 * from the error-response branch, and the code-based dispatch is then skipped.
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
import com.ralnenor.module_community.net.postListByMyPosted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 可以根据AppResult.code自定义错误码
 *
 * 适用于,调接口用的是AppRsult
 */
suspend fun getPostByUserRequest(
    action: RequestAction<Any?>,
    viewModel: CommunityDetailListViewModel
) {
    // A cache is used only when the loader returns a LiveData; its value is then read directly, and
    // a LiveData with no value set falls through to the network request.
    val liveData = action.mLoadCache?.invoke()
    if (liveData != null) {
        // The cached LiveData's value must be non-null and carry resultData; that resultData is
        // wrapped in a new LiveData and mapped by PostByUserMapper, and the mapped output decides
        // what is reported.
        val source = liveData.value?.resultData?.let {
            Transformations.map(MutableLiveData(it), PostByUserMapper)
        }
        // Only a non-null mapped value counts as a cache hit: it is dispatched by status and the
        // function returns at the end of this block, so no network request is made.
        if (source?.value != null) {
            when (source.value?.requestStatus) {
                RequestStatus.START -> {

                }
                RequestStatus.LOADING -> {

                }
                RequestStatus.SUCCESS -> {
                    // On a cached success the list is built from data.content by
                    // postListByMyPosted; a success without data reports nothing.
                    if (source.value!!.data != null) {
                        viewModel.onLoadListSuccess(
                            postListByMyPosted(
                                source.value!!.data!!.content
                            )
                        )
                    }
                }
                RequestStatus.ERROR -> {
                    viewModel.onLoadError(
                        source.value?.error?.errCode,
                        source.value?.error?.errorMsg
                    )
                }
                null -> {

                }
            }
            return
        }
    }
    // Each stage below builds a ResultData and switches on its status: SUCCESS with data calls
    // onLoadListSuccess, ERROR calls onLoadError, and START and LOADING do nothing.
    val result = ResultData.start<PostPageEntity>()
    when(result.requestStatus){
        RequestStatus.START -> {

        }
        RequestStatus.LOADING -> {

        }
        RequestStatus.SUCCESS -> {
            if (result.data != null) {
                viewModel.onLoadListSuccess(
                    postListByMyPosted(
                        result.data!!.content
                    )
                )
            }
        }
        RequestStatus.ERROR -> {
            viewModel.onLoadError(
                result.error?.errCode,
                result.error?.errorMsg
            )
        }
    }
    // Any Throwable thrown while invoking action.api is turned by ExceptionHandle into an error
    // response, so the failure reaches the ApiErrorResponse branch instead of leaving this
    // function.
    val apiResponse = try {
        // 先请求接口数据
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // 错误信息
        ApiResponse.create<AppResult<PostPageEntity>>(
            ExceptionHandle.handleException(
                e
            )
        )
    }

    // remoteData is the transformer's output only for a success response, and empty and error
    // responses leave it null. When that output is non-null, mSaveCache runs on Dispatchers.IO and
    // this function waits for it before going on.
    val remoteData = when (apiResponse) {
        is ApiEmptyResponse -> {
            // 数据为空
            null
        }
        is ApiSuccessResponse -> {
            // 接口请求结果成功
            action.transformer?.invoke(apiResponse.body)?.apply {
                // 转换请求结果成功
                // 请求结果不为空，则缓存数据
                action.mSaveCache?.let { cache ->
                    withContext(Dispatchers.IO) { cache(this@apply) }
                }
            }
        }
        is ApiErrorResponse<*> -> {
            // 错误信息
            L.e("出错数据", apiResponse.toString())
            // A failed request is reported to the view model here, and remoteData becomes null, so
            // only the completion result follows.
            val errorResult = ResultData.error<PostPageEntity>(apiResponse.exception)
            when(errorResult.requestStatus){
                RequestStatus.START -> {

                }
                RequestStatus.LOADING -> {

                }
                RequestStatus.SUCCESS -> {
                    if (errorResult.data != null) {
                        viewModel.onLoadListSuccess(
                            postListByMyPosted(
                                errorResult.data!!.content
                            )
                        )
                    }
                }
                RequestStatus.ERROR -> {
                    viewModel.onLoadError(
                        errorResult.error?.errCode,
                        errorResult.error?.errorMsg
                    )
                }
            }
            null
        }
    }

    // 只有接口请求成功时才按返回码派发结果
    if (apiResponse is ApiSuccessResponse) {
        // The response code picks the result: 0 gives a success holding resultData and msg, and
        // both -1 and 488888888 give an error built from AppException(-1, resultMessage). Any
        // other code gives an error built from resultCode, or from -100 when resultCode is null. A
        // null remoteData, when the transformer returned null, also falls here. For example, code
        // 5 with a null resultCode builds AppException(-100, resultMessage).
        val remoteResult =
            when (remoteData?.code) {
                0 -> {
                    //SUCCESS CODE
                    ResultData.success(
                        data = remoteData.resultData,
                        dataNotnull = false,
                        message = remoteData.msg
                    )
                }
                -1, 488888888 ->
                    ResultData.error(
                        AppException(
                            -1,
                            remoteData?.resultMessage
                        )
                    )
                else ->
                    ResultData.error(
                        AppException(
                            remoteData?.resultCode ?: -100,
                            remoteData?.resultMessage
                        )
                    )
            }
        when(remoteResult.requestStatus){
            RequestStatus.START -> {

            }
            RequestStatus.LOADING -> {

            }
            RequestStatus.SUCCESS -> {
                // With code 0 the list is delivered only when the success result holds data, so a
                // null resultData reports nothing at this stage.
                if (remoteResult.data != null) {
                    viewModel.onLoadListSuccess(
                        postListByMyPosted(
                            remoteResult.data!!.content
                        )
                    )
                }
            }
            RequestStatus.ERROR -> {
                viewModel.onLoadError(
                    remoteResult.error?.errCode,
                    remoteResult.error?.errorMsg
                )
            }
        }
    }
    // 派发请求完成状态
    ResultData.complete(remoteData?.resultData).apply {
        // The completion result is dispatched whatever happened above; its status is COMPLETE, so
        // none of the branches below delivers the list again.
        when(this.requestStatus){
            RequestStatus.START -> {

            }
            RequestStatus.LOADING -> {

            }
            RequestStatus.SUCCESS -> {
                if (this.data != null) {
                    viewModel.onLoadListSuccess(
                        postListByMyPosted(
                            this.data!!.content
                        )
                    )
                }
            }
            RequestStatus.ERROR -> {
                viewModel.onLoadError(
                    this.error?.errCode,
                    this.error?.errorMsg
                )
            }
        }
    }
}
