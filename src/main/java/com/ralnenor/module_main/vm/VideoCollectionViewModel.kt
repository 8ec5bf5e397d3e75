/*
 * Loads one page of a user's video-collection list and reports each stage through the base list
 * view model's onLoadListSuccess and onLoadError callbacks. load builds a RequestAction whose api
 * block picks an endpoint, then, inside a viewModelScope coroutine, tries the action's cache
 * loader first and returns early if it yields a value. Otherwise it goes through start, the
 * network call, the transform, an optional cache save and complete. Each stage becomes a
 * ResultData whose status decides which callback fires. pageNumber and pageSize come from the base
 * class and are read only when the api block runs.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.MineVideoCollectionModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/*
        1. mLoadCache
        2. start
        3. complete
 */
class VideoCollectionViewModel(application: Application) :
    BaseListViewModel<MineVideoCollectionModel>(application) {
    override fun load(vararg params: Any?) {
//取值
        val action =
            RequestAction<AppListResult<MineVideoCollectionModel>>().api {
                // The own-list endpoint is used only when params[0] equals the string form of
                // userInfo.u_id; any other value, including an id of another type, is sent as u_id
                // to the general endpoint. Because this block runs later inside the try at the
                // network step, an empty params fails there and surfaces as an error response.
                if (params[0] == userInfo.u_id.toString()) apiService().getMyVideoCollectionList(
                    mutableMapOf(
                        "page" to pageNumber,
                        "size" to pageSize
                    )
                ) else apiService().getVideoCollectionList(
                    mutableMapOf(
                        "u_id" to params[0],
                        "page" to pageNumber,
                        "size" to pageSize
                    )
                )
            }
        viewModelScope.launch {
            // A null mLoadCache skips the cache step entirely.
            val cahceResultData = action.mLoadCache?.invoke()
            if (cahceResultData != null) {
                // The cache value must be non-null here, or the !! throws. Its resultData is
                // wrapped in a fresh LiveData and mapped to a success flagged true.
                val cacheData = Transformations.map(MutableLiveData(cahceResultData.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // This branch, and the early return below, run only when the mapped LiveData
                // already holds a value.
                cacheData.value?.run {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> onLoadListSuccess(data?.returnData)
                        RequestStatus.ERROR -> onLoadError(
                            error?.errCode,
                            error?.errorMsg
                        )
                        else -> {
                        }
                    }
                    // Leaving the coroutine here skips start, the network request and complete.
                    return@launch
                }
            }
            // Every stage goes through the same status switch. Only SUCCESS and ERROR reach a
            // callback, and any other status is ignored.
            ResultData.start<AppListResult<MineVideoCollectionModel>>().run {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> onLoadListSuccess(data?.returnData)
                    RequestStatus.ERROR -> onLoadError(
                        error?.errCode,
                        error?.errorMsg
                    )
                    else -> {
                    }
                }
            }
            // Any Throwable from the api block is turned into an exception by ExceptionHandle and
            // wrapped, so failures take the ApiErrorResponse branch.
            val response = try {
                val result = action.api?.invoke()
                ApiResponse.create(result)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // This stays null unless a success response arrives, so complete receives null after
            // an empty or error response.
            var result: AppResult<AppListResult<MineVideoCollectionModel>>? = null
            when (response) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    // A missing transformer gives null. Then nothing is saved, and the null code
                    // falls to the else branch with error code -100.
                    val transformed = response.body.run {
                        action.transformer?.invoke(this)
                    }
                    transformed?.let { saved ->
                        //保存缓存
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                // The save runs on the IO dispatcher and suspends the coroutine,
                                // so the callbacks below fire only after it finishes.
                                saveCache(saved)
                            }
                        }
                    }
                    result = transformed
                    // Code 0 becomes a success flagged false that carries msg. Codes -1 and
                    // 488888888 both become error -1 with resultMessage. Any other code uses
                    // resultCode, for example a resultCode of 5 gives AppException(5, ...),
                    // falling back to -100 when it is null.
                    val data: ResultData<AppListResult<MineVideoCollectionModel>?> = when (transformed?.code) {
                        0 -> ResultData.success(
                            transformed!!.resultData,
                            false,
                            transformed.msg
                        )
                        -1, 488888888 -> ResultData.error(
                            AppException(
                                -1,
                                transformed?.resultMessage
                            )
                        )
                        else -> ResultData.error(
                            AppException(
                                transformed?.resultCode ?: -100,
                                transformed?.resultMessage
                            )
                        )
                    }
                    data.run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> onLoadListSuccess(this.data?.returnData)
                            RequestStatus.ERROR -> onLoadError(
                                error?.errCode,
                                error?.errorMsg
                            )
                            else -> {
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The raw error response is logged before the error is reported.
                    L.e("出错数据", response.toString())
                    ResultData.error<AppListResult<MineVideoCollectionModel>>(response.exception).run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> onLoadListSuccess(data?.returnData)
                            RequestStatus.ERROR -> onLoadError(
                                error?.errCode,
                                error?.errorMsg
                            )
                            else -> {
                            }
                        }
                    }
                }
            }
            // Complete runs after the empty, success and error paths alike and carries the
            // transformed resultData, or null.
            ResultData.complete(result?.resultData).run {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> onLoadListSuccess(data?.returnData)
                    RequestStatus.ERROR -> onLoadError(
                        error?.errCode,
                        error?.errorMsg
                    )
                    else -> {
                    }
                }
            }
        }
    }
}
