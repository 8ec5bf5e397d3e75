/*
 * Runs four settings requests (tag status, selected tags, app version and youth-mode config)
 * inside viewModelScope, each through the same pipeline. Each method wraps one API call in a fresh
 * RequestAction and first tries the cache hook; if a cached value is delivered, it returns without
 * touching the network. Otherwise it reports ResultData.start, issues the call, turns thrown
 * exceptions into an ApiResponse, maps the body's code to success or error, and finally reports
 * ResultData.complete. Results reach callers only through the lambdas passed in, so a single
 * request can fire more than one callback if start or complete also report SUCCESS or ERROR.
 * getYouthConfig also copies every non-null config it reports into GlobalData.youthModeConfig.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.versionName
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
import com.ralnenor.module_main.model.AllTagModel
import com.ralnenor.module_main.model.AppVersionModel
import com.ralnenor.module_main.model.TagStatusModel
import com.ralnenor.module_main.model.YouthModeConfig
import com.ralnenor.module_main.net.ddSwUserApiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.net.userApiService
import com.ralnenor.module_main.utils.GlobalData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Keeps no fields of its own; every call builds its own RequestAction, so concurrent calls share
 * no request object and their outcomes arrive only through the callbacks each caller supplies.
 */
class SettingViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Asks checkTag for the user's tag status. onSuccess may receive null, and onFail gets the
     * exception's errorMsg or the fixed fallback text when that message is null.
     */
    fun checkUserTag(onSuccess: (data: TagStatusModel?) -> Unit, onFail: (msg: String) -> Unit) {
        val action = RequestAction<TagStatusModel>()
        // The request is actually sent later, by action.api?.invoke() inside the try block, so
        // anything the call throws is caught there.
        action.api {
            userApiService().checkTag()
        }

        viewModelScope.launch {
            // If a cache loader is set and returns a LiveData, its payload is handled here. The !!
            // requires that LiveData to already hold a value.
            action.mLoadCache?.invoke()?.let {
                val data = it.value!!.resultData
                // Cached payloads are wrapped with the second success argument set to true, while
                // network results use false at the code mapping below.
                val enResultData = Transformations.map(MutableLiveData(data)) { ENData ->
                    ResultData.success(ENData, true)
                }
                // The mapped value is read synchronously with no observer attached; only a
                // non-null value leads to the callback and return@launch, and a null value falls
                // through to the network path.
                enResultData.value?.let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(it.data)
                        RequestStatus.ERROR -> onFail(it.error?.errorMsg ?: "获取标签失败")
                        else -> {}
                    }
                    return@launch
                }
            }
            // Whatever status ResultData.start reports goes through the same routing: SUCCESS or
            // ERROR invokes a callback, and any other status does nothing.
            val start = ResultData.start<TagStatusModel>()
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(start.data)
                RequestStatus.ERROR -> onFail(start.error?.errorMsg ?: "获取标签失败")
                else -> {}
            }
            // Any Throwable from the call other than cancellation is turned into an error response,
            // so failures reach onFail instead of escaping the coroutine.
            val response: ApiResponse<AppResult<TagStatusModel>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (ex: Throwable) {
                // Rethrowing cancellation lets viewModelScope stop this coroutine when the
                // ViewModel is cleared; wrapping it as an error would instead call onFail after
                // teardown.
                if (ex is CancellationException) throw ex
                ApiResponse.create(ExceptionHandle.handleException(ex))
            }

            // resultData keeps the transformed body so the complete step can report its payload.
            // It stays null for empty and error responses.
            var resultData: AppResult<TagStatusModel>?
            var data: ResultData<TagStatusModel>?

            /** 请求结果处理 */
            when (response) {
                is ApiEmptyResponse -> {
                    // An empty response invokes neither callback here; the caller hears only from
                    // the complete step at the end.
                    resultData = null
                }
                is ApiSuccessResponse -> {
                    // If the transformer is absent or returns null, the cache write is skipped and
                    // the code check below sees null, which falls into the else branch.
                    resultData = action.transformer?.invoke(response.body)
                    resultData?.let { result ->
                        action.mSaveCache?.let {
                            // The cache write runs on Dispatchers.IO and is awaited, so the
                            // callbacks below fire only after it finishes, back on the coroutine's
                            // own dispatcher.
                            withContext(Dispatchers.IO) {
                                it(result)
                            }
                        }
                    }
                    // Code 0 becomes a success carrying resultData and msg. Codes -1 and 488888888
                    // both become errCode -1 with resultMessage, and any other code keeps
                    // resultCode. For example, code 5 with resultCode 5 gives errCode 5, while a
                    // null resultData gives errCode -100 with no message. The match reads code,
                    // but the else branch reads resultCode.
                    data = when (resultData?.code) {
                        0 -> ResultData.success(resultData.resultData, false, resultData.msg)
                        -1, 488888888 -> {
                            ResultData.error(
                                AppException(
                                    errCode = -1, error = resultData?.resultMessage
                                )
                            )
                        }
                        else -> {
                            ResultData.error(
                                AppException(
                                    errCode = resultData?.resultCode ?: -100,
                                    error = resultData?.resultMessage
                                )
                            )
                        }
                    }
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(data.data)
                        // The fixed string is shown only when the mapped exception carries no
                        // errorMsg.
                        RequestStatus.ERROR -> onFail(data.error?.errorMsg ?: "获取标签失败")
                        else -> {}
                    }
                }
                is ApiErrorResponse -> {
                    resultData = null
                    L.e("出错数据", response.toString())
                    // The exception carried by the error response, which came from ExceptionHandle
                    // when the call threw, becomes the error passed to onFail.
                    data = ResultData.error(response.exception)
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(data.data)
                        RequestStatus.ERROR -> onFail(data.error?.errorMsg ?: "获取标签失败")
                        else -> {}
                    }
                }
            }
            // complete receives the success payload, or null after an empty or error response. If
            // it reports SUCCESS, onSuccess runs again for the same request.
            val complete = ResultData.complete(resultData?.resultData)
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(complete.data)
                RequestStatus.ERROR -> onFail(complete.error?.errorMsg ?: "获取标签失败")
                else -> {}
            }
        }
    }

    /**
     * 获取用户选择的标签
     */
    fun getUserTag(onSuccess: (data: AllTagModel?) -> Unit, onFail: (msg: String) -> Unit) {
        // Same flow as checkUserTag, but it calls selectTag and yields AllTagModel, using the same
        // fallback failure text.
        val action = RequestAction<AllTagModel>()
        action.api {
            userApiService().selectTag()
        }

        viewModelScope.launch {
            // A delivered cache value ends the call here, so no start, network or complete
            // callbacks follow.
            action.mLoadCache?.invoke()?.let {
                val data = it.value!!.resultData
                val enResultData = Transformations.map(MutableLiveData(data)) { ENData ->
                    ResultData.success(ENData, true)
                }
                enResultData.value?.let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(it.data)
                        RequestStatus.ERROR -> onFail(it.error?.errorMsg ?: "获取标签失败")
                        else -> {}
                    }
                    return@launch
                }
            }
            val start = ResultData.start<AllTagModel>()
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(start.data)
                RequestStatus.ERROR -> onFail(start.error?.errorMsg ?: "获取标签失败")
                else -> {}
            }
            // Thrown exceptions other than cancellation become an error response rather than ending
            // the coroutine.
            val response: ApiResponse<AppResult<AllTagModel>> = try {
                // action.api is nullable; the response is built from whatever invoke returns,
                // including null when no api lambda was registered.
                ApiResponse.create(action.api?.invoke())
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                ApiResponse.create(ExceptionHandle.handleException(ex))
            }

            var resultData: AppResult<AllTagModel>?
            var data: ResultData<AllTagModel>?

            /** 请求结果处理 */
            when (response) {
                is ApiEmptyResponse -> {
                    resultData = null
                }
                is ApiSuccessResponse -> {
                    // The transformed result is both cached and mapped. The cache receives the
                    // whole AppResult, even when its code will become an error below.
                    resultData = action.transformer?.invoke(response.body)
                    resultData?.let { result ->
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it(result)
                            }
                        }
                    }
                    data = when (resultData?.code) {
                        // A code of 0 is the only success. Here msg travels with the payload,
                        // while error branches use resultMessage instead.
                        0 -> ResultData.success(resultData.resultData, false, resultData.msg)
                        -1, 488888888 -> {
                            ResultData.error(
                                AppException(
                                    errCode = -1, error = resultData?.resultMessage
                                )
                            )
                        }
                        else -> {
                            ResultData.error(
                                AppException(
                                    errCode = resultData?.resultCode ?: -100,
                                    error = resultData?.resultMessage
                                )
                            )
                        }
                    }
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(data.data)
                        RequestStatus.ERROR -> onFail(data.error?.errorMsg ?: "获取标签失败")
                        else -> {}
                    }
                }
                is ApiErrorResponse -> {
                    // Clearing resultData makes the complete step report null data after a network
                    // or thrown failure.
                    resultData = null
                    L.e("出错数据", response.toString())
                    data = ResultData.error(response.exception)
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(data.data)
                        RequestStatus.ERROR -> onFail(data.error?.errorMsg ?: "获取标签失败")
                        else -> {}
                    }
                }
            }
            // A caller that treats onSuccess as final should expect a possible second call here,
            // carrying the same payload or null.
            val complete = ResultData.complete(resultData?.resultData)
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(complete.data)
                RequestStatus.ERROR -> onFail(complete.error?.errorMsg ?: "获取标签失败")
                else -> {}
            }
        }
    }

    /**
     * Queries getAppVersion with the platform string "Android" and the installed versionName read
     * from BaseApplication.mAppContext. That name is read when the api lambda runs, not when
     * checkVersion is called.
     */
    fun checkVersion(onSuccess: (data: AppVersionModel?) -> Unit, onFail: (msg: String) -> Unit) {
        val action = RequestAction<AppVersionModel>()
        action.api {
            myApiService().getAppVersion("Android", versionName(BaseApplication.mAppContext))
        }

        viewModelScope.launch {
            action.mLoadCache?.invoke()?.let {
                // The cached entry's resultData is delivered as the version model, with the
                // version-specific fallback text for errors.
                val data = it.value!!.resultData
                val enResultData = Transformations.map(MutableLiveData(data)) { ENData ->
                    ResultData.success(ENData, true)
                }
                enResultData.value?.let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(it.data)
                        RequestStatus.ERROR -> onFail(it.error?.errorMsg ?: "获取版本失败")
                        else -> {}
                    }
                    return@launch
                }
            }
            val start = ResultData.start<AppVersionModel>()
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(start.data)
                RequestStatus.ERROR -> onFail(start.error?.errorMsg ?: "获取版本失败")
                else -> {}
            }
            // Errors thrown by the request, other than cancellation, are converted into an error
            // response for onFail.
            val response: ApiResponse<AppResult<AppVersionModel>> = try {
                // Failures from building the version string or from the request both land in the
                // catch block, since both run inside the invoked lambda.
                ApiResponse.create(action.api?.invoke())
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                ApiResponse.create(ExceptionHandle.handleException(ex))
            }

            var resultData: AppResult<AppVersionModel>?
            var data: ResultData<AppVersionModel>?

            /** 请求结果处理 */
            when (response) {
                is ApiEmptyResponse -> {
                    resultData = null
                }
                is ApiSuccessResponse -> {
                    resultData = action.transformer?.invoke(response.body)
                    resultData?.let { result ->
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it(result)
                            }
                        }
                    }
                    // The mapping matches the tag requests: an unrecognised code with a null
                    // resultCode becomes errCode -100, and onFail then shows resultMessage or the
                    // version fallback.
                    data = when (resultData?.code) {
                        0 -> ResultData.success(resultData.resultData, false, resultData.msg)
                        -1, 488888888 -> {
                            ResultData.error(
                                AppException(
                                    errCode = -1, error = resultData?.resultMessage
                                )
                            )
                        }
                        else -> {
                            ResultData.error(
                                AppException(
                                    errCode = resultData?.resultCode ?: -100,
                                    error = resultData?.resultMessage
                                )
                            )
                        }
                    }
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(data.data)
                        RequestStatus.ERROR -> onFail(data.error?.errorMsg ?: "获取版本失败")
                        else -> {}
                    }
                }
                is ApiErrorResponse -> {
                    resultData = null
                    L.e("出错数据", response.toString())
                    data = ResultData.error(response.exception)
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess(data.data)
                        RequestStatus.ERROR -> onFail(data.error?.errorMsg ?: "获取版本失败")
                        else -> {}
                    }
                }
            }
            // The final complete step uses the version payload from a successful body; empty and
            // error responses pass null.
            val complete = ResultData.complete(resultData?.resultData)
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(complete.data)
                RequestStatus.ERROR -> onFail(complete.error?.errorMsg ?: "获取版本失败")
                else -> {}
            }
        }
    }

    /**
     * Reports through a single callback. Every error collapses to onGetConfig(null) with no
     * message, so callers cannot tell a failure apart from a success that carried no config.
     */
    fun getYouthConfig(onGetConfig:((data: YouthModeConfig?) -> Unit)) {
        val action = RequestAction<YouthModeConfig>()
        action.api {
            ddSwUserApiService().getYouthMode()
        }

        viewModelScope.launch {
            action.mLoadCache?.invoke()?.let {
                val data = it.value!!.resultData
                val enResultData = Transformations.map(MutableLiveData(data)) { ENData ->
                    ResultData.success(ENData, true)
                }
                enResultData.value?.let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            // The global config is overwritten only by a non-null value; a null
                            // success still reaches the callback but leaves the previous
                            // GlobalData.youthModeConfig in place.
                            if (it.data != null) {
                                GlobalData.youthModeConfig = it.data!!
                            }
                            onGetConfig(it.data)
                        }
                        // An error state from the cached wrapper produces null, just like the
                        // network error paths.
                        RequestStatus.ERROR -> onGetConfig(null)
                        else -> {}
                    }
                    return@launch
                }
            }
            val start = ResultData.start<YouthModeConfig>()
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The same guarded write applies to the start state, so a start status of
                    // SUCCESS with data would update the global config before the request is sent.
                    if (start.data != null) {
                        GlobalData.youthModeConfig = start.data!!
                    }
                    onGetConfig(start.data)
                }
                RequestStatus.ERROR -> onGetConfig(null)
                else -> {}
            }
            // Thrown exceptions other than cancellation become an error response, which ends in
            // onGetConfig(null).
            val response: ApiResponse<AppResult<YouthModeConfig>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                ApiResponse.create(ExceptionHandle.handleException(ex))
            }

            var resultData: AppResult<YouthModeConfig>?
            var data: ResultData<YouthModeConfig>?

            /** 请求结果处理 */
            when (response) {
                is ApiEmptyResponse -> {
                    resultData = null
                }
                is ApiSuccessResponse -> {
                    // A transformed youth-mode result is written to the cache before its code is
                    // checked, matching the other three methods.
                    resultData = action.transformer?.invoke(response.body)
                    resultData?.let { result ->
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it(result)
                            }
                        }
                    }
                    // Only code 0 yields a config for the global write below; every other code
                    // ends in onGetConfig(null).
                    data = when (resultData?.code) {
                        0 -> ResultData.success(resultData.resultData, false, resultData.msg)
                        -1, 488888888 -> {
                            ResultData.error(
                                AppException(
                                    errCode = -1, error = resultData?.resultMessage
                                )
                            )
                        }
                        else -> {
                            ResultData.error(
                                AppException(
                                    errCode = resultData?.resultCode ?: -100,
                                    error = resultData?.resultMessage
                                )
                            )
                        }
                    }
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            // Writing GlobalData before calling back means the callback already
                            // sees the new config there.
                            if (data.data != null) {
                                GlobalData.youthModeConfig = data.data!!
                            }
                            onGetConfig(data.data)
                        }
                        RequestStatus.ERROR -> onGetConfig(null)
                        else -> {}
                    }
                }
                is ApiErrorResponse -> {
                    resultData = null
                    L.e("出错数据", response.toString())
                    data = ResultData.error(response.exception)
                    when (data.requestStatus) {
                        // An error response is always built with ResultData.error, so only the
                        // ERROR branch is expected here; the SUCCESS branch mirrors the other
                        // steps.
                        RequestStatus.SUCCESS ->  {
                            if (data.data != null) {
                                GlobalData.youthModeConfig = data.data!!
                            }
                            onGetConfig(data.data)
                        }
                        RequestStatus.ERROR -> onGetConfig(null)
                        else -> {}
                    }
                }
            }
            // complete can repeat the global write and the callback with the same config that the
            // success branch just delivered, or report null after a failure.
            val complete = ResultData.complete(resultData?.resultData)
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> {
                    if (complete.data != null) {
                        GlobalData.youthModeConfig = complete.data!!
                    }
                    onGetConfig(complete.data)
                }
                RequestStatus.ERROR -> onGetConfig(null)
                else -> {}
            }
        }
    }
}
