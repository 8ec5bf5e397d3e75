/*
 * Sends an unlike request through a RequestAction and applies the outcome to a comment list view.
 * A cached result, if the loader yields one, skips the network; otherwise the status moves through
 * START, then SUCCESS or ERROR, then COMPLETE, and each one goes to handleStatus. Only SUCCESS
 * changes data, through unlikeAt, which clears the liked flag and lowers the count for the row at
 * position before redrawing it; ERROR shows a toast.
 */
package com.ralnenor.module_community.view.comment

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

suspend fun RequestAction<Any?>.simpleUnlikeReplyRequest(type: Int, view: CommunityCommentListView, position: Int) {

    // The return below exits the whole function because run is inline, so a cached value skips the
    // request and every later status.
    mLoadCache?.run {
        this()?.run {
            //读取成功
            val map: LiveData<ResultData<Any>> = Transformations.map<Any, ResultData<Any>>(MutableLiveData(value!!.resultData)) { ResultData.success(it, true) }
            if (map.value != null) {
                handleStatus(map.value!!.requestStatus, map.value!!.error, view, type, position)
                return
            }

        }

    }

    val liveData: ResultData<Any> = ResultData.start()
    //UI层刷新数据
    handleStatus(liveData.requestStatus, liveData.error, view, type, position)

    var result: AppResult<Any?>? = null
    val response: ApiResponse<AppResult<Any?>> = try {
        // Any exception from the api call becomes an error response, so failures reach the
        // ApiErrorResponse branch instead of propagating.
        ApiResponse.create(api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    //请求结果
    when (response) {
        is ApiEmptyResponse -> {
            result = null
        }

        is ApiSuccessResponse -> {
            result = transformer?.invoke(response.body)
            // The cache is written on the IO dispatcher for any non-null transformed result before
            // its code is checked, so results with failing codes are cached too.
            mSaveCache?.run {
                result?.apply {
                    withContext(Dispatchers.IO) {
                        this@run.invoke(this@apply)
                    }
                }
            }


            // Codes -1 and 488888888 both become an AppException with code -1; if the transformer
            // returned null, result?.code is null and the else branch builds code -100.
            when (result?.code) {
                0 -> {
                    val success: ResultData<Any> = ResultData.success(result!!.resultData, false, result!!.msg)
                    handleStatus(success.requestStatus, success.error, view, type, position)

                }
                -1, 488888888 -> {
                    val error: ResultData<Any> = ResultData.error(AppException(-1, result?.resultMessage))
                    handleStatus(error.requestStatus, error.error, view, type, position)

                }
                else -> {
                    val error: ResultData<Any> = ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                    handleStatus(error.requestStatus, error.error, view, type, position)

                }
            }
        }

        is ApiErrorResponse -> {

            L.e("出错数据", response.toString())
            val error: ResultData<Any> = ResultData.error(response.exception)
            handleStatus(error.requestStatus, error.error, view, type, position)

            result = null
        }
    }

    //UI层刷新数据
    val complete: ResultData<Any> = ResultData.complete(result?.resultData)

    // COMPLETE is reached after every network outcome but does nothing in handleStatus.
    handleStatus(complete.requestStatus, complete.error, view, type, position)

}


private fun handleStatus(status: RequestStatus, exception: AppException?, view: CommunityCommentListView, type: Int, position: Int) {
    when (status) {
        RequestStatus.START -> {
        }

        RequestStatus.COMPLETE -> {
        }

        RequestStatus.SUCCESS -> {
            unlikeAt(view, type, position)
        }

        RequestStatus.ERROR -> {
            //展示异常
            ToastUtils.showLong(exception?.errorMsg)
        }

    }


}

private fun unlikeAt(view: CommunityCommentListView, type: Int, position: Int) {

    // type 0: the comment itself, otherwise its first reply
    if (type == 0) {
        val model: CommunityCommentModel = view.dataList[position]

        model.liked = false
        // For example, 5 likes become 4; the model is changed in place and notifyItemChanged
        // redraws only that row.
        model.likeCnt -= 1

        view.mAdapter.notifyItemChanged(position)

    } else {
        val model: CommunityCommentModel = view.dataList[position]

        // Only the first reply is touched, so replies must be non-null and non-empty here.
        model.replies!![0].liked = false
        model.replies!![0].likeCnt -= 1

        view.mAdapter.notifyItemChanged(position)
    }

}
