/*
 * Runs one request to turn on the sign-in reminder and reduces every outcome to two callbacks:
 * onSuccess when a success result carries true, fail with a message otherwise. Data from the
 * action's load-cache hook, when present, is handled alone and ends the call. Otherwise the
 * action's api runs, its body is transformed, saved on the IO dispatcher when a save hook exists,
 * and turned into a ResultData. Each ResultData goes through handle, which ignores every status
 * other than SUCCESS and ERROR.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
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

/**
 * Casts raw cached data to Boolean? and wraps it as a success with the second flag set to true;
 * the network path passes false there.
 */
private val openSignRemindMapper = Function<Any?, ResultData<Boolean?>> { ResultData.success(it as Boolean?, true) }

internal class OpenSignRemindRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: () -> Unit,
    private val fail: (String) -> Unit
) {

    suspend operator fun invoke() {
        val loadCache = action.mLoadCache

        if (loadCache != null) {
            val cacheLiveData = loadCache.invoke()

            if (cacheLiveData != null) {
                // Maps the cached value's resultData; when a mapped result exists it is handled
                // and the network call is skipped entirely.
                val resultDataLiveData = MutableLiveData(openSignRemindMapper.apply(cacheLiveData.value!!.resultData))
                if (resultDataLiveData.value != null) {
                    handle(resultDataLiveData.value!!)
                    return
                }
            }
        }

        // The start status is ignored by handle, so no callback fires here.
        handle(ResultData.start())

        var appResult: AppResult<Any?>? = null
        when (val it = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // A thrown error is wrapped into an ApiResponse instead of escaping the coroutine.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
            is ApiSuccessResponse -> {
                appResult = action.transformer?.invoke(it.body)
                val saveCache = action.mSaveCache
                if (appResult != null && saveCache != null) {
                    // The save finishes on the IO dispatcher before any callback fires for this
                    // response.
                    withContext(Dispatchers.IO) {
                        SaveCacheBlock(saveCache, appResult).save()
                    }
                }
                if (appResult == null || appResult.code != 0) {
                    // Codes -1 and 488888888 are both reported as error code -1 with the server
                    // message.
                    if (appResult != null && (appResult.code == -1 || appResult.code == 488888888)) {
                        handle(ResultData.error<Boolean?>(AppException(-1, appResult.resultMessage)))
                    } else {
                        // A null appResult, from no transformer or a null transform, gives error
                        // code -100.
                        handle(ResultData.error<Boolean?>(AppException(appResult?.resultCode?:-100, appResult?.resultMessage)))
                    }
                } else {
                    // Code 0 counts as success only if the data is true; false or null reaches
                    // fail in handle.
                    handle(ResultData.success(appResult.resultData as Boolean?, false, appResult.msg.orEmpty()))
                }
            }
            is ApiEmptyResponse -> {

            }
            is ApiErrorResponse -> {
                L.e("出错数据", it.toString())
                handle(ResultData.error<Boolean?>(it.exception))
            }
        }
        // Passes the last result's data, or null after an error or empty response.
        handle(ResultData.complete(appResult?.resultData as Boolean?))
    }

    private fun handle(data: ResultData<Boolean?>?) {
        if (data?.requestStatus == RequestStatus.SUCCESS)
            // Example: code 0 with resultData false gives SUCCESS with data false, so the fixed
            // failure message is sent.
            if (data?.data != true) {
                fail("开启签到提醒失败")
            } else {
                onSuccess()
            }
        else if(data?.requestStatus == RequestStatus.ERROR){
            // Uses the error's message, or the fixed failure text when none is set.
            fail(data.error?.errorMsg?: "开启签到提醒失败")
        }

    }

}
