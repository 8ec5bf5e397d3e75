/*
 * Runs one tag request and reports each stage through notifyResult. If the cache loader yields
 * data, that data is reported as a success and the function returns without a network call.
 * Otherwise it reports a start state, invokes the api lambda, and wraps either its result or a
 * thrown error in an ApiResponse. It then branches on that response: success bodies go through the
 * transformer and are saved on the IO dispatcher. After the branch, a complete state carrying the
 * transformed data is reported.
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
import com.ralnenor.lib_network.request.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

// 请求用户标签：先读缓存，再请求网络，并把各阶段的状态通知外部
suspend fun checkUserTagRequest(
    requestAction: RequestAction<Any?>,
    onSuccess: (data: Any?) -> Unit,
    onFail: (errorMsg: String) -> Unit
) {
    // mLiveData holds the latest reported state, and mResult keeps the transformed result so the
    // final complete state can still read its data.
    var mLiveData: ResultData<Any?>? = null
    var mResult: AppResult<Any?>? = null

    // 读取缓存逻辑
    requestAction.mLoadCache?.invoke()?.let { cacheData ->
        val cacheValue = UserTagResultMapper.apply(cacheData.value!!.resultData)
        // 有缓存数据时直接通知外部并结束
        if (cacheValue != null) {
            // Returning here skips the start, network and complete states entirely.
            notifyResult(cacheValue, onSuccess, onFail)
            return
        }
    }
    // 开始请求通知外部
    notifyResult(ResultData.start(), onSuccess, onFail)

    var mApiResponse: ApiResponse<*>? = null

    try {
        // Anything thrown by the api lambda, including a failed cast of its return value, is
        // caught below instead of escaping.
        mApiResponse = ApiResponse.create(requestAction.api?.invoke() as AppResult<Any?>?)
    } catch (e: Throwable) {
        val mException = ExceptionHandle.handleException(e)
        // The handled exception still becomes a response, so the when below deals with the
        // failure.
        mApiResponse = ApiResponse.Companion.create<Any>(mException)
    }
    // 处理请求结果
    suspend fun genericTypeParam() {
        // An empty response reports nothing here, and mResult stays null, so the complete state
        // carries null data.
        when (val apiResponse = mApiResponse!!) {
            is ApiEmptyResponse -> {
            }
            is ApiSuccessResponse -> {
                // transformer 构建出AppResult,这里需要强转为泛型后赋值结果
                mResult = requestAction.transformer?.invoke(apiResponse.body as AppResult<Any?>)


                // 结果返回后是否需要进行缓存
                val mResult = mResult
                // The result is saved before its code is checked, so results with a non-zero code
                // are cached as well.
                if (mResult != null) {
                    requestAction.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache.invoke(mResult)
                        }
                    }
                }
                // 请求成功但返回数据错误需要通知
                if (mResult?.code != 0) {
                    // For example, code -1 or 488888888 both yield AppException(-1, message),
                    // while code 5 uses resultCode, or -100 when resultCode is null; a null
                    // transformer result also lands in this branch with -100.
                    if (mResult?.code == -1 || mResult?.code == 488888888) {
                        mLiveData =
                            ResultData.error(AppException(-1, mResult?.resultMessage))
                    } else {
                        //其他错误
                        mLiveData =
                            ResultData.error(AppException(mResult?.resultCode ?: -100,
                                mResult?.resultMessage))
                    }
                    notifyResult(mLiveData!!, onSuccess, onFail)
                } else {
                    // 请求成功后的返回值
                    mLiveData =
                        ResultData.success(
                            mResult.resultData,
                            isCache = false,
                            msg = mResult.msg.orEmpty()
                        )
                    // 收到请求成功通知外部
                    notifyResult(mLiveData!!, onSuccess, onFail)
                }

            }
            is ApiErrorResponse -> {
                L.e("出错数据", mApiResponse.toString())
                mLiveData = ResultData.error(apiResponse.exception)
                notifyResult(mLiveData!!, onSuccess, onFail)
            }
        }
    }

    // This must run before the complete state is built, because the success branch is what sets
    // mResult.
    genericTypeParam()
    // 数据请求完即为完成
    mLiveData = ResultData.complete(mResult?.resultData)
    // Sent last, so the callbacks see the success or error state before completion.
    notifyResult(mLiveData!!, onSuccess, onFail)
}
