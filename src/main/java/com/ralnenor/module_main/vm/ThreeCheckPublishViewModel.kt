/*
 * Sends the publish, preview and image-exchange requests for a three-check article, and loads the
 * category list. All four go through one private launcher. Each public method wraps its API call
 * in a RequestAction and passes a callback to launchSimpleRequest, which runs in viewModelScope.
 * The callback receives start, then a success or error, then complete. handleResult turns the
 * AppResult code into success or error, and categoryList is the only state kept between calls.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.ReplaceUrlModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.commonApiService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ThreeCheckPublishViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays null until getChannelList succeeds, and a successful response with null data resets it
     * to null.
     */
    var categoryList: List<CategoryModel>? = null

    fun replaceImg(url: String, onSuccess: (String) -> Unit) {
        val action = RequestAction<ReplaceUrlModel>().apply {
            api { commonApiService().exchangePicture(url) }
        }
        launchSimpleRequest(action) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // The callback fires only when the response carries a non-null new_url.
                it.data?.new_url?.let { newUrl ->
                    onSuccess(newUrl)
                }
            } else if (it.requestStatus == RequestStatus.ERROR) {

            }
        }
    }

    fun publishArticle(model: ThreeCheckNewsModel, onSuccess: (String?) -> Unit, onFail: (AppException?) -> Unit) {
        // Writes the current user's id into the caller's own model object, so the caller sees this
        // change after the call.
        model.userId = userInfo.u_id.toString()
        val action = RequestAction<String>().apply {
            api { apiService().threeCheckPublishArticle(model) }
        }

        launchSimpleRequest(action) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // The data is passed on as is, so it may be null.
                onSuccess(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onFail(it.error)
            }
        }
    }

    fun preview(model: ThreeCheckNewsModel, onSuccess: (String) -> Unit, onFail: (AppException?) -> Unit) {

        val action = RequestAction<String>().apply {
            // Send a detached copy of the model so the request never sees later edits
            val newModel = Gson().fromJson(model.toJsonStr(), ThreeCheckNewsModel::class.java)
            api { apiService().threeCheckPreviewArticle(newModel) }
        }
        launchSimpleRequest(action) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // A null body is turned into an empty string to fit the non-null callback type.
                onSuccess(it.data ?: "")
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onFail(it.error)
            }
        }
    }

    fun getChannelList() {
        val action = RequestAction<List<CategoryModel>>().apply {
            api { apiService().getCategoryInfo() }
        }
        launchSimpleRequest(action) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                categoryList = it.data
            }

            // Code and message may both be null when the error carries none.
            if (it.requestStatus == RequestStatus.ERROR) onLoadError(it.error?.errCode, it.error?.errorMsg)
        }
    }

    private fun <T> launchSimpleRequest(
        action: RequestAction<T>,
        handle: (ResultData<T>) -> Unit,
    ) {
        viewModelScope.launch {
            // This branch runs only when mLoadCache is set and returns a cache entry. That entry's
            // value must be non-null. A usable cached value is handled as a success flagged true,
            // and then the coroutine returns early, so no request, start or complete follows.
            action.mLoadCache?.invoke()?.let { cacheData ->
                val cache = MutableLiveData(cacheData.value!!.resultData)
                val data = Transformations.map(cache) { ResultData.success(it, true) }
                if (data.value != null) {
                    handle(data.value!!)
                    return@launch
                }
            }
            // Callers always get a start event before the network call.
            handle(ResultData.start())

            val response = try {
                // Any throwable from the API call goes through ExceptionHandle, so it reaches the
                // when below and does not escape the coroutine.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            var os: AppResult<T>? = null
            when (response) {
                is ApiEmptyResponse -> {

                }
                is ApiSuccessResponse -> {
                    // With no transformer, os stays null, and handleResult then reports an error
                    // with code -100.
                    os = action.transformer?.invoke(response.body)
                    os?.let { saveCache ->
                        action.mSaveCache?.let { saveCacheFun ->
                            withContext(Dispatchers.IO) {
                                saveCacheFun.invoke(saveCache)
                            }
                        }
                    }
                    handleResult(os, handle)
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    handle(ResultData.error(response.exception))
                }
            }

            // Complete is sent on every path that gets this far, including an empty response. It
            // carries the transformed data, or null after an error.
            handle(ResultData.complete(os?.resultData))
        }
    }

    private fun <T> handleResult(result: AppResult<T>?, handle: (ResultData<T>) -> Unit) {
        val resultData: ResultData<T> = when (result?.code) {
            -1, 488888888 -> {
                ResultData.error(AppException(-1, result?.resultMessage))
            }
            0 -> {
                // A code of 0 is a fresh success, flagged false for not-from-cache, and it carries
                // msg.
                ResultData.success(result!!.resultData, false, result.msg)
            }
            else -> {
                // For example, code 5 with resultCode 7 gives error code 7, and a null resultCode
                // gives -100.
                ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
            }
        }
        handle(resultData)
    }
}
