/*
 * Runs a like-comment request for a comment list view and applies the outcome to the list. A cache
 * lookup comes first, and if it yields a value, that is handled as success and the network is
 * skipped. Otherwise it reports start, calls the action's api, converts the body with the action's
 * transformer, saves it via the save-cache callback, and maps the result code to success or error.
 * Every outcome flows through one local handler.
 */
package com.ralnenor.module_community.view.comment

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
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend fun CommunityCommentListView.requestLikeComment(
    action: RequestAction<Any?>,
    position: Int,
    id: String
) {

    // Only SUCCESS and ERROR have effects here; start, complete and any other status do nothing.
    fun handleResult(result: ResultData<Any?>) {
        when (result.requestStatus) {
            RequestStatus.START -> {
                //跳过
            }
            RequestStatus.ERROR -> {
                //错误
                ToastUtils.showLong(result.error?.errorMsg)
            }
            RequestStatus.SUCCESS -> {
                // A position of -1 sends the like to mInterface without touching any row.
                // Otherwise that row is marked liked, its count goes up by one (4 becomes 5) and
                // the row is redrawn.
                if (position == -1) {
                    mInterface?.likeComment(true)
                } else {
                    (dataList[position] as CommunityCommentModel).liked = true
                    (dataList[position] as CommunityCommentModel).likeCnt += 1
                    mAdapter.notifyItemChanged(position)
                    // The id is appended to "tag3", so id "42" gives "tag342".
                    collectionPoint(
                        CollectPointPostModel("EB1008", "UE0007", "tag3${id}")
                    )
                }
            }
            //完成了
            else -> {

            }
        }
    }

    // A null result has a null code and so falls to the else branch, producing code -100 with a
    // null message.
    fun handleResultCode(result: AppResult<Any?>?) {
        when (result?.code) {
            0 -> {
                val resultData = ResultData.success(result.resultData, false, result.msg)
                handleResult(resultData)
            }
            // Both codes become an error whose code is always -1.
            488888888, -1 -> {
                val errorResult = ResultData.error<Any?>(
                    error = AppException(-1, result?.resultMessage)
                )
                handleResult(errorResult)
            }
            else -> {
                val errorResult = ResultData.error<Any?>(
                    error = AppException(result?.resultCode ?: -100, result?.resultMessage)
                )
                handleResult(errorResult)
            }
        }
    }


    //加载本地缓存数据
    action.mLoadCache?.let {
        it.invoke()?.let { liveData ->
            // Transformations.map only sets a value once observed, so cachedResult.value may stay
            // null here and the request then falls through to the network.
            val cachedResult = Transformations.map(
                MutableLiveData(liveData.value!!.resultData),
                LikeReplySuccessMapper
            )
            if (cachedResult.value != null) {
                handleResult(cachedResult.value!!)
                return
            }
        }

    }
    //上报开始加载网络请求数据
    handleResult(ResultData.start())
    //加载网络数据
    val response: ApiResponse<AppResult<Any?>> = try {
        // Any throwable from the api call is converted through ExceptionHandle instead of
        // propagating out of this function.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(
            ExceptionHandle.handleException(
                e
            )
        )
    }
    // Stays null for empty and error responses, so the final complete status then carries null
    // data.
    var resultCache: AppResult<Any?>? = null
    when (response) {
        is ApiSuccessResponse -> {
            // If there is no transformer, nothing is saved, and handleResultCode receives null and
            // reports the -100 error.
            resultCache = action.transformer?.invoke(response.body)
            resultCache?.let { result ->
                //保存缓存
                action.mSaveCache?.let {
                    // withContext suspends until saving finishes, so the cache is written before
                    // the result is reported.
                    withContext(Dispatchers.IO) {
                        invokeSaveCache(it, result)
                    }
                }
            }
            handleResultCode(resultCache)
        }
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // Error responses skip the code mapping and report the response's exception directly.
            handleResult(ResultData.error<Any?>(response.exception))
        }
    }


    //上报数据完成
    handleResult(ResultData.complete(resultCache?.resultData))
}
