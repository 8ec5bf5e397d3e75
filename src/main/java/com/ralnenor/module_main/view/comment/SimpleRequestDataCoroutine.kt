/*
 * Runs one comment-list request and reports each stage to an AtCommentListView through loadData,
 * always with the same isReply, cId, isFirst and commentRootId. Cached data, when the action can
 * load it, is sent as a cached success and ends the call. Otherwise a start status is sent, then
 * action.api is called, and its response is sorted into success, error or empty. A success
 * response is transformed, optionally saved to the cache, and then judged by its code. A complete
 * status follows on the paths that do not return early.
 */
package com.ralnenor.module_main.view.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.AtCommentModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

class SimpleRequestDataCoroutine(private val action: RequestAction<AppListResult<AtCommentModel>>, private val view: AtCommentListView,
                                 private val isReply: Boolean, private val cId: String, private val isFirst: Boolean, private val commentRootId: String) {
    suspend operator fun invoke() {
        // mLoadCache is optional, and a null loader or a null result skips straight to the network
        // request.
        val cacheData = action.mLoadCache?.invoke()
        if (cacheData != null) {
            // The cached value is asserted non-null, and its resultData is wrapped as a success
            // marked as cached.
            val d = cacheData.value!!.resultData
            // The mapped result is held directly, with no observer needed; if value is null the
            // code falls through to a fresh request.
            val transform =
                MutableLiveData(ResultData.success(d, true))
            if (transform.value != null) {
                val data = transform.value!!
                data.data?.returnData?.let {
                    view.loadData(it, data.requestStatus,
                        isReply, cId, isFirst, commentRootId, data.error?.errorMsg)
                }
                //已有缓存数据，不再发起请求
                return
            }
        }
        //开始请求，给UI一个初始状态
        val startData = ResultData.start<AppListResult<AtCommentModel>>()
        // The view hears of a status only when that status carries returnData, and every loadData
        // call below uses the same guard.
        startData.data?.returnData?.let {
            view.loadData(it, startData.requestStatus,
                isReply, cId, isFirst, commentRootId, startData.error?.errorMsg)
        }

        // A throw from the API call is caught and handed to ExceptionHandle, so the failure
        // reaches the when below as a response instead of escaping.
        val result = try {
            val res = ApiResponse.create<AppResult<AppListResult<AtCommentModel>>>(action.api?.invoke())
            res
        } catch (throwable: Throwable) {
            ApiResponse.create<AppResult<AppListResult<AtCommentModel>>>(ExceptionHandle.handleException(throwable))
        }

        // This stays null on error and empty responses, so the complete status then carries no
        // result data.
        var dataResult: AppResult<AppListResult<AtCommentModel>>? = null

        when (result) {
            //请求成功
            is ApiSuccessResponse -> {

                // The transformer is optional. With none, dataResult stays null, and the code
                // check below falls to the else branch, giving error code -100.
                dataResult = action.transformer?.invoke(result.body)

                //存在缓存请求
                val saveData = dataResult
                val saveCache = action.mSaveCache
                if (saveData != null && saveCache != null) {
                    // The save runs on the IO dispatcher and is awaited, so the view gets the
                    // success status only after the cache write has finished.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(saveData)
                    }
                }

            }
            is ApiErrorResponse -> {

                L.e("出错数据", result.toString())
                //错误(统一兼容处理)
                val errorData = ResultData.error<AppListResult<AtCommentModel>>(
                    result.exception
                )
                errorData.data?.returnData?.let {
                    view.loadData(
                        it, errorData.requestStatus,
                        isReply, cId, isFirst, commentRootId, errorData.error?.errorMsg
                    )
                }

                //不处理model
                dataResult = null
            }
            is ApiEmptyResponse -> {

            }
        }


        // Only success responses are checked against the body's code, because errors were already
        // reported above.
        if (result is ApiSuccessResponse) {

            when (dataResult?.code) {
                //code 能判断出常用自定义状态码的情况
                0 -> {
                    val data = ResultData.success(
                        dataResult!!.resultData,
                        isCache = false,
                        msg = dataResult.msg
                    )
                    data.data?.returnData?.let {
                        view.loadData(it, data.requestStatus,
                            isReply, cId, isFirst, commentRootId, data.error?.errorMsg)
                    }
                }
                //这两种状态码统一按 -1 错误处理
                -1, 488888888 -> {
                    // The body's resultMessage becomes the error message that reaches the view as
                    // the last loadData argument.
                    val data = ResultData.error<AppListResult<AtCommentModel>>(
                        AppException(
                            -1,
                            dataResult?.resultMessage
                        )
                    )
                    data.data?.returnData?.let {
                        view.loadData(it, data.requestStatus,
                            isReply, cId, isFirst, commentRootId, data.error?.errorMsg)
                    }
                }

                else -> {
                    // This covers any other code or a null body. For example, code 5 with
                    // resultCode 5 reports 5, while a null dataResult reports -100.
                    val data = ResultData.error<AppListResult<AtCommentModel>>(
                        AppException(
                            dataResult?.resultCode ?: -100,
                            dataResult?.resultMessage
                        )
                    )
                    data.data?.returnData?.let {
                        view.loadData(it, data.requestStatus,
                            isReply, cId, isFirst, commentRootId, data.error?.errorMsg)
                    }
                }
            }
        }

        //完成(成功或失败的时候都回调)
        val completeData = ResultData.complete(dataResult?.resultData)
        // Complete is sent after success and error alike, carrying the resultData only when a
        // transformed body exists.
        completeData.data?.returnData?.let {
            view.loadData(it, completeData.requestStatus,
                isReply, cId, isFirst, commentRootId, completeData.error?.errorMsg)
        }
    }
}
