/*
 * Reports the outcome of one request to the callback as a success flag, the stored actionId and an
 * error message. run first tries the cache through emitCachedData and stops if that forwarded a
 * value; otherwise it calls the api, transforms a successful body into an AppResult, saves it on
 * the IO dispatcher and lets handleCode turn its code into success or error. Every status goes
 * through notify, which passes on only SUCCESS and ERROR, so start and complete never reach the
 * callback and an empty response produces no callback at all.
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

class PostLikeRequest(
    private val action: RequestAction<Any?>,
    private val callback: (boolean: Boolean, id: Int, msg: String?) -> Unit,
    private val actionId: Int,
) {
    suspend fun run() {
        if (emitCachedData()) return
        notify(ResultData.start<Nothing>())
        val resp = fetchResponse()
        var result: AppResult<Any>? = null
        when (resp) {
            is ApiEmptyResponse<*> -> Unit
            is ApiSuccessResponse<*> -> {
                // If no transformer is set, result stays null and handleCode reports an error with
                // code -100.
                result = action.transformer?.invoke(resp.body) as AppResult<Any>?
                result?.let { saved ->
                    action.mSaveCache?.let { save ->
                        withContext(Dispatchers.IO) { save(saved) }
                    }
                }
                handleCode(result)
            }
            is ApiErrorResponse<*> -> {
                L.e("出错数据", resp.toString())
                notify(ResultData.error<Nothing>(resp.exception))
            }
        }
        notify(ResultData.complete(result?.resultData))
    }

    /**
     * A throw from the api call is converted by ExceptionHandle into a response, so it reaches the
     * error branch instead of leaving run.
     */
    private suspend fun fetchResponse(): ApiResponse<*> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    private fun emitCachedData(): Boolean {
        // Returns true only after forwarding a cached value as a success flagged true.
        val loaded = action.mLoadCache?.invoke() ?: return false
        // Falls through to the network if the cached LiveData has no value yet.
        val resultData = (loaded.value ?: return false).resultData
        val wrapped = MutableLiveData(resultData)
        val mapped = Transformations.map(wrapped) { ResultData.success(it, true) }
        val data = mapped.value ?: return false
        notify(data)
        return true
    }

    private fun handleCode(result: AppResult<Any>?) {
        val mCode = result?.code
        val mCodeMsg = result?.resultMessage
        when (mCode) {
            0 -> ResultData.success(result!!.resultData, false, result.msg)
            -1, 488888888 -> {
                ResultData.error<Nothing>(AppException(-1, mCodeMsg))
            }
            else -> {
                ResultData.error<Nothing>(AppException(result?.resultCode ?: -100, mCodeMsg))
            }
        }.run { notify(this) }
    }

    private fun notify(data: ResultData<*>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                callback(true, actionId, null)
            }
            RequestStatus.ERROR -> {
                callback(false, actionId, data.error?.errorMsg)
            }
            else -> {

            }
        }
    }

}
