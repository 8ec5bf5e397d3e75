/*
 * Runs a RequestAction for the circle post search and sends each result state to onLoadListSuccess
 * or onLoadError. If mLoadCache returns a cache and its mapped value is non-null, that value is
 * delivered and the network call is skipped. Otherwise the api lambda's result is wrapped in an
 * ApiResponse, and a thrown error becomes an error response. A success body goes through
 * transformer, is saved through mSaveCache and is then dispatched by its code. A final complete
 * state carries the transformed data, if there is any.
 */
package com.ralnenor.module_community.vm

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
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.postListCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun CommunityDetailListViewModel.requestSearchCirclePosts(
    action: RequestAction<Any?>) {
    // A non-null cache must hold a non-null value, or the !! below throws a NullPointerException.
    val cache = action.mLoadCache?.invoke()

    //处理缓存数据
    if (cache != null) {
        // The cached resultData is wrapped in a MutableLiveData and mapped through
        // searchCirclePostsMapper, which turns it into a success ResultData.
        val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData), searchCirclePostsMapper)
        cacheData.value?.let {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let { data ->
                    onLoadListSuccess(postListCovert(data as List<PostEntity>))
                }
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
            // This returns whenever the mapped cache value is non-null, even if its status is
            // neither SUCCESS nor ERROR, so no network request is made.
            return
        }
    }

    //处理网络数据
    ResultData.start<Any?>().let {
        if (it.requestStatus == RequestStatus.SUCCESS) {
            it.data?.let { data ->
                onLoadListSuccess(postListCovert(data as List<PostEntity>))
            }
        } else if (it.requestStatus == RequestStatus.ERROR) {
            onLoadError(it.error?.errCode, it.error?.errorMsg)
        }
    }

    // Exceptions thrown by the api call are converted by ExceptionHandle into an error response
    // instead of propagating.
    val response: ApiResponse<*> = try {
        val result: AppResult<*>? = action.api?.invoke()
        ApiResponse.create(result)
    } catch (throwable: Throwable) {
        ApiResponse.create<Any?>(
            ExceptionHandle.handleException(throwable)
        )
    }

    // result holds the transformed AppResult only for a success response; empty and error
    // responses leave it null, so the complete state gets null data.
    val result = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            // If transformer is null, data is null: nothing is cached, and the when below falls to
            // else with error code -100 and a null message.
            val data = action.transformer?.invoke(response.body as AppResult<Any?>)
            data?.let {
                //保存数据到缓存中
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        // withContext suspends until saving on Dispatchers.IO finishes, so the
                        // cache is written before the result is dispatched.
                        saveSearchCircleTopic(saveCache, data)
                    }
                }
            }

            when (data?.code) {
                // Code 0 counts as success and passes resultData and msg on to ResultData.success.
                0 -> {
                    ResultData.success(data.resultData, false, data.msg).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            it.data?.let { cd ->
                                onLoadListSuccess(postListCovert(cd as List<PostEntity>))
                            }
                        } else if (it.requestStatus == RequestStatus.ERROR) {
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                    }
                }
                -1, 488888888 -> {
                    ResultData.error<Any?>(AppException(-1, data?.resultMessage)).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            it.data?.let { cd ->
                                onLoadListSuccess(postListCovert(cd as List<PostEntity>))
                            }
                        } else if (it.requestStatus == RequestStatus.ERROR) {
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                    }
                }
                else -> {
                    // Any other code becomes an error that carries resultCode, or -100 when
                    // resultCode is null.
                    ResultData.error<Any?>(AppException(data?.resultCode ?: -100, data?.resultMessage)).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            it.data?.let { cd ->
                                onLoadListSuccess(postListCovert(cd as List<PostEntity>))
                            }
                        } else if (it.requestStatus == RequestStatus.ERROR) {
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                    }
                }
            }
            data
        }
        is ApiErrorResponse -> {
            // The error response is logged before its exception is passed on as an error state.
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { cd ->
                        onLoadListSuccess(postListCovert(cd as List<PostEntity>))
                    }
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
            }
            null
        }
    }
    // The complete state is dispatched last on every network path; a cache hit has already
    // returned and never reaches this point.
    ResultData.complete(result?.resultData).let {
        if (it.requestStatus == RequestStatus.SUCCESS) {
            it.data?.let { cd ->
                onLoadListSuccess(postListCovert(cd as List<PostEntity>))
            }
        } else if (it.requestStatus == RequestStatus.ERROR) {
            onLoadError(it.error?.errCode, it.error?.errorMsg)
        }
    }
}
