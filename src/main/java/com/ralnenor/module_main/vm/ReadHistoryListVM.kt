/*
 * Loads one page of items from getUserReadsNews and feeds them into the list view model's success
 * and error callbacks. A RequestAction holds the API call plus optional cache and transformer
 * hooks, and the coroutine in load runs the call, wraps each outcome in ResultData and routes it
 * through one local handler. The handler tags each item with an image type before passing the list
 * on.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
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
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ReadHistoryListVM(application: Application) : BaseListViewModel<HomeNewsBean>(application) {
    override fun load(vararg params: Any?) {
        val action = RequestAction<List<HomeNewsBean>>()
        // pageNumber and pageSize come from the base class; the lambda is only stored here and is
        // invoked later inside the coroutine.
        action.api { apiService().getUserReadsNews(pageNumber, pageSize) }
        viewModelScope.launch {
            // Only SUCCESS and ERROR statuses reach the list callbacks; any other status passed in
            // is dropped.
            val handle: (ResultData<List<HomeNewsBean>>) -> Unit = { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    // Items are tagged in place, so a null list skips tagging and is passed on as
                    // null.
                    data.data?.forEach { bean ->
                        bean.app_news_type = getModelImageType(bean)
                    }
                    onLoadListSuccess(data.data)
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
            }

            // Cached data, when present, is delivered instead of a network request
            val cache = action.mLoadCache?.invoke()
            if (cache != null) {
                val cached = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cached.value != null) {
                    handle(cached.value!!)
                    return@launch
                }
            }

            handle(ResultData.start())

            // An exception from the API call is turned by ExceptionHandle into a response, so it
            // flows into the when below rather than escaping the coroutine.
            val response: ApiResponse<AppResult<List<HomeNewsBean>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // result stays null for an empty response, so that path skips success and error
            // handling and reaches only the final complete call, with null data.
            var result: AppResult<List<HomeNewsBean>>? = null
            when (response) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    // With no transformer set, result is null and nothing is cached, so code is
                    // null and the else branch reports error code -100.
                    val transformed = action.transformer?.invoke(response.body)
                    result = transformed
                    if (transformed != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(transformed) }
                        }
                    }
                    val code = result?.code
                    // Code 0 is success; -1 and the other listed code both become error code -1,
                    // and any other code keeps resultCode, or -100 when it is null.
                    when {
                        code == 0 -> handle(ResultData.success(result!!.resultData, false, result.msg))
                        code == -1 || code == 488888888 ->
                            handle(ResultData.error(AppException(-1, result?.resultMessage)))
                        else ->
                            handle(ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)))
                    }
                }
                is ApiErrorResponse -> {
                    L.e("\u51fa\u9519\u6570\u636e", response.toString())
                    // The exception carried by the error response reaches onLoadError through the
                    // handler.
                    handle(ResultData.error(response.exception))
                }
            }

            // Runs after every network path, passing the transformed data or null.
            handle(ResultData.complete(result?.resultData))
        }
    }
}
