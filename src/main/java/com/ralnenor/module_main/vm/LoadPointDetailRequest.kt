/*
 * Runs one point-detail request described by a RequestAction and reports results through the two
 * callbacks. run() tries the action's load cache first. Otherwise it calls the action's api,
 * converts the body with the action's transformer, and saves it through the save cache. handleCode
 * then turns the result code into success or error. Each step reports through dispatch.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
import com.ralnenor.module_main.model.MyPointDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class LoadPointDetailRequest constructor(
    private val action: RequestAction<Any?>,
    private val fail: (String) -> Unit,
    private val onSuccess: (MyPointDetailModel) -> Unit

) {

    suspend fun run() {
        var cache = action.mLoadCache?.let {
            it.invoke() as LiveData<AppResult<MyPointDetailModel>>?
        }

        if (cache != null) {

            // A cached LiveData that holds no value throws on this dereference.
            val source = MutableLiveData(cache.value!!.resultData)
            val liveData = Transformations.map(source) {
                return@map ResultData.success(it, true)
            }

            // A mapped value is reported as success and skips the network call.
            if (liveData.value != null) {
                dispatch(liveData.value!!)
                return
            }
        }

        dispatch(ResultData.start())

        // Exceptions from the api call are converted by ExceptionHandle into a response instead of
        // propagating.
        val apiResponse = try {
            ApiResponse.create(action.api?.invoke())
        } catch (t: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(t))
        }

        val model: AppResult<MyPointDetailModel>? = when (apiResponse) {

            is ApiEmptyResponse -> null

            is ApiSuccessResponse -> {

                // With no transformer, transform is null, so handleCode takes its else branch and
                // reports error code -100.
                val transform: AppResult<MyPointDetailModel>? =
                    action.transformer?.invoke(
                        apiResponse.body
                    ) as AppResult<MyPointDetailModel>?

                transform?.let {
                    // The result is saved on the IO dispatcher before the code check, so results
                    // with error codes are cached too.
                    action.mSaveCache?.apply {
                        withContext(Dispatchers.IO) {
                            invoke(it)
                        }
                    }
                }

                handleCode(transform)
                transform
            }
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                // The model stays null here, so the final complete dispatch carries no data.
                dispatch(ResultData.error(apiResponse.exception))
                null
            }
        }

        //分发最终的结果（最终分发一次）
        dispatch(ResultData.complete(model?.resultData))
    }

    private fun handleCode(result: AppResult<MyPointDetailModel>?) {
        val code = result?.code

        // Code 0 is a success with the flag false. Codes -1 and 488888888 both become error code
        // -1. Any other code, or a null result, uses resultCode or -100.
        when (code) {
            0 -> dispatch(
                ResultData.success(
                    result!!.resultData,
                    false,
                    result.msg
                )
            )
            -1, 488888888 -> dispatch(
                ResultData.error(AppException(-1, result?.resultMessage))
            )
            else -> dispatch(
                ResultData.error(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                )
            )
        }
    }


    //通知触发页面中的更新ui操作

    private fun dispatch(data: ResultData<MyPointDetailModel>) {
        // Only SUCCESS and ERROR reach the callbacks, and a missing error message falls back to a
        // fixed text.
        if (data.requestStatus == RequestStatus.SUCCESS) {
            data.data?.let(onSuccess)
        } else if (data.requestStatus == RequestStatus.ERROR) {
            (fail)(data.error?.errorMsg ?: "获取信息失败")
        }
    }
}
