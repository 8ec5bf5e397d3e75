/*
 * Switches the reward setting of a news item on or off through a request described by a
 * RequestAction, and reports each stage to the user. The function first tries the action's
 * load-cache hook. If that hook yields a LiveData, it answers from the stored value and returns
 * without calling the API. Otherwise it passes a start result, the API outcome and a completion
 * result in turn through the same status check. On SUCCESS it toasts the label plus 成功, stores
 * toReward as a string on newsBean and publishes toReward == 1 to the shared shareRewardLiveData.
 * On ERROR it toasts the label plus 失败.
 */
package com.ralnenor.module_main.activity

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.toastShort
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
 * 设置开启/关闭赞赏请求
 */
private suspend fun NewsShareDialogActivity.switchRewardRequest(
    action: RequestAction<Any?>,
    toastString: String,
    activity: NewsShareDialogActivity,
    toReward: Int
): Unit = action.run {
    // Both mLoadCache and its result are checked, so the cache branch is taken only when the hook
    // exists and returns a non-null LiveData. Either null falls through to the network path.
    if (mLoadCache != null) {
        @Suppress("UNCHECKED_CAST")
        val liveData = mLoadCache?.invoke() as LiveData<AppResult<Any?>>?
        if (liveData != null) {
            // The value is read with !!, so the LiveData must already hold an AppResult when this
            // runs.
            val requestData = liveData.value!!.resultData
            // The cached data is wrapped directly, so it is handled at once and is not left
            // waiting for a later update.
            ResultData.success<Any?>(requestData, true)
                .run {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            toastShort(toastString + "成功")
                            newsBean.n_reward = toReward.toString()
                            // For example, toReward 1 stores "1" and publishes true, while 0
                            // stores "0" and publishes false.
                            NewsShareDialogActivity.shareRewardLiveData.value = toReward == 1
                        }
                        RequestStatus.ERROR -> toastShort(toastString + "失败")
                        else -> {
                        }
                    }
                    // This non-local return leaves switchRewardRequest itself, skipping the start,
                    // network and complete steps.
                    return
                }
        }
    }
    // Whatever status the start result carries goes through the same handling as every later
    // stage.
    val startLoad = ResultData.start<Any?>()
    when (startLoad.requestStatus) {
        RequestStatus.SUCCESS -> {
            toastShort(toastString + "成功")
            newsBean.n_reward = toReward.toString()
            NewsShareDialogActivity.shareRewardLiveData.value = toReward == 1
        }
        RequestStatus.ERROR -> toastShort(toastString + "失败")
        else -> {
        }
    }
    // Exceptions thrown by the api call are turned by ExceptionHandle into a value that
    // ApiResponse.create wraps, so failures arrive as an ApiResponse instead of leaving the
    // function.
    val result: AppResult<Any?>? = when (val apiResponse = try {
        ApiResponse.create(api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }) {
        is ApiErrorResponse -> {
            // Error responses are logged and reported, and they leave result null.
            L.e("出错数据", apiResponse.toString())
            when (ResultData.error<Any?>(apiResponse.exception).requestStatus) {
                RequestStatus.SUCCESS -> {
                    toastShort(toastString + "成功")
                    newsBean.n_reward = toReward.toString()
                    NewsShareDialogActivity.shareRewardLiveData.value = toReward == 1
                }
                RequestStatus.ERROR -> toastShort(toastString + "失败")
                else -> {
                }
            }
            null
        }
        is ApiSuccessResponse -> {
            // A null transformer or a null transformed value yields a null result and, via
            // data?.code, lands in the else branch with code -100.
            transformer?.invoke(apiResponse.body).also { data ->
                if (data != null) {
                    // The cache is saved on the IO dispatcher only for a non-null transformed
                    // value, before its code is inspected, so responses with error codes are
                    // cached too.
                    mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) { saveCache.invoke(data) }
                    }
                }
                when (data?.code) {
                    0 -> {
                        //请求成功,但是肯定 == 0 才代表真正的成功
                        when (ResultData.success<Any?>(data!!.resultData, false, data.msg).requestStatus) {
                            RequestStatus.SUCCESS -> {
                                toastShort(toastString + "成功")
                                newsBean.n_reward = toReward.toString()
                                NewsShareDialogActivity.shareRewardLiveData.value = toReward == 1
                            }
                            RequestStatus.ERROR -> toastShort(toastString + "失败")
                            else -> {
                            }
                        }
                    }
                    // Both of these codes are reported as an AppException with code -1 and the
                    // server's resultMessage.
                    488888888, -1 -> {
                        when (ResultData.error<Any?>(
                            AppException(
                                -1,
                                data?.resultMessage
                            )
                        ).requestStatus) {
                            RequestStatus.SUCCESS -> {
                                toastShort(toastString + "成功")
                                newsBean.n_reward = toReward.toString()
                                NewsShareDialogActivity.shareRewardLiveData.value = toReward == 1
                            }
                            RequestStatus.ERROR -> toastShort(toastString + "失败")
                            else -> {
                            }
                        }
                    }
                    else -> {
                        // Any other code keeps its resultCode, falling back to -100 when data is
                        // null.
                        when (ResultData.error<Any?>(
                            AppException(
                                data?.resultCode ?: -100,
                                data?.resultMessage
                            )
                        ).requestStatus) {
                            RequestStatus.SUCCESS -> {
                                toastShort(toastString + "成功")
                                newsBean.n_reward = toReward.toString()
                                NewsShareDialogActivity.shareRewardLiveData.value = toReward == 1
                            }
                            RequestStatus.ERROR -> toastShort(toastString + "失败")
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        is ApiEmptyResponse -> null
    }
    // The completion step runs for every network path, including empty and error responses, where
    // result is null and null resultData is passed.
    when (ResultData.complete(result?.resultData).requestStatus) {
        RequestStatus.SUCCESS -> {
            toastShort(toastString + "成功")
            newsBean.n_reward = toReward.toString()
            NewsShareDialogActivity.shareRewardLiveData.value = toReward == 1
        }
        RequestStatus.ERROR -> toastShort(toastString + "失败")
        else -> {
        }
    }
}
