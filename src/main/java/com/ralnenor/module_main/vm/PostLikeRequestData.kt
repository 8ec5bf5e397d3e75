/*
 * Runs one RequestAction and reports its outcome through a callback of (success flag, actionName,
 * error message). execute first checks the cache; a cached value is reported as success, and the
 * network call is skipped. Otherwise it calls action.api and turns either the result or a thrown
 * exception into an ApiResponse. A success body goes through the transformer, is saved to the
 * cache on the IO dispatcher, and is then mapped by result code to success or error. The start and
 * complete messages also pass through postResult, but only ERROR and SUCCESS reach the callback.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class PostLikeRequestData(
    private val action: RequestAction<Any?>,
    private val callback: (Boolean, String, String?) -> Unit,
    private val actionName: String
) {

    suspend fun execute() {
        // Any status other than ERROR or SUCCESS, such as start or complete, is dropped here
        // without calling the callback.
        fun postResult(data: ResultData<Any?>) {
            when (data.requestStatus) {
                RequestStatus.ERROR -> callback.invoke(false, actionName, data.error?.errorMsg)
                RequestStatus.SUCCESS -> callback.invoke(true, actionName, null)
                else -> {}
            }
        }

        //读缓存
        action.mLoadCache?.invoke()?.also {
            // it.value!! throws if the cached holder has no value; a cached result is marked as a
            // refresh success.
            Transformations.map(MutableLiveData(it.value!!.resultData)) { result ->
                ResultData.success<Any?>(result, true)
            }.value?.also {
                postResult(it)
                // Returning here skips the start message, the network call and the complete
                // message.
                return@execute
            }
        }

        //添加loading消息
        postResult(ResultData.start())

        // Exceptions thrown by the API call become an error response through ExceptionHandle
        // instead of propagating out of execute.
        val apiResponse = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(
                ExceptionHandle.handleException(
                    e
                )
            )
        }

        // Stays null for empty and error responses, so the complete message then carries null.
        var data: AppResult<Any>? = null
        when (apiResponse) {
            is ApiEmptyResponse -> {

            }
            is ApiSuccessResponse -> {
                // A null transformer or a null transform result skips the cache save and falls to
                // the last error branch with code -100.
                data = action.transformer?.invoke(apiResponse.body).apply {
                    if (this != null) {
                        action.mSaveCache?.also {
                            // The cache write finishes before the result is reported.
                            withContext(Dispatchers.IO) {
                                it.invoke(this@apply)
                            }
                        }
                    }
                    //添加结果消息
                    postResult(
                        when {
                            // Only code 0 counts as success; for example, code 0 leads to
                            // callback(true, actionName, null).
                            this != null && this.code == 0 -> {
                                ResultData.success<Any?>(
                                    this.resultData,
                                    isRefresh = false,
                                    message = this.msg
                                )
                            }
                            // Both of these codes are reported as an AppException with code -1 and
                            // the result's resultMessage.
                            this?.code == -1 || this?.code == 488888888 -> {
                                ResultData.error<Any?>(AppException(-1, this?.resultMessage))
                            }
                            else -> {
                                // Any other code keeps its resultCode, so code 5 gives
                                // AppException(5, resultMessage).
                                ResultData.error<Any?>(
                                    AppException(
                                        this?.resultCode ?: -100,
                                        this?.resultMessage
                                    )
                                )
                            }
                        }
                    )
                }
            }
            is ApiErrorResponse -> {
                // The raw error response is logged before the error is reported.
                L.e("出错数据", apiResponse.toString())
                val resultData = ResultData.error<Any?>(apiResponse.exception)
                //添加error消息
                postResult(resultData)

            }
        }
        //添加complete消息
        postResult(ResultData.complete(data?.resultData))


    }

}
