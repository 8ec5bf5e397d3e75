/*
 * Runs a collect-post request described by a RequestAction and shows its outcome on a
 * CommunityPostViewModel. It first tries the action's cache loader. If the cached value maps to a
 * non-null ResultData, that result is handled and the function returns without calling the
 * network. Otherwise it calls the action's api, turns either the return value or a thrown
 * exception into an ApiResponse, transforms a successful body, saves it through the cache saver on
 * the IO dispatcher, and maps its code to a ResultData. Each ResultData built along the way gets
 * the same check: SUCCESS marks the post collected and posts true to collectEvent, and ERROR shows
 * its error message in a long toast.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.LiveData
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * @@describe 收藏帖子
 */
suspend fun collectPostRequest(action: RequestAction<Any?>, model: CommunityPostViewModel) {

    //设置缓存的值
    var dbSource: LiveData<AppResult<Any?>?>? = null
    // mLoadCache is optional; when it is null, the function goes straight to the network path.
    val loadCache = action.mLoadCache
    if (loadCache != null) {
        //设置缓存
        dbSource = loadCache.invoke() as LiveData<AppResult<Any?>?>?
        dbSource?.let {
            // Throws if the cache LiveData holds no value yet, since the value is read
            // synchronously rather than observed.
            // The mapped LiveData has no observer, so its value is read directly below; a null
            // value falls through to the network request.
            val source: LiveData<ResultData<*>> = Transformations.map(
                MutableLiveData<Any?>(it.value!!.resultData),
                CollectPostMapper
            )
            val resultData = source.value
            resultData?.apply {
                when (resultData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        // postValue lets the event be sent from whatever dispatcher this suspend
                        // function is running on.
                        model.postModel.collected = 1
                        model.collectEvent.postValue(true)
                    }

                    RequestStatus.ERROR -> {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }

                    else -> {
                    }
                }
                // Returning here means a cache hit never reaches the network request below, so the
                // cached state is the only outcome reported.
                return
            }

        }
    }
    // The start state goes through the same status check as every later state, so any SUCCESS or
    // ERROR it carries is reported before the request begins.
    var resultData: ResultData<Any?> = ResultData.start()
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            model.postModel.collected = 1
            model.collectEvent.postValue(true)
        }

        RequestStatus.ERROR -> {
            ToastUtils.showLong(resultData.error?.errorMsg)
        }

        else -> {
        }
    }
    // Both a normal return and a thrown exception become an ApiResponse, so the when below only
    // has to handle the three response kinds.
    val apiResponse: ApiResponse<AppResult<Any?>> = try {
        val response = action.api?.invoke()
        ApiResponse.create(response)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // appResult holds the transformed body only on success; empty and error responses give null,
    // which becomes the payload of the final complete state.
    val appResult: AppResult<Any?>? = when (apiResponse) {
        is ApiEmptyResponse -> {
            null
        }

        is ApiSuccessResponse -> {
            // transformer is optional; if it is null or returns null, result is null and the code
            // below falls into the else branch with code -100.
            val result = action.transformer?.invoke(apiResponse.body)
            //保存数据
            if (result != null) {
                // The cache is saved before the code is checked, so any non-null result is stored
                // whatever its code.
                action.mSaveCache?.let {
                    // Only the save runs on Dispatchers.IO; execution resumes on the caller's
                    // dispatcher afterwards.
                    withContext(Dispatchers.IO) {
                        it.invoke(result)
                    }
                }
            }
            // Example: code 0 gives a success with the result's data and msg, and code 5 gives an
            // error carrying the result's resultCode.
            when (result?.code) {
                0 -> {
                    resultData = ResultData.success(result.resultData, false, result.msg)
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            model.postModel.collected = 1
                            model.collectEvent.postValue(true)
                        }

                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }

                        else -> {
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both listed codes are reported under the single code -1 with the result's
                    // resultMessage.
                    resultData =
                        ResultData.error(AppException(-1, result?.resultMessage))
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            model.postModel.collected = 1
                            model.collectEvent.postValue(true)
                        }

                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }

                        else -> {
                        }
                    }
                }
                else -> {
                    // Any other code keeps the result's own resultCode, falling back to -100 when
                    // it or the result is null.
                    resultData = ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            model.postModel.collected = 1
                            model.collectEvent.postValue(true)
                        }

                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }

                        else -> {
                        }
                    }
                }
            }
            result
        }
        is ApiErrorResponse -> {
            // The raw error response is logged before its exception is wrapped into an ERROR
            // state.
            L.e("出错数据", apiResponse.toString())
            resultData = ResultData.error(apiResponse.exception)
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    model.postModel.collected = 1
                    model.collectEvent.postValue(true)
                }

                RequestStatus.ERROR -> {
                    ToastUtils.showLong(resultData.error?.errorMsg)
                }

                else -> {
                }
            }
            null
        }
    }
    //数据获取完成
    resultData = ResultData.complete(appResult?.resultData)
    // The complete state is built after every response kind, even when a success or error was
    // already reported; its payload is appResult's data or null.
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            model.postModel.collected = 1
            model.collectEvent.postValue(true)
        }

        RequestStatus.ERROR -> {
            ToastUtils.showLong(resultData.error?.errorMsg)
        }

        else -> {
        }
    }
}
