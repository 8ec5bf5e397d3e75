/*
 * Runs one follow request from a RequestAction and reports each outcome through a (success, type,
 * message) callback. The steps run in order: an optional cached value, which ends the call early;
 * a start status; the network call, with exceptions caught; mapping of the returned code to
 * success or error; then a complete status. Every ResultData made here goes through the same
 * status dispatch. A SUCCESS with type 1 also calls collectionPoint with targetId.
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
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * type goes back unchanged as the callback's second argument, and a value of 1 adds the
 * collectionPoint call on success; targetId is used only in that CollectPointPostModel.
 */
class NewsDetailPostFollowRequest(
    private val action: RequestAction<Any?>,
    private val callback: (Boolean, Int, String?) -> Unit,
    private val type: Int,
    private val targetId: String,
) {
    /**
     * The callback may run several times in one call, once for each ResultData whose status is
     * SUCCESS or ERROR.
     */
    suspend fun execute() {
        // Set only on a successful response, and read by both the code mapping and the complete
        // step; it stays null after an empty or error response.
        var result: AppResult<Any?>? = null
        // return@flow leaves this block but still runs the let below, so complete is sent; the
        // plain return in the cache branch exits execute and skips it.
        run flow@{
            action.mLoadCache?.let {
                val liveData = it.invoke()
                // If mLoadCache is absent, returns null, or its LiveData holds no value,
                // data.value is null and execution goes on to the network request.
                if (liveData != null) {
                    // 这种情况下下source只会产生一个值, 所以直接去value即可
                    val data = MutableLiveData(liveData.value?.let { v -> PostFollowMapper.apply(v.resultData) })
                    data.value?.run {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                callback.invoke(true, type, null)
                                if (type == 1) {
                                    collectionPoint(
                                        CollectPointPostModel(
                                            "EB1017", "UE0009", targetId
                                        )
                                    )
                                }
                            }

                            RequestStatus.ERROR -> {
                                callback.invoke(false, type, this.error?.errorMsg)
                            }
                            else -> {}
                        }
                        // a cached value ends the request without a complete status
                        return
                    }
                }
            }
            // 先发送状态
            ResultData.start<Any?>().run {
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        callback.invoke(true, type, null)
                        if (type == 1) {
                            collectionPoint(
                                CollectPointPostModel(
                                    "EB1017", "UE0009", targetId
                                )
                            )
                        }
                    }

                    RequestStatus.ERROR -> {
                        callback.invoke(false, type, this.error?.errorMsg)
                    }
                    else -> {}

                }
            }
            // 然后请求
            val response: ApiResponse<AppResult<Any?>> = try {
                // The catch passes the Throwable to ExceptionHandle.handleException and wraps the
                // result with ApiResponse.create, so the when below handles both paths the same
                // way.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            when (response) {
                is ApiSuccessResponse -> {
                    // 都是 AppResult
                    result = action.transformer?.invoke(response.body)
                    result?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    result = null
                    // Empty responses skip the code mapping and go straight to complete with null
                    // data.
                    return@flow
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    // The error is dispatched here, and return@flow skips the code mapping, so a
                    // null result does not raise a second error.
                    ResultData.error<Any?>(response.exception).run {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                callback.invoke(true, type, null)
                                if (type == 1) {
                                    collectionPoint(
                                        CollectPointPostModel(
                                            "EB1017", "UE0009", targetId
                                        )
                                    )
                                }
                            }

                            RequestStatus.ERROR -> {
                                callback.invoke(false, type, this.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                    return@flow
                }
            }
            result.run {
                // Code 0 gives a success with resultData and msg; -1 and 488888888 both give an
                // error with code -1; any other code, or a null result, uses resultCode, or -100
                // when that is null.
                when (this?.code) {
                    0 -> {
                        // this!! cannot fail here, because a null result gives a null code, which
                        // never matches 0.
                        ResultData.success(this!!.resultData, false, this.msg)
                    }
                    -1, 488888888 -> {
                        ResultData.error<Any?>(
                            AppException(-1, this?.resultMessage)
                        )
                    }
                    else -> {
                        ResultData.error<Any?>(
                            AppException(
                                this?.resultCode ?: -100, this?.resultMessage
                            )
                        )
                    }
                }.run {
                    when (this.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            callback.invoke(true, type, null)
                            if (type == 1) {
                                collectionPoint(
                                    CollectPointPostModel(
                                        "EB1017", "UE0009", targetId
                                    )
                                )
                            }
                        }

                        RequestStatus.ERROR -> {
                            callback.invoke(false, type, this.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
            }
        }.let {
            // Runs after every path except a cached value; resultData is null whenever result is
            // null, for example after an empty or error response.
            ResultData.complete(result?.resultData).run {
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        callback.invoke(true, type, null)
                        if (type == 1) {
                            collectionPoint(
                                CollectPointPostModel(
                                    "EB1017", "UE0009", targetId
                                )
                            )
                        }
                    }

                    RequestStatus.ERROR -> {
                        callback.invoke(false, type, this.error?.errorMsg)
                    }
                    else -> {}
                }
            }
        }
    }
}
