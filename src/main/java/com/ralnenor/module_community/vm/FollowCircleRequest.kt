/*
 * Runs one follow-circle request through cache, start, network and completion stages, and reports
 * each stage to the list view model. When the cache loader yields a mapped value, that value is
 * dispatched and the run ends before any network call. Otherwise the API result is wrapped as an
 * ApiResponse, transformed, optionally saved to the cache on the IO dispatcher, and turned into a
 * ResultData by its code. At every stage a SUCCESS status posts a follow event and records a
 * tracking point, and an ERROR status shows a long toast.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.ToastUtils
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
import com.ralnenor.module_community.model.BaseItemLiveData
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * position is the list index echoed back in the follow event, and circleId is sent as the tracking
 * point's data.
 */
class FollowCircleRequest(
    private val action: RequestAction<Any?>,
    private val position: Int,
    private val viewModel: CommunityBaseListViewModel,
    private val circleId: String
) {

    suspend fun run()
    {
        action.mLoadCache?.invoke()?.let {

            // The cached LiveData must already hold a value, because the double-bang throws on
            // null before the mapper runs.
            Transformations.map(MutableLiveData(it.value!!.resultData), FollowCircleMapper)
                .value?.let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        // postValue hands the update to the main thread, so the event can be
                        // posted from whatever thread this suspend function runs on.
                        viewModel.followCircleEvent.postValue(
                            BaseItemLiveData().apply {
                                this.position = position
                                this.status = true
                            })
                        collectionPoint(
                            CollectPointPostModel(
                                btnName = "EB1016",
                                openType = "UE0010",
                                data = circleId
                            ))

                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }
                    // This is a non-local return from run through the inline let calls, so a
                    // usable cached value skips the start, network and completion stages.
                    return
                }
        }

        // The start marker goes through the same status check as the other stages; statuses other
        // than SUCCESS and ERROR cause no side effect.
        ResultData.start<Any>()?.also {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                viewModel.followCircleEvent.postValue(
                    BaseItemLiveData().apply {
                        this.position = position
                        this.status = true
                    })
                collectionPoint(
                    CollectPointPostModel(
                        btnName = "EB1016",
                        openType = "UE0010",
                        data = circleId
                    ))
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }

        // Any Throwable from the api lambda is converted by ExceptionHandle and wrapped instead,
        // so failures reach the ApiErrorResponse branch rather than escaping run.
        val apiResponse: ApiResponse<*> = try {
            ApiResponse.create(action.api?.invoke())

        } catch (e: Throwable) {
            ApiResponse.create<AppResult<Any>>(ExceptionHandle.handleException(e))
        }
        val result: AppResult<Any?>? = when (apiResponse) {
            is ApiSuccessResponse -> {
                // Without a transformer, or when it yields null, transformed is null and the code
                // check below falls to its else branch: AppException(-100, null). The cache is
                // saved only for a non-null result, before the status is dispatched.
                val transformed = (action.transformer?.invoke(apiResponse.body) as AppResult<Any?>?)?.also { transformedResult ->
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO){
                            saveCache.invoke(transformedResult)
                        }
                    }
                }
                // code 0 is success; -1 and 488888888 are reported with error code -1
                when (transformed?.code) {
                    // The double-bang is reached only when code is 0, so transformed is non-null
                    // here. For example, code 7 with resultCode 12 reports error 12; note that the
                    // else branch reads resultCode, not code.
                    0 -> ResultData.success(transformed!!.resultData, false, transformed.msg)
                    -1, 488888888 -> ResultData.error<Any>(AppException(-1, transformed?.resultMessage))
                    else -> ResultData.error<Any>(
                        AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)
                    )
                }?.also {
                    if (it.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.followCircleEvent.postValue(
                            BaseItemLiveData().apply {
                                this.position = position
                                this.status = true
                            })
                        collectionPoint(
                            CollectPointPostModel(
                                btnName = "EB1016",
                                openType = "UE0010",
                                data = circleId
                            ))
                    } else if (it.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(it.error?.errorMsg)
                    }
                }
                // The branch yields the transformed AppResult, not the ResultData built above;
                // completion reads its resultData.
                transformed
            }
            is ApiEmptyResponse -> {
                // An empty response skips all dispatch, so completion receives null data.
                null
            }
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                // The handled exception reaches the user through this ERROR toast; the branch
                // still yields null, so completion also gets null data.
                ResultData.error<Any>(apiResponse.exception)?.also {
                    if (it.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.followCircleEvent.postValue(
                            BaseItemLiveData().apply {
                                this.position = position
                                this.status = true
                            })
                        collectionPoint(
                            CollectPointPostModel(
                                btnName = "EB1016",
                                openType = "UE0010",
                                data = circleId
                            ))
                    } else if (it.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(it.error?.errorMsg)
                    }
                }
                null
            }
        }
        // Completion carries the success branch's payload, or null after an empty or error
        // response.
        ResultData.complete(result?.resultData)?.also {
            if(it.requestStatus == RequestStatus.SUCCESS){
                viewModel.followCircleEvent.postValue(
                    BaseItemLiveData().apply {
                        this.position = position
                        this.status = true
                    })
                collectionPoint(
                    CollectPointPostModel(
                        btnName = "EB1016",
                        openType = "UE0010",
                        data = circleId
                    ))
            }else if (it.requestStatus == RequestStatus.ERROR){
                ToastUtils.showLong(it.error?.errorMsg)
            }
        }
    }
}
