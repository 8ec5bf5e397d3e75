/*
 * Runs a visibility-setting request for a video through a RequestAction and reports the outcome
 * through a callback together with the onlyMeSee value. The action's optional cache loader is
 * tried first; the network call, transformer and cache saver run only when that lookup produces no
 * value. Each stage wraps its data in a ResultData and dispatches on its status in the same way:
 * SUCCESS and ERROR go to the callback, while START and COMPLETE show or hide loading. On the
 * network path the stages run in order: start, then the response handling, then complete.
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * Holds no fields of its own. Its one private suspend method must be called from a coroutine,
 * because it switches to the IO dispatcher when saving to the cache.
 */
class VideoDetailViewModel: BaseObject() {
    /**
     * 仅自己可见，公开设置
     */
    private suspend fun requestOnlyMine(action: RequestAction<Any?>, onlyMeSee: Int, callback: (Boolean, Int, String?) -> Unit) {
        // Calls the cache loader if there is one, maps its resultData into a successful ResultData
        // flagged true through Transformations.map, and reads the current value. A null
        // action.mLoadCache, or a null result from the map, leaves value null and sends control to
        // the network branch.
        val value = action.mLoadCache?.invoke()?.run {
            Transformations.map(MutableLiveData(value!!.resultData)) { ResultData.success(it, true) }.value
        }
        // On the cache path no network request is made. Only this single status dispatch happens,
        // with no separate start or complete stage.
        if(value != null) {
            when(value.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback.invoke(true, onlyMeSee, null)
                }
                RequestStatus.ERROR -> {
                    callback.invoke(false, onlyMeSee, value.error?.errorMsg)
                }
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
            }
        } else {
            // Dispatches the start stage before the request, so a START status shows loading while
            // the call is in flight.
            val start = ResultData.start<AppResult>()
            when(start.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback.invoke(true, onlyMeSee, null)
                }
                RequestStatus.ERROR -> {
                    callback.invoke(false, onlyMeSee, start.error?.errorMsg)
                }
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
            }
            //网络请求
            val response = try {
                // Wraps whatever action.api returns in an ApiResponse. A null api gives create a
                // null argument.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Any Throwable from the call is turned into an exception object by
                // ExceptionHandle and wrapped the same way, so failures reach the when below
                // instead of leaving this method.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            val result: AppResult? = when (response) {
                is ApiSuccessResponse -> {

                    //网络获取数据对象
                    val networkObject = action.transformer?.invoke(response.body)

                    //保存至缓存
                    networkObject?.apply {
                        // The transformed object is saved only when both it and mSaveCache are
                        // non-null. The save runs on Dispatchers.IO and is awaited before any
                        // status is reported.
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it.invoke(this@apply)
                            }
                        }
                    }
                    //返回网络对象
                    when {
                        // A code of 0 counts as success. The object's resultData and msg are
                        // carried in a ResultData flagged false, which marks it as fresh rather
                        // than cached.
                        networkObject != null && networkObject.code == 0 -> ResultData.success(networkObject.resultData, false, networkObject.msg)
                                .apply {
                                    when(requestStatus) {
                                        RequestStatus.SUCCESS -> {
                                            callback.invoke(true, onlyMeSee, null)
                                        }
                                        RequestStatus.ERROR -> {
                                            callback.invoke(false, onlyMeSee, error?.errorMsg)
                                        }
                                        RequestStatus.START -> {
                                            showLoading()
                                        }
                                        RequestStatus.COMPLETE -> {
                                            hideLoading()
                                        }
                                    }
                                }
                        // Codes -1 and 488888888 both become an error with errCode fixed at -1 and
                        // the object's resultMessage as the message.
                        networkObject != null && (networkObject.code == -1 || networkObject.code == 488888888) -> ResultData.error<AppResult>(AppException(errCode = -1, errorMsg = networkObject.resultMessage)).apply {
                            when(requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    callback.invoke(true, onlyMeSee, null)
                                }
                                RequestStatus.ERROR -> {
                                    callback.invoke(false, onlyMeSee, error?.errorMsg)
                                }
                                RequestStatus.START -> {
                                    showLoading()
                                }
                                RequestStatus.COMPLETE -> {
                                    hideLoading()
                                }
                            }
                        }
                        else -> ResultData.error<AppResult>(AppException(errCode = networkObject?.resultCode ?: -100, errorMsg = networkObject?.resultMessage)).apply {
                            // Any other outcome lands here, including a null networkObject. For
                            // example, code 5 gives errCode equal to resultCode. A null object
                            // gives errCode -100 and a null errorMsg.
                            when(requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    callback.invoke(true, onlyMeSee, null)
                                }
                                RequestStatus.ERROR -> {
                                    callback.invoke(false, onlyMeSee, error?.errorMsg)
                                }
                                RequestStatus.START -> {
                                    showLoading()
                                }
                                RequestStatus.COMPLETE -> {
                                    hideLoading()
                                }
                            }
                        }
                    }
                    // The branch yields networkObject even when its code led to an error, so the
                    // complete stage still receives its resultData.
                    networkObject
                }
                is ApiEmptyResponse -> {
                    // An empty response triggers no callback here. Only the complete stage below
                    // follows, with null data.
                    null
                }
                is ApiErrorResponse -> {
                    // Logs the whole error response before reporting it.
                    L.e("出错数据", response.toString())
                    // Reports the response's exception as an error stage. The branch then yields
                    // null, so complete receives no data.
                    val data = ResultData.error<AppResult>(response.exception).apply {
                        when(requestStatus) {
                            RequestStatus.SUCCESS -> {
                                callback.invoke(true, onlyMeSee, null)
                            }
                            RequestStatus.ERROR -> {
                                callback.invoke(false, onlyMeSee, error?.errorMsg)
                            }
                            RequestStatus.START -> {
                                showLoading()
                            }
                            RequestStatus.COMPLETE -> {
                                hideLoading()
                            }
                        }
                    }
                    null
                }
            }
            // The complete stage runs after every network outcome. A COMPLETE status hides the
            // loading shown at the start.
            val complete = ResultData.complete(result?.resultData)
            when(complete.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback.invoke(true, onlyMeSee, null)
                }
                RequestStatus.ERROR -> {
                    callback.invoke(false, onlyMeSee, complete.error?.errorMsg)
                }
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
            }
        }
    }

}
