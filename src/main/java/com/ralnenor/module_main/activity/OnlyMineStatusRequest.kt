/*
 * Sets a news item's only-me-see flag by running a RequestAction. A usable cached value is applied
 * directly and skips the network. Otherwise the api lambda is called, and its response is
 * transformed, optionally saved to cache and mapped to a ResultData. Every status goes through
 * applyStatus, which reacts only to SUCCESS and ERROR.
 */
package com.ralnenor.module_main.activity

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

class OnlyMineStatusRequest(
    private val action: RequestAction,
    private val activity: NewsShareDialogActivity,
    private val onlyMeSee: Int,
) {
    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend operator fun invoke() {
        // A null mLoadCache leaves cacheHit null, so the network path runs.
        val cacheHit = action.mLoadCache?.invoke()
            ?.let { rawCache -> Transformations.map(MutableLiveData(rawCache.value!!.resultData), OnlyMineResultMapper) }
        if (cacheHit?.value != null) {
            applyStatus(cacheHit.value!!)
            return
        }
        applyStatus(ResultData.start())
        // A thrown call is turned into an ApiResponse by ExceptionHandle, so the when below still
        // classifies it instead of the exception escaping.
        val response: ApiResponse<Any> = try {
            @Suppress("UNCHECKED_CAST")
            ApiResponse.create(action.api?.invoke() as AppResult<Any>?)
        } catch (throwable: Throwable) {
            @Suppress("UNCHECKED_CAST")
            ApiResponse.create(ExceptionHandle.handleException(throwable)) as ApiResponse<Any>
        }
        val appResult = when (response) {
            is ApiSuccessResponse<Any> -> {
                // The cache is saved on the IO dispatcher before the code is checked, so an
                // error-coded result is cached too; a null transform skips saving.
                action.transformer?.invoke(response.body)
                    ?.apply {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) { save(this@apply) }
                        }
                    }
                    .also { handleSuccessResult(it) }
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse<Any> -> {
                L.e("出错数据", response.toString())
                // Error responses yield a null appResult, so complete below carries null data.
                applyStatus(ResultData.error(response.exception))
                null
            }
        }
        applyStatus(ResultData.complete(appResult?.resultData))
    }

    // A missing result is reported with the fallback code -100
    private fun handleSuccessResult(result: AppResult<*>?) =
        when (result?.code) {
            // For example code 488888888 becomes AppException(-1), while code 5 keeps 5.
            0 ->
                ResultData.success(
                    result!!.resultData,
                    isDiff = false,
                    successMsg = result.msg
                )
            -1, 488888888 ->
                ResultData.error(
                    AppException(
                        -1,
                        result?.resultMessage
                    )
                )
            else ->
                ResultData.error(
                    exception = AppException(
                        result?.resultCode
                            ?: -100,
                        result?.resultMessage
                    )
                )
        }
            .also { applyStatus(it) }

    private fun applyStatus(result: ResultData<*>) {
        if (result.requestStatus == RequestStatus.SUCCESS) {
            ToastUtils.showShort("设置成功")
            // The bean and the shared LiveData are both updated; observers see true only when
            // onlyMeSee is 1.
            activity.newsBean.n_only_me_see = onlyMeSee
            NewsShareDialogActivity.shareOnlyMeSeeLiveData.value = onlyMeSee == 1
            return
        }
        if (result.requestStatus == RequestStatus.ERROR) {
            ToastUtils.showShort(result.error?.errorMsg)
        }
    }
}
