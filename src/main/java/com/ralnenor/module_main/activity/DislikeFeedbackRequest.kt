/*
 * Runs one request described by a RequestAction and shows each outcome only as a toast. execute
 * first asks the cache loader; a cached value with non-null data is shown as a cached success and
 * the network is skipped. Otherwise it calls the api, turns thrown errors into an error response,
 * transforms a success body, saves the transformed result to cache on the IO dispatcher, then
 * reports it by result code. Each network path ends with a complete status, which, like start,
 * produces no toast.
 */
package com.ralnenor.module_main.activity

import androidx.lifecycle.MutableLiveData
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
 * desc   : 不喜欢反馈请求，结果由 showStatus 处理
 */
class DislikeFeedbackRequest(private val action: RequestAction<Any?>) {

    /**
     * 执行请求
     */
    suspend fun execute() {
        // 优先从缓存加载数据
        val liveData = action.mLoadCache?.invoke()
        if (liveData?.value != null) {
            // A cache LiveData with no value yet falls through to the network.
            val cachedResult = liveData.value!! as AppResult<*>
            // The cached payload is mapped at once (a Transformations.map result holds no value
            // until it is observed) and marked success with the cached flag true.
            val mapped = MutableLiveData(cachedResult.resultData?.let(SuccessResultMapper::apply))
            // A cached AppResult whose resultData is null skips the mapper, leaves mapped empty,
            // and falls through to the network request.
            if (mapped.value != null) {
                showStatus(mapped.value as ResultData<*>)
                //从缓存加载后不再请求网络
                return
            }
        }

        //开始加载
        showStatus(ResultData.start<Any?>())

        //加载结果
        var result: AppResult<*>? = null
        val response = try {
            // Any Throwable from the api lambda goes through ExceptionHandle into
            // ApiResponse.create instead of leaving execute, so the complete status is still shown
            // afterwards.
            ApiResponse.create(action.api?.invoke())
        } catch (t: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(t))
        }

        /**
         * 网络请求结果处理
         */
        when (response) {
            is ApiSuccessResponse -> {
                //转换数据
                result = action.transformer?.invoke(response.body) as AppResult<*>?
                val transformed = result
                //成功结果
                if (transformed != null) {
                    //保留最新获取的数据到缓存
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) { ResultCallbackRunner(saveCache, transformed).run() }
                    }
                }
                //汇报结果
                reportResult(result)
            }
            is ApiEmptyResponse -> {
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                showStatus(ResultData.error<Any?>(response.exception))
            }
        }

        //加载数据结束
        showStatus(ResultData.complete(result?.resultData))
    }

    /**
     * 汇报 result 的网络请求结果
     */
    private fun reportResult(result: AppResult<*>?) {
        //网络结果
        when (result?.code) {
            // Code 0 only comes from a non-null result, which is why result!! holds here; the data
            // is marked as not cached.
            0 -> {
                showStatus(ResultData.success(result!!.resultData, false, result.msg))
            }
            -1, 488888888 -> {
                // Both codes are reported as an AppException with code -1 and the result's
                // message.
                showStatus(ResultData.error<Any?>(AppException(-1, result?.resultMessage)))
            }
            else -> {
                //其他错误码，无结果时为 -100
                showStatus(ResultData.error<Any?>(AppException(result?.resultCode
                        ?: -100, result?.resultMessage)))
            }
        }
    }

    /**
     * 展示状态
     */
    private fun showStatus(data: ResultData<*>) {
        // 处理状态
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                // Cached and network successes show the same thanks toast.
                ToastUtils.showShort("谢谢您的反馈")
            }
            RequestStatus.ERROR -> {
                ToastUtils.showShort(data.error?.errorMsg)
            }
            else -> {
            }
        }
    }
}
