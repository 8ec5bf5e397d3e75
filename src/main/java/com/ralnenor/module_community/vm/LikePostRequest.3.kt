/*
 * Runs one post-list load as a suspend block and reports each outcome to ProduceCenterViewModel
 * through onLoadListSuccess or onLoadError. It first tries the action's cache loader and returns
 * early if the mapped cached value is present. Otherwise it reports a start state, calls the
 * action's api, and turns the result or any thrown error into an ApiResponse. A success body is
 * transformed, handed to the cache saver on Dispatchers.IO and mapped by code to success or error.
 * A final complete state is reported last; every report casts SUCCESS data to PostPageEntity and
 * converts its content, while ERROR forwards code and message.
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
import com.ralnenor.module_community.net.postListCovert
import com.ralnenor.module_community.net.entiy.PostPageEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * Being a suspend lambda with a CoroutineScope receiver, an instance can be passed wherever a
 * coroutine block is expected; action supplies cache, api, transformer and saver hooks.
 */
class LikePostRequest(
    private val action: RequestAction<Any?>, private val model: ProduceCenterViewModel
) :
    suspend CoroutineScope.() -> Unit {
    /**
     * At every report point, statuses other than SUCCESS or ERROR, and SUCCESS with null data,
     * produce no model call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Serve cached data first; stop here if the cache yields a result
        val cacheData = action.mLoadCache?.invoke()
        // If mLoadCache is null or returns null, the network path below runs instead.
        if (cacheData != null) {
            val output = Transformations.map(
                MutableLiveData(cacheData.value!!.resultData),
                LikePostResultMapper
            )
            // The early return happens only when the mapped value is non-null; a null mapped value
            // falls through to the network load.
            if (output.value != null) {
                if (output.value!!.requestStatus == RequestStatus.SUCCESS) {
                    output.value!!.data?.let {
                        // The cast throws ClassCastException if the data is not a PostPageEntity.
                        model.onLoadListSuccess((it as PostPageEntity).content.postListCovert())
                    }
                } else if (output.value!!.requestStatus == RequestStatus.ERROR) {
                    model.onLoadError(output.value!!.error?.errCode, output.value!!.error?.errorMsg)
                }
                return
            }
        }
        ResultData.start().let {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let { data ->
                    model.onLoadListSuccess((data as PostPageEntity).content.postListCovert())
                }
            } else if (it.requestStatus == RequestStatus.ERROR) {
                model.onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }
        var result: AppResult<Any?>? = null

        val response: ApiResponse<Any?> = try {
            // Catching here turns any thrown error into a response, so the when below handles it
            // instead of the exception leaving this block.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        when (response) {
            is ApiSuccessResponse -> {
                // result stays null when transformer is null or returns null; then nothing is
                // cached and the code checks below all fail.
                result = action.transformer?.invoke(response.body)
                if (result != null) {
                    action.mSaveCache?.let {
                        // The coroutine waits for the save on the IO dispatcher before mapping the
                        // result code.
                        withContext(Dispatchers.IO, LikePostSaveCache(it, result))
                    }
                }
                // Codes -1 and 488888888 are both reported as error code -1
                val data = if (result?.code == 0) {
                    ResultData.success(result.resultData, false, result.msg)
                } else if (result?.code == -1 ||result?.code == 488888888) {
                    ResultData.error(
                        AppException(
                            -1,
                            result?.resultMessage,
                        )
                    )
                } else {
                    // Any other code uses resultCode, e.g. 500 gives error 500; a null result
                    // gives AppException(-100, null).
                    ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage,

                            )
                    )
                }
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    data.data?.let {
                        model.onLoadListSuccess((it as PostPageEntity).content.postListCovert())
                    }
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    model.onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
            }
            is ApiEmptyResponse -> {
            }

            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                // The exception carried by the error response becomes the reported error code and
                // message.
                val data = ResultData.error(response.exception)
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    data.data?.let {
                        model.onLoadListSuccess((it as PostPageEntity).content.postListCovert())
                    }
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    model.onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
            }
        }

        // Runs after every branch, including the empty response, carrying the transformed data or
        // null when there was none.
        ResultData.complete(result?.resultData).let {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let { data ->
                    model.onLoadListSuccess((data as PostPageEntity).content.postListCovert())
                }
            } else if (it.requestStatus == RequestStatus.ERROR) {
                model.onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }

    }
}
