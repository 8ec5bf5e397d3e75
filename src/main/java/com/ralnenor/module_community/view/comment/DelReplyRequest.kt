/*
 * Runs a reply-deletion request for a CommunityCommentListView and applies each request state to
 * its list. It first tries the action's cache loader. Otherwise it emits a start state, calls the
 * action's api, transforms the body and saves it to the cache on the IO dispatcher. It then turns
 * the result code into success or error and finally emits a complete state. Only the ERROR and
 * SUCCESS states change anything: ERROR shows a toast, and SUCCESS updates the list, the empty
 * view and the listener count.
 */
package com.ralnenor.module_community.view.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.visible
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
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.stability.L

suspend fun CommunityCommentListView.delReplyRequest(
    action: RequestAction<Any?>, type: Int, position: Int
) {
    // Start and complete states fall into the empty else branch, so only ERROR and SUCCESS have
    // any effect.
    suspend fun setValue(data: ResultData<Any?>) {
        when (data.requestStatus) {
            RequestStatus.ERROR -> {
                ToastUtils.showLong(data.error?.errorMsg)

            }
            RequestStatus.SUCCESS -> {
                // Type 0 means a child reply under the comment at position: replyCount drops by
                // one (3 becomes 2), the first reply is removed and only that row is redrawn.
                if (type == 0) {
                    dataList[position].replyCount = dataList[position].replyCount - 1
                    dataList[position].replies!!.remove(dataList[position].replies!![0])
                    mAdapter.notifyItemChanged(position)
                } else {
                    mAdapter.removeAt(position)
                }
                // Shows the list and hides the empty-state view only while rows remain.
                if (dataList.size > 0) {
                    mCommentRecycle.visible()
                    noCommentRl.gone()
                }
                // Reports a net change of minus one comment to the listener, if one is set.
                mInterface?.onNumChanged(-1)
                ToastUtils.showLong("删除成功")
            }
            else -> {
            }
        }

    }
    // If the cache loader gives a mapped value, it is applied as a success and the network request
    // is skipped.
    action.mLoadCache?.invoke()?.let {
        val cached = Transformations.map(MutableLiveData<Any?>(it.value!!.resultData), ChildCommentResultMapper)
        if (cached.value != null) {
            setValue(cached.value!!)
            return
        }
    }
    setValue(ResultData.start())
    val response = try {
        with(action) {
            //去请求
            ApiResponse.create(api?.invoke())
        }
    } catch (e: Throwable) {
        // A thrown error becomes an error response, so it goes through the same branches as a
        // failed call.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    val result: AppResult<Any?>?
    when (response) {
        is ApiSuccessResponse -> {
            // A null transformer or result skips the cache save, and the null code leads to the
            // else branch with code -100.
            result = action.transformer?.invoke(response.body)
            if (result != null) {
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(result)
                    }
                }
            }
            when (result?.code) {
                0 -> {
                    setValue(ResultData.success(result!!.resultData, false, result.msg))
                }
                // Both of these codes are reported as AppException code -1, carrying the server's
                // message.
                488888888, -1 -> {
                    setValue(
                        ResultData.error(
                            AppException(
                                -1,
                                result?.resultMessage
                            )
                        )
                    )
                }
                else -> {
                    setValue(
                        ResultData.error(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        )
                    )
                }
            }

        }
        is ApiEmptyResponse -> {
            // An empty response emits no success or error, only the complete state below with null
            // data.
            result = null
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            result = null
            setValue(
                ResultData.error(
                    response.exception
                )
            )
        }
    }
    // Every network outcome, including errors, ends with this complete state.
    setValue(ResultData.complete(result?.resultData))


}
