/*
 * Fetches a hot-report classification model through apiService and hands the outcome to callbacks
 * supplied by the caller, not to LiveData observers. Both loadClassify overloads run the same
 * pipeline in viewModelScope: an optional cache read that can end the request early, a start
 * marker, the api call wrapped into an ApiResponse, an optional transformer and cache save, a
 * dispatch on the server's code, and a final complete marker. Each stage builds a ResultData and
 * sends it through the same when on requestStatus. The overloads differ only in which endpoint
 * their api lambda calls.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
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
import com.ralnenor.module_main.model.HotReportClassifyWithTitleModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * The class declares no fields, so all state for one request lives in locals of its own launched
 * coroutine, and two calls running at once share nothing in this class.
 */
class HotReportVM(application: Application) : BaseViewModel(application) {
    /**
     * Loads the classifications under the parent given by fatherId. The callbacks run on the
     * thread that resumes the viewModelScope coroutine, which is the main thread; the cache save
     * below switches to Dispatchers.IO and then back before any later callback runs.
     */
    fun loadClassify(
        fatherId: String,
        jumpType: Int,
        onSuccess: (HotReportClassifyWithTitleModel) -> Unit,
        onFailed: () -> Unit
    ) {
        // The api lambda is only stored here and runs later inside the try block. So the request
        // is not sent until the coroutine reaches that point, and a throw from
        // getCategoryGroupClassifyByParam is caught there.
        val requestAction =
            RequestAction<HotReportClassifyWithTitleModel>().api {
                apiService().getCategoryGroupClassifyByParam(fatherId)
            }

        // The function returns Unit and does not hand back the Job, so a single request cannot be
        // cancelled on its own. It stops only when viewModelScope is cancelled, which arrives as
        // the CancellationException rethrown below.
        viewModelScope.launch {
            //加载缓存数据
            requestAction.mLoadCache?.invoke()?.run {
                // Precondition: the LiveData returned by mLoadCache must already hold a value,
                // because value!! throws NullPointerException on an empty one. The earlier ?.
                // check covers only the LiveData reference, not its value.
                val cacheLiveData = MutableLiveData(value!!.resultData)
                // Wraps the cached model in a ResultData built with true as the second argument,
                // while the network path passes false. This lets cached data go through the same
                // status dispatch as network results.
                val cacheResultData: LiveData<ResultData<HotReportClassifyWithTitleModel?>> =
                    Transformations.map(
                        cacheLiveData
                    ) {
                        ResultData.success(it, true)
                    }
                // 有缓存结果时只处理缓存，不再请求
                if (cacheResultData.value != null) {
                    // Whatever status the cached ResultData carries, the coroutine returns right
                    // after this dispatch. A cached result therefore replaces the network request
                    // instead of coming before it.
                    cacheResultData.value!!.run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                data?.run {
                                    onSuccess(this)
                                }
                            }
                            RequestStatus.ERROR -> {
                                error?.errorMsg?.let { toast(it) }
                                onLoadError(error?.errCode, error?.errorMsg)
                                onFailed()
                            }
                            else -> {}
                        }
                    }
                    // This return leaves only the launched coroutine. The start marker, the
                    // request and the complete marker are all skipped, so the callbacks fire only
                    // from the cache dispatch.
                    return@launch
                }
            }
            //发送一个加载中标记
            ResultData.start<HotReportClassifyWithTitleModel>().run {
                // Every stage uses the same dispatch. SUCCESS passes non-null data to onSuccess
                // and skips null data without a word. ERROR toasts errorMsg if there is one,
                // reports errCode and errorMsg to onLoadError, then calls onFailed even when no
                // message exists. Any other status goes to the empty else.
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        data?.run {
                            onSuccess(this)
                        }
                    }
                    RequestStatus.ERROR -> {
                        error?.errorMsg?.let { toast(it) }
                        onLoadError(error?.errCode, error?.errorMsg)
                        onFailed()
                    }
                    else -> {}
                }
            }

            // Exceptions thrown by the api call, other than cancellation, never leave the
            // coroutine: they are turned into an error response here, so the error branch below
            // handles network and parsing failures the same way as a failed server reply.
            val appResponse = try {
                // The declared type allows invoke to return null, and that value is passed to
                // ApiResponse.create unchanged. How a null is wrapped is left to create.
                val appResponse: AppResult<HotReportClassifyWithTitleModel>? =
                    requestAction.api?.invoke()
                ApiResponse.create<AppResult<HotReportClassifyWithTitleModel>>(appResponse)
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the general Throwable catch so that clearing the
                // ViewModel still ends the coroutine. Caught as a Throwable, it would become an
                // error response, and the callbacks would keep running after the scope was
                // cancelled.
                throw e
            } catch (throwable: Throwable) {
                ApiResponse.create<AppResult<HotReportClassifyWithTitleModel>>(
                    ExceptionHandle.handleException(
                        throwable
                    )
                )
            }
            // result stays null unless the response is a success and a transformer is set.
            // Example: a success response with no transformer leaves result null, so result?.code
            // is null, the else branch below builds errCode -100, and the complete marker carries
            // null data.
            var result: AppResult<HotReportClassifyWithTitleModel>? = null
            // ApiEmptyResponse does nothing here and is not an ApiSuccessResponse. For it, only
            // the complete marker, with null data, follows.
            when (appResponse) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    //数据转换
                    result = requestAction.transformer?.invoke(appResponse.body)

                    //保存缓存数据
                    result?.let { appResult ->
                        //保存本地
                        requestAction.mSaveCache?.run {
                            // withContext suspends until the save on Dispatchers.IO finishes, so
                            // the code-0 onSuccess below runs only after the cache write. The save
                            // sits outside the try, so an exception thrown by mSaveCache leaves
                            // the launch instead of reaching onFailed.
                            withContext(Dispatchers.IO) {
                                invoke(appResult)
                            }
                        }

                    }
                }

                is ApiErrorResponse -> {
                    L.e("出错数据", appResponse.toString())
                    //主框架错误，非业务数据返回数据
                    ResultData.error<HotReportClassifyWithTitleModel>(appResponse.exception)
                        .run {
                            // This ResultData is built from appResponse.exception. The response is
                            // not an ApiSuccessResponse, so the business-code block below is
                            // skipped, and only the complete marker still runs after it.
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                }
            }
            //业务错误
            if (appResponse is ApiSuccessResponse) {
                // The field code picks the branch, while resultCode fills the error code in the
                // else branch. Examples: code 0 leads to success with resultData and msg; -1 or
                // 488888888 lead to errCode -1; code 5 with resultCode 7 leads to errCode 7, and
                // with resultCode null to -100.
                when (result?.code) {
                    0 -> {
                        // Matching 0 means result is not null, so result.resultData needs no safe
                        // call. The flag false marks fresh network data, unlike the true used on
                        // the cache path.
                        ResultData.success(result.resultData, false, result.msg).run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                    }
                    -1, 488888888 -> {
                        // Both codes become errCode -1, so onLoadError cannot tell them apart. The
                        // message comes from resultMessage, not from the msg used on success.
                        ResultData.error<HotReportClassifyWithTitleModel>(
                            AppException(
                                -1,
                                result?.resultMessage
                            )
                        ).run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                    }
                    else -> {
                        //其他错误
                        ResultData.error<HotReportClassifyWithTitleModel>(
                            //结果码优先于业务码
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        ).run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                    }
                }
            }

            // The complete marker follows every path that skipped the cache, on success and on
            // failure alike, and carries the transformed data or null. Whether it reaches
            // onSuccess depends on the status that complete gives it.
            ResultData.complete<HotReportClassifyWithTitleModel>(result?.resultData).run {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        data?.run {
                            onSuccess(this)
                        }
                    }
                    RequestStatus.ERROR -> {
                        error?.errorMsg?.let { toast(it) }
                        onLoadError(error?.errCode, error?.errorMsg)
                        onFailed()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Runs the same pipeline as the fatherId overload, except that jumpType chooses the endpoint.
     * 15 calls getCategoryGroupClassify; any other value, such as 0 or 16, calls
     * getMessageClassify.
     */
    fun loadClassify(
        jumpType: Int,
        onSuccess: (HotReportClassifyWithTitleModel) -> Unit,
        onFailed: () -> Unit
    ) {
        val requestAction =
          RequestAction<HotReportClassifyWithTitleModel>().api {
              // The lambda captures jumpType and compares it only when it is invoked inside the
              // try block. A throw from either endpoint is therefore turned into an error
              // response, just like the fatherId request.
              if (jumpType==15){
                  apiService().getCategoryGroupClassify()
              }else{
                  apiService().getMessageClassify()
              }
          }
        viewModelScope.launch {
            //加载缓存数据
            requestAction.mLoadCache?.invoke()?.run {
                // The precondition from the other overload applies here too: an empty cache
                // LiveData makes value!! throw before any callback runs.
                val cacheLiveData = MutableLiveData(value!!.resultData)
                val cacheResultData: LiveData<ResultData<HotReportClassifyWithTitleModel?>> =
                    Transformations.map(
                        cacheLiveData
                    ) {
                        ResultData.success(it, true)
                    }
                // 有缓存结果时只处理缓存，不再请求
                if (cacheResultData.value != null) {
                    cacheResultData.value!!.run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                data?.run {
                                    onSuccess(this)
                                }
                            }
                            RequestStatus.ERROR -> {
                                error?.errorMsg?.let { toast(it) }
                                onLoadError(error?.errCode, error?.errorMsg)
                                onFailed()
                            }
                            else -> {}
                        }
                    }
                    // A cached result ends the call here, so neither getCategoryGroupClassify nor
                    // getMessageClassify is reached.
                    return@launch
                }
            }
            //发送一个加载中标记
            ResultData.start<HotReportClassifyWithTitleModel>().run {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        data?.run {
                            onSuccess(this)
                        }
                    }
                    RequestStatus.ERROR -> {
                        error?.errorMsg?.let { toast(it) }
                        onLoadError(error?.errCode, error?.errorMsg)
                        onFailed()
                    }
                    else -> {}
                }
            }

            // Thrown failures other than cancellation become an ApiErrorResponse, so the launch
            // never ends with an uncaught exception from the api call.
            val appResponse = try {
                val appResponse: AppResult<HotReportClassifyWithTitleModel>? =
                    requestAction.api?.invoke()
                ApiResponse.create<AppResult<HotReportClassifyWithTitleModel>>(appResponse)
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation of viewModelScope from being reported through
                // onLoadError and onFailed as if it were a network failure.
                throw e
            } catch (throwable: Throwable) {
                ApiResponse.create<AppResult<HotReportClassifyWithTitleModel>>(
                    ExceptionHandle.handleException(
                        throwable
                    )
                )
            }
            // A null result leads to the else branch of the code dispatch, with errCode -100, and
            // to a complete marker with null data.
            var result: AppResult<HotReportClassifyWithTitleModel>? = null
            when (appResponse) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    //数据转换
                    result = requestAction.transformer?.invoke(appResponse.body)

                    //保存缓存数据
                    result?.let { appResult ->
                        //保存本地
                        requestAction.mSaveCache?.run {
                            // The cache write finishes on Dispatchers.IO before the coroutine goes
                            // on. The code-0 callback therefore sees the state after the save has
                            // been attempted.
                            withContext(Dispatchers.IO) {
                                invoke(appResult)
                            }
                        }

                    }
                }

                is ApiErrorResponse -> {
                    L.e("出错数据", appResponse.toString())
                    //主框架错误，非业务数据返回数据
                    ResultData.error<HotReportClassifyWithTitleModel>(appResponse.exception)
                        .run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                }
            }
            //业务错误
            if (appResponse is ApiSuccessResponse) {
                // Only transformed success responses reach this dispatch. An error response has
                // already reported through its own ResultData above, so it does not fail twice
                // here.
                when (result?.code) {
                    0 -> {
                        ResultData.success(result.resultData, false, result.msg).run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                    }
                    -1, 488888888 -> {
                        // Server codes -1 and 488888888 both reach the callbacks as errCode -1,
                        // with resultMessage as the text shown in the toast.
                        ResultData.error<HotReportClassifyWithTitleModel>(
                            AppException(
                                -1,
                                result?.resultMessage
                            )
                        ).run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                    }
                    else -> {
                        //其他错误
                        ResultData.error<HotReportClassifyWithTitleModel>(
                            //结果码优先于业务码
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        ).run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    data?.run {
                                        onSuccess(this)
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    error?.errorMsg?.let { toast(it) }
                                    onLoadError(error?.errCode, error?.errorMsg)
                                    onFailed()
                                }
                                else -> {}
                            }
                        }

                    }
                }
            }

            // As in the first overload, this last dispatch runs for every request that was not
            // answered from the cache, whether the request succeeded or failed.
            ResultData.complete<HotReportClassifyWithTitleModel>(result?.resultData).run {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        data?.run {
                            onSuccess(this)
                        }
                    }
                    RequestStatus.ERROR -> {
                        error?.errorMsg?.let { toast(it) }
                        onLoadError(error?.errCode, error?.errorMsg)
                        onFailed()
                    }
                    else -> {}
                }
            }
        }
    }
}
