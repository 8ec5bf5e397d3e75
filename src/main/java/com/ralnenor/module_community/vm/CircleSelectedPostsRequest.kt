/*
 * Loads a circle's selected posts from the cache or the network and reports the outcome to the
 * view model through onLoadListSuccess or onLoadError. If the action's mLoadCache returns a value,
 * that page is delivered and the call ends without a request. Otherwise a start result is emitted
 * and the action's api lambda is invoked. Its body is converted by the action's transformer,
 * optionally saved through mSaveCache, and the response code then selects a success or an error
 * result. A final complete result built from the converted data closes every network path. Each
 * delivered page goes through postListCovert, and on page 1 getUserFollowsByListCP runs on the
 * list before it is delivered.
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
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_community.net.postListCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun CommunityDetailListViewModel.circleSelectedPostsRequest(action: RequestAction<Any?>) {
    // Declared outside the response branches so the complete step at the end can read the
    // converted result; it stays null on error and empty responses, or when the action has no
    // transformer.
    var apiRes: AppResult<*>? = null
    // mLoadCache is optional; a null lambda or a null return falls through to the network request.
    val cacheData = action.mLoadCache?.invoke()
    if (null != cacheData) {
        val lastOriginData = cacheData.value!!.resultData
        // The cached page data is wrapped as a cached success result.
        val cacheResult = ResultData.success(lastOriginData, true)
        cacheResult?.let {
            if (cacheResult.requestStatus == RequestStatus.SUCCESS) {//回调缓存数据
                cacheResult.data?.let {
                    val postPageEntity = cacheResult.data as PostPageEntity
                    val cacheRes = postListCovert(postPageEntity.content)
                    // Follow relations are looked up only for the first page; later pages are
                    // delivered directly.
                    if (pageNumber == 1) {
                        getUserFollowsByListCP(cacheRes)
                    }
                    onLoadListSuccess(cacheRes)
                }
            } else if (cacheResult.requestStatus == RequestStatus.ERROR) {//获取缓存数据失败
                onLoadError(cacheResult.error?.errCode, cacheResult.error?.errorMsg)
            }
            // Returning here means a cache hit never triggers the network request, the cache save
            // or the complete step.
            return
        }
    }
    //回调开始状态
    val startResult = ResultData.start<PostPageEntity>()
    // Only the SUCCESS and ERROR statuses trigger callbacks; any other status of the start result
    // passes through without effect.
    when (startResult.requestStatus) {
        RequestStatus.SUCCESS -> {
            startResult.data?.let {
                val postPageEntity = startResult.data as PostPageEntity
                val res = postListCovert(postPageEntity.content)
                if (pageNumber == 1) {
                    getUserFollowsByListCP(res)
                }
                onLoadListSuccess(res)
            }
        }
        RequestStatus.ERROR -> {
            onLoadError(startResult.error?.errCode, startResult.error?.errorMsg)
        }
        else -> {}
    }

    //创建请求
    val apiResponse = try {
        // Any throwable from the api lambda goes through ExceptionHandle and ApiResponse.create
        // instead of propagating, so the branches below and the complete step still run.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    //处理请求
    when (apiResponse) {
        is ApiSuccessResponse -> {//请求成功 开始转换数据
            apiRes = action.transformer?.invoke(apiResponse.body)
            apiRes?.let { res ->
                //被动模式处理缓存
                action.mSaveCache?.let {
                    // The save runs on the IO dispatcher and this coroutine waits for it, so
                    // caching finishes before any result callback fires.
                    withContext(Dispatchers.IO) {
                        it.invoke(res)
                    }
                }
            }
            // A code of 0 counts as success; a null apiRes, such as when there is no transformer,
            // falls to the else branch.
            when (apiRes?.code) {
                0 -> {
                    apiRes?.let {
                        val result = ResultData.success(it.resultData, false, it.msg)
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                result.data?.let {
                                    val postPageEntity = result.data as PostPageEntity
                                    val res = postListCovert(postPageEntity.content)
                                    if (pageNumber == 1) {
                                        getUserFollowsByListCP(res)
                                    }
                                    onLoadListSuccess(res)
                                }
                            }
                            RequestStatus.ERROR -> {
                                onLoadError(result.error?.errCode, result.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both of these codes are reported with error code -1 and the response's
                    // resultMessage.
                    val result = ResultData.error<PostPageEntity>(AppException(-1, apiRes?.resultMessage))
                    when (result.requestStatus) {
                        RequestStatus.SUCCESS -> {//回调请求数据
                            result.data?.let {
                                val postPageEntity = result.data as PostPageEntity
                                val res = postListCovert(postPageEntity.content)
                                if (pageNumber == 1) {
                                    getUserFollowsByListCP(res)
                                }
                                onLoadListSuccess(res)
                            }
                        }
                        RequestStatus.ERROR -> {//请求失败
                            onLoadError(result.error?.errCode, result.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
                else -> {
                    // Other codes keep their own resultCode; if that is null the error becomes
                    // AppException(-100, resultMessage).
                    val result = ResultData.error<PostPageEntity>(AppException(apiRes?.resultCode
                            ?: -100, apiRes?.resultMessage))
                    when (result.requestStatus) {
                        RequestStatus.SUCCESS -> {//回调请求数据
                            result.data?.let {
                                val postPageEntity = result.data as PostPageEntity
                                val res = postListCovert(postPageEntity.content)
                                if (pageNumber == 1) {
                                    getUserFollowsByListCP(res)
                                }
                                onLoadListSuccess(res)
                            }
                        }
                        RequestStatus.ERROR -> {//请求失败
                            onLoadError(result.error?.errCode, result.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
            }
        }
        is ApiEmptyResponse -> {//请求成功 但数据为空
        }
        is ApiErrorResponse -> {//请求失败
            // Only the error response is logged; the empty-response branch above sends no callback
            // and goes straight to the complete step.
            L.e("出错数据", apiResponse.toString())
            // The exception carried by the response becomes the error, so its code and message
            // reach onLoadError.
            val result = ResultData.error<PostPageEntity>(apiResponse.exception)
            when (result.requestStatus) {
                RequestStatus.SUCCESS -> {//回调请求数据
                    result.data?.let {
                        val postPageEntity = result.data as PostPageEntity
                        val res = postListCovert(postPageEntity.content)
                        if (pageNumber == 1) {
                            getUserFollowsByListCP(res)
                        }
                        onLoadListSuccess(res)
                    }
                }
                RequestStatus.ERROR -> {//请求失败
                    onLoadError(result.error?.errCode, result.error?.errorMsg)
                }
                else -> {}
            }
        }

    }

    // Runs after every network branch, including errors and empty responses, where apiRes's
    // resultData is null. If it reports SUCCESS with data after a successful request, the same
    // page is delivered a second time.
    val result = ResultData.complete(apiRes?.resultData)
    when (result.requestStatus) {
        RequestStatus.SUCCESS -> {//回调请求数据
            result.data?.let {
                val postPageEntity = result.data as PostPageEntity
                val res = postListCovert(postPageEntity.content)
                //获取用户关系
                if (pageNumber == 1) {
                    getUserFollowsByListCP(res)
                }
                onLoadListSuccess(res)
            }
        }
        RequestStatus.ERROR -> {//请求失败
            onLoadError(result.error?.errCode, result.error?.errorMsg)
        }
        else -> {}
    }
}
