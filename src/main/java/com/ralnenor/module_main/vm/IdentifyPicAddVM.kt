/*
 * Uploads a front and a back identity image and reports the outcome through the onSuccess and
 * onFail callbacks. addPic builds a fresh RequestAction whose api lambda calls the user service.
 * It then runs the request in viewModelScope and feeds each ResultData stage to the local dispatch
 * function. Any status other than SUCCESS or ERROR is dropped.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class IdentifyPicAddVM(application: Application) : BaseViewModel(application) {

    /**
     * 添加证件照
     */
    fun addPic(
        front: String, back: String, onSuccess: () -> Unit, onFail: (String) -> Unit
    ) {
        //!!!这里需要new 一个新的！！！不然data没有源
        val requestAction = RequestAction<Any>()
        requestAction.api {
            userApiService().addPic(front, back)
        }

        // 按请求状态回调成功或失败
        fun dispatch(data: ResultData<Any>) {
            // SUCCESS and ERROR each fire their callback once per call; any other status,
            // including those passed at start and completion, does nothing.
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()

                RequestStatus.ERROR -> {
                    // Falls back to a fixed message when the error or its errorMsg is null.
                    onFail(data.error?.errorMsg ?: "获取认证信息失败")
                }

                else -> {}
            }
        }

        viewModelScope.launch {
            // 有缓存时直接使用缓存数据
            val cache = requestAction.mLoadCache?.invoke()
            // Returns early only when the mapped LiveData already holds a value; otherwise the
            // network request runs.
            if (cache != null) {
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    dispatch(cacheData.value!!)
                    return@launch
                }
            }

            dispatch(ResultData.start())

            // Exceptions thrown by the api lambda are converted by ExceptionHandle, so a failed
            // call becomes an ApiResponse instead of ending the coroutine.
            val response: ApiResponse<AppResult<Any>> = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            val result: AppResult<Any>? = when (response) {
                is ApiEmptyResponse -> null

                is ApiSuccessResponse -> {
                    // A null transformer or a null transform result skips the cache save and falls
                    // to the else branch below, which reports error code -100.
                    val transformed = requestAction.transformer?.invoke(response.body)
                    if (transformed != null) {
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache(transformed)
                            }
                        }
                    }
                    when {
                        transformed != null && transformed.code == 0 ->
                            dispatch(ResultData.success(transformed.resultData, false, transformed.msg))

                        // Either of these codes is reported as code -1 with the result's
                        // resultMessage.
                        transformed?.code == -1 || transformed?.code == 488888888 ->
                            dispatch(ResultData.error(AppException(-1, transformed?.resultMessage)))

                        else ->
                            dispatch(
                                ResultData.error(
                                    AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)
                                )
                            )
                    }
                    transformed
                }

                is ApiErrorResponse -> {
                    // Error responses are logged and reported, and null is used as the final
                    // result.
                    L.e("出错数据", response.toString())
                    dispatch(ResultData.error(response.exception))
                    null
                }
            }

            // Runs after every network outcome, including empty and error responses; it carries
            // resultData or null.
            dispatch(ResultData.complete(result?.resultData))
        }
    }


}
