/*
 * Loads the circle type list for a CommunitPublicViewModel, first from the action's cache loader
 * and otherwise from the action's api and transformer. Each stage (cached, start, per-response
 * outcome, complete) builds a ResultData and runs the same status switch: SUCCESS posts the data
 * as a list to model.circleTypeResult, and ERROR only logs. A transformed network result is saved
 * through mSaveCache on the IO dispatcher before it is dispatched. Because results are delivered
 * with postValue, the coroutine does not need to run on the main thread.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.LogUtils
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
import com.ralnenor.module_community.model.CommonCircleTypeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 获取圈子类型列表
 */
internal class CircleTypeSimpleRequest(
    private val action: RequestAction<Any?>,
    private val model: CommunitPublicViewModel
) {
    suspend operator fun invoke() {
        // A null mLoadCache or a loader that returns null leaves cacheResult null, so the network
        // path runs; the cast needs the loader to return a LiveData or null.
        val cacheResult = action.mLoadCache?.let {
            it.invoke() as LiveData<*>?
        }?.let {
            // A cached LiveData holding null counts as absent; otherwise the AppResult's resultData
            // is wrapped and mapped through CircleTypeMapper into a ResultData.
            (it.value as AppResult<*>?)?.let { cached ->
                Transformations.map(MutableLiveData(cached.resultData), CircleTypeMapper)
            }
        }?.value
        // A cached value is delivered instead of requesting the network
        if (cacheResult != null) {
            // The cast also smart-casts cacheResult, so requestStatus and data can be read below.
            cacheResult as ResultData<*>
            when (cacheResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    (cacheResult.data as List<CommonCircleTypeModel>?)?.let { model.circleTypeResult.postValue(it) }
                }
                RequestStatus.ERROR -> LogUtils.d("请求失败")
                else -> {
                }
            }
            // Returning here skips the start, network and complete stages, so a cache hit posts at
            // most once.
            return
        }

        // The start stage goes through the same switch; it posts or logs only if ResultData.start
        // sets SUCCESS or ERROR.
        val result = ResultData.start<Any?>()
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> {
                (result.data as List<CommonCircleTypeModel>?)?.let { model.circleTypeResult.postValue(it) }
            }
            RequestStatus.ERROR -> LogUtils.d("请求失败")
            else -> {
            }
        }

        // Any throwable from the api call is turned into a response by
        // ExceptionHandle.handleException instead of propagating; a null api passes null to
        // create.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        // This stays null unless the response is a success, so the complete stage then carries
        // null data.
        var requestResult: AppResult<List<CommonCircleTypeModel>>? = null
        when (response) {
            is ApiSuccessResponse -> {
                // A null transformer makes requestResult null, and its code is then null, which
                // falls to the else branch with resultCode -100.
                requestResult = action.transformer?.invoke(response.body) as AppResult<List<CommonCircleTypeModel>>?
                requestResult?.let { saved -> action.mSaveCache?.let { withContext(Dispatchers.IO) { it(saved) } } }

                // Code 0 is success; -1 and 488888888 share one branch; every other code, null
                // included, takes the else branch.
                when (requestResult?.code) {
                    0 -> {
                        // Success passes false as the flag plus the server msg, and posts
                        // resultData through the switch.
                        val result = ResultData.success(
                            requestResult!!.resultData,
                            false,
                            requestResult!!.msg
                        )
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                (result.data as List<CommonCircleTypeModel>?)?.let { model.circleTypeResult.postValue(it) }
                            }
                            RequestStatus.ERROR -> LogUtils.d("请求失败")
                            else -> {
                            }
                        }
                    }
                    -1, 488888888 -> {
                        // The exception code is fixed at -1, whichever of the two matched codes
                        // arrived.
                        val result = ResultData.error<Any?>(
                            AppException(
                                -1,
                                requestResult?.resultMessage
                            )
                        )
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                (result.data as List<CommonCircleTypeModel>?)?.let { model.circleTypeResult.postValue(it) }
                            }
                            RequestStatus.ERROR -> LogUtils.d("请求失败")
                            else -> {
                            }
                        }
                    }
                    else -> {
                        // For example, code 5 with resultCode 5 gives AppException(5, message),
                        // and a null requestResult gives code -100.
                        val result = ResultData.error<Any?>(
                            AppException(
                                requestResult?.resultCode ?: -100,
                                requestResult?.resultMessage
                            )
                        )
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                (result.data as List<CommonCircleTypeModel>?)?.let { model.circleTypeResult.postValue(it) }
                            }
                            RequestStatus.ERROR -> LogUtils.d("请求失败")
                            else -> {
                            }
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                response.run {
                    // The response's toString is logged before its exception becomes the error
                    // ResultData.
                    L.e("出错数据", toString())
                    val result = ResultData.error<Any?>(exception)
                    when (result.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            (result.data as List<CommonCircleTypeModel>?)?.let { model.circleTypeResult.postValue(it) }
                        }
                        RequestStatus.ERROR -> LogUtils.d("请求失败")
                        else -> {
                        }
                    }
                }
            }
            is ApiEmptyResponse -> {
            }
        }
        // Every response branch reaches this stage, including an empty response. It completes with
        // the transformed data, or with null after an error or empty response.
        val complete = ResultData.complete(requestResult?.resultData)
        when (complete.requestStatus) {
            RequestStatus.SUCCESS -> {
                (complete.data as List<CommonCircleTypeModel>?)?.let { model.circleTypeResult.postValue(it) }
            }
            RequestStatus.ERROR -> LogUtils.d("请求失败")
            else -> {
            }
        }
    }
}
