/*
 * Loads one draft article and reports it through onSuccess with an ArticleBean or onError with a
 * message. If the action's cache loader returns something and it maps to a non-null result, that
 * result is resolved and the call ends without a network request. Otherwise a start state is
 * emitted, the action's api is invoked, and a success or error response becomes a ResultData. A
 * complete state follows every response. Each state goes through resolveDraftDetailResult, which
 * only calls back on SUCCESS or ERROR.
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
import com.ralnenor.module_main.model.ArticleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 请求单篇草稿详情，自己拼缓存与分支。
 */
internal suspend fun DraftListViewModel.requestDraftDetail(
    action: RequestAction<ArticleBean>,
    onSuccess: (ArticleBean) -> Unit,
    onError: (String?) -> Unit,
) {
    var content: ResultData<*>? = null

    // When a cache loader returns a value, its value must be non-null, because the !! below throws
    // otherwise.
    val cache = action.mLoadCache?.invoke()
    if (cache != null) {
        val network = MutableLiveData(cache.value!!.resultData)
        val mapped = Transformations.map(network, DraftResultMapper).value
        if (mapped != null) {
            resolveDraftDetailResult(mapped, onSuccess, onError)
            return
        }
    }

    resolveDraftDetailResult(ResultData.start(), onSuccess, onError)

    var appResult: AppResult<ArticleBean>? = null
    val response =
        try {
            // Exceptions from the api call are turned into a response by ExceptionHandle, so a
            // failure reaches the when below instead of leaving this function.
            ApiResponse.create(action.api?.invoke())
        } catch (throwable: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(throwable))
        }
    when (response) {
        is ApiSuccessResponse -> {
            @Suppress("UNCHECKED_CAST")
            val result = action.transformer?.invoke(response.body) as? AppResult<ArticleBean>
            appResult = result
            val mSaveCache = action.mSaveCache
            if (result != null && mSaveCache != null) {
                // The cache is saved on the IO dispatcher, and only when the transformer produced
                // a non-null result.
                withContext(Dispatchers.IO) {
                    mSaveCache(result)
                }
            }
            // 0 为成功，-1 与 488888888 统一按 -1 报错，其余沿用返回码
            content = when (result?.code) {
                // For example, code 488888888 gives AppException(-1, message), while a null result
                // falls to the else branch with code -100.
                0 -> {
                    ResultData.success(result!!.resultData, false, result.msg)
                }
                -1, 488888888 -> {
                    ResultData.error(AppException(-1, result?.resultMessage))
                }
                else -> {
                    ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                }
            }
            resolveDraftDetailResult(content, onSuccess, onError)
        }

        is ApiEmptyResponse -> {
        }

        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            content = ResultData.error(response.exception)
            resolveDraftDetailResult(content, onSuccess, onError)
        }
    }

    // Runs after every branch, including the empty response, and carries the transformed data when
    // there is any.
    content = ResultData.complete(appResult?.resultData)
    resolveDraftDetailResult(content, onSuccess, onError)
}

/**
 * A SUCCESS state whose data is not an ArticleBean becomes onError with a fixed message; an ERROR
 * state with no message gets a fallback text.
 */
private fun resolveDraftDetailResult(
    content: ResultData<*>,
    onSuccess: (ArticleBean) -> Unit,
    onError: (String?) -> Unit,
) {
    when (content.requestStatus) {
        RequestStatus.SUCCESS -> {
            val article = content.data as? ArticleBean
            if (article != null) {
                onSuccess(article)
            } else {
                onError("获取不到草稿信息")
            }
        }
        RequestStatus.ERROR -> {
            onError(content.error?.errorMsg ?: "获取草稿信息失败")
        }
        else -> {}
    }
}
