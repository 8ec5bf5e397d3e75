/*
 * Fetches identity-verification info, a user's certification record and report status, and hands
 * each result to caller-supplied callbacks. Each method builds a RequestAction that is given only
 * an api block. Then, inside viewModelScope, it tries a cached value first, runs a start stage,
 * performs the call and maps the server's AppResult code into a ResultData, and it ends with a
 * complete stage. Every stage goes through a status switch, so callbacks fire at each stage whose
 * status is SUCCESS or ERROR, not necessarily once. The first two methods also report to the base
 * class through onLoadSuccess and onLoadError, while loadReportData forwards only successes.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.little_report.model.ReportStatusModel
import com.ralnenor.module_main.model.DDIdentifyModel
import com.ralnenor.module_main.model.IdIdentifyModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Holds no state of its own: each request runs in viewModelScope, so pending calls are cancelled
 * when the ViewModel is cleared, and callbacks run on that scope's main-thread dispatcher except
 * during the IO cache write.
 */
class DDIdentificationViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Loads the current user's identity-verification data. onSuccess receives the parsed model,
     * and onFail receives an error message, falling back to the fixed errMsg text when the error
     * carries none.
     */
    fun getIdVerifyInfo(onSuccess:(IdIdentifyModel)->Unit,onFail: (String?) -> Unit) {
        // Only the api block is set on this action, so the cache, transformer and save hooks read
        // below keep whatever values RequestAction gives them by default.
        val action = RequestAction<IdIdentifyModel>()
        // The block is only stored here; it is invoked later inside the coroutine's try, so
        // exceptions from the request are caught there.
        action.api { userApiService().getIdVerifyInfo() }
        viewModelScope.launch {
            // Fallback text passed to onFail whenever an error resource has no errorMsg of its
            // own.
            val errMsg = "获取认证信息失败"
            // Stays null unless the call succeeds and the transformer yields a result; the
            // complete stage reads it, so a failed call completes with null data.
            var httpResult: AppResult<IdIdentifyModel>? = null

            /**
             * loadCache不为null则优先加载本地数据
             */
            val localLiveData = action.mLoadCache?.invoke()
            // A non-null cache source can end the method before any network work, provided the
            // mapped value below exists.
            if (localLiveData != null) {
                // The !! assumes the cached LiveData already holds a value; if it is empty, a
                // NullPointerException is thrown inside the coroutine before any callback runs.
                // The cached resultData is wrapped as a success flagged as coming from cache.
                val localResource =
                    Transformations.map(MutableLiveData(localLiveData.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                // The method returns early only when the mapped LiveData exposes a value;
                // otherwise execution falls through to the network request, even though a cache
                // source existed.
                if (localResource.value != null) {
                    // Every status switch here has the same shape. SUCCESS passes non-null data to
                    // onSuccess and then notifies the base class. ERROR reports the code and
                    // message to the base class and then calls onFail. Any other status is
                    // ignored.
                    when (localResource.value?.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            localResource.value?.data?.let {
                                onSuccess(it)
                            }
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(localResource.value?.error?.errCode,localResource.value?.error?.errorMsg)
                            onFail(localResource.value?.error?.errorMsg ?: errMsg)
                        }
                        else -> {

                        }
                    }
                    // Returning from the launch block skips the start, network and complete stages
                    // entirely.
                    return@launch
                }
            }

            /**
             * 执行网络请求的状态返回
             */
            val startResource = ResultData.start<IdIdentifyModel>()
            // The start resource goes through the same switch, so whether it triggers a callback
            // depends only on the status that ResultData.start reports.
            when (startResource.requestStatus) {
                RequestStatus.SUCCESS -> {
                    startResource.data?.let {
                        onSuccess(it)
                    }
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(startResource.error?.errCode,startResource.error?.errorMsg)
                    onFail(startResource.error?.errorMsg ?: errMsg)
                }
                else -> {

                }
            }

            // Any Throwable from the api block is converted by ExceptionHandle and wrapped by
            // ApiResponse.create, so failures arrive as a response object instead of escaping the
            // coroutine.
            val apiResponse = try {
                val response = action.api?.invoke()
                ApiResponse.create(response)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // If the response is neither a success nor an error type, both branches are skipped
            // and only the complete stage runs.
            if (apiResponse is ApiSuccessResponse) {
                // httpResult is null when no transformer is set or when the transformer returns
                // null, and the code switch below then takes its generic error branch.
                httpResult = action.transformer?.invoke(apiResponse.body)
                val saveCache = action.mSaveCache
                if (httpResult != null && saveCache != null) {
                    //解析数据成功，保存本地缓存
                    val result = httpResult
                    // The save runs on the IO dispatcher, and withContext suspends until it
                    // finishes, so the cache is written before any callback for this response
                    // fires.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(result)
                    }
                }

                //网络返回结果的状态返回
                val success = when (httpResult?.code) {
                    //请求成功
                    0 -> {
                        // Code 0 means success. The smart cast holds because matching 0 implies
                        // httpResult is non-null. Its resultData and msg are forwarded, marked as
                        // not coming from cache.
                        ResultData.success(
                            httpResult.resultData,
                            isCache = false,
                            msg = httpResult.msg
                        )
                    }
                    -1, 488888888 -> {
                        // Codes -1 and 488888888 both become a single error with code -1 and the
                        // server's resultMessage.
                        ResultData.error(
                            AppException(
                                -1,
                                httpResult?.resultMessage
                            )
                        )
                    }
                    else -> {
                        // Any other code keeps the server's resultCode. Example: resultCode 3
                        // becomes AppException(3, resultMessage). If httpResult is null, its code
                        // is null and this branch runs with errCode -100; onFail then gets errMsg
                        // if the exception exposes no message.
                        ResultData.error(
                            AppException(
                                httpResult?.resultCode ?: -100,
                                httpResult?.resultMessage
                            )
                        )
                    }
                }
                // Dispatches the mapped network result through the shared status switch, so a
                // server-side error reaches onFail the same way as a transport error.
                when (success.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        success.data?.let {
                            onSuccess(it)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(success.error?.errCode,success.error?.errorMsg)
                        onFail(success.error?.errorMsg ?: errMsg)
                    }
                    else -> {
                    }
                }
            } else if (apiResponse is ApiErrorResponse) {
                // Logs the whole error response before its exception is turned into an error
                // resource.
                L.e("出错数据",apiResponse.toString())
                //网络请求错误的状态返回
                val error = ResultData.error<IdIdentifyModel>(apiResponse.exception)
                // The error resource carries the exception built by ExceptionHandle, so the
                // errCode and errorMsg seen by callers come from that conversion and not from a
                // server body.
                when (error.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        error.data?.let {
                            onSuccess(it)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(error.error?.errCode,error.error?.errorMsg)
                        onFail(error.error?.errorMsg ?: errMsg)
                    }
                    else -> {
                    }
                }
            }
            // The complete stage runs after every network outcome, with the transformed data on
            // success and null otherwise; any callback it triggers comes on top of those already
            // made above.
            val completeResource = ResultData.complete(httpResult?.resultData)
            when (completeResource.requestStatus) {
                RequestStatus.SUCCESS -> {
                    completeResource.data?.let {
                        onSuccess(it)
                    }
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(completeResource.error?.errCode,completeResource.error?.errorMsg)
                    onFail(completeResource.error?.errorMsg ?: errMsg)
                }
                else -> {
                }
            }
        }

    }

    /**
     * Loads a certification record. A null or empty u_id requests the current user's own record,
     * and any other value requests the record for that id; the rest of the pipeline matches
     * getIdVerifyInfo step for step.
     */
    fun getUserCertification(u_id : String?, onSuccess:(DDIdentifyModel)->Unit, onFail: (String?) -> Unit) {
        val action = RequestAction<DDIdentifyModel>()
        action.api {
            // isNullOrEmpty treats both null and "" as no id, so only a non-empty string reaches
            // getUserCertificationById, and its contract lets u_id smart-cast to String there.
            if (u_id.isNullOrEmpty()){
                userApiService().getUserCertification()
            }else{
                userApiService().getUserCertificationById(u_id)
            }
        }
        viewModelScope.launch {
            val errMsg = "获取认证信息失败"
            // Null until a transformed success arrives; the complete stage at the end reads its
            // resultData.
            var httpResult: AppResult<DDIdentifyModel>? = null

            /**
             * loadCache不为null则优先加载本地数据
             */
            val localLiveData = action.mLoadCache?.invoke()
            if (localLiveData != null) {
                val localResource =
                    Transformations.map(MutableLiveData(localLiveData.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                if (localResource.value != null) {
                    when (localResource.value?.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            localResource.value?.data?.let {
                                onSuccess(it)
                            }
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(localResource.value?.error?.errCode,localResource.value?.error?.errorMsg)
                            onFail(localResource.value?.error?.errorMsg ?: errMsg)
                        }
                        else -> {

                        }
                    }
                    // A cache hit ends the coroutine here, so no certification request is sent.
                    return@launch
                }
            }

            /**
             * 执行网络请求的状态返回
             */
            val startResource = ResultData.start<DDIdentifyModel>()
            when (startResource.requestStatus) {
                RequestStatus.SUCCESS -> {
                    startResource.data?.let {
                        onSuccess(it)
                    }
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(startResource.error?.errCode,startResource.error?.errorMsg)
                    onFail(startResource.error?.errorMsg ?: errMsg)
                }
                else -> {

                }
            }

            // Whichever of the two endpoints the api block chose, its exceptions are converted
            // into an error response here.
            val apiResponse = try {
                val response = action.api?.invoke()
                ApiResponse.create(response)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            if (apiResponse is ApiSuccessResponse) {
                httpResult = action.transformer?.invoke(apiResponse.body)
                val saveCache = action.mSaveCache
                if (httpResult != null && saveCache != null) {
                    //解析数据成功，保存本地缓存
                    val result = httpResult
                    // The cache write finishes on IO before the result callbacks below run.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(result)
                    }
                }

                //网络返回结果的状态返回
                val success = when (httpResult?.code) {
                    //请求成功
                    0 -> {
                        ResultData.success(
                            httpResult.resultData,
                            isCache = false,
                            msg = httpResult.msg
                        )
                    }
                    -1, 488888888 -> {
                        // Same collapse as above: either special code yields errCode -1.
                        ResultData.error(
                            AppException(
                                -1,
                                httpResult?.resultMessage
                            )
                        )
                    }
                    else -> {
                        // Unknown codes keep resultCode, or -100 when httpResult is null.
                        ResultData.error(
                            AppException(
                                httpResult?.resultCode ?: -100,
                                httpResult?.resultMessage
                            )
                        )
                    }
                }
                when (success.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        success.data?.let {
                            onSuccess(it)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(success.error?.errCode,success.error?.errorMsg)
                        onFail(success.error?.errorMsg ?: errMsg)
                    }
                    else -> {
                    }
                }
            } else if (apiResponse is ApiErrorResponse) {
                // Logs the error response, then reports it through onLoadError and onFail in the
                // switch below.
                L.e("出错数据",apiResponse.toString())
                //网络请求错误的状态返回
                val error = ResultData.error<DDIdentifyModel>(apiResponse.exception)
                when (error.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        error.data?.let {
                            onSuccess(it)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(error.error?.errCode,error.error?.errorMsg)
                        onFail(error.error?.errorMsg ?: errMsg)
                    }
                    else -> {
                    }
                }
            }
            // Completes with null data whenever the request failed or produced no transformed
            // result.
            val completeResource = ResultData.complete(httpResult?.resultData)
            when (completeResource.requestStatus) {
                RequestStatus.SUCCESS -> {
                    completeResource.data?.let {
                        onSuccess(it)
                    }
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(completeResource.error?.errCode,completeResource.error?.errorMsg)
                    onFail(completeResource.error?.errorMsg ?: errMsg)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Fetches report status through apiService instead of userApiService and takes only a success
     * callback. Errors never reach the caller, and no onLoadSuccess or onLoadError is sent to the
     * base class.
     */
    fun loadReportData(onSuccess:(ReportStatusModel)->Unit) {
        val action = RequestAction<ReportStatusModel>()
        action.api { apiService().getReportStatus() }
        viewModelScope.launch {
            // Null unless the transformer produced a result; it feeds the complete stage.
            var httpResult: AppResult<ReportStatusModel>? = null

            /**
             * loadCache不为null则优先加载本地数据
             */
            val localLiveData = action.mLoadCache?.invoke()
            if (localLiveData != null) {
                val localResource =
                    Transformations.map(MutableLiveData(localLiveData.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                if (localResource.value != null) {
                    when (localResource.value?.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            localResource.value?.data?.let {
                                // The inner it?.let handles a nullable data type, so only a
                                // non-null model reaches onSuccess.
                                it?.let(onSuccess)
                            }
                        }
                        else -> {

                        }
                    }
                    // A cache hit ends the coroutine here, as in the other two methods.
                    return@launch
                }
            }

            /**
             * 执行网络请求的状态返回
             */
            val startResource = ResultData.start<ReportStatusModel>()
            // Each switch in this method handles only SUCCESS; ERROR and all other statuses fall
            // into the empty else.
            when (startResource.requestStatus) {
                RequestStatus.SUCCESS -> {
                    startResource.data?.let {
                        it?.let(onSuccess)
                    }
                }
                else -> {

                }
            }

            val apiResponse = try {
                val response = action.api?.invoke()
                ApiResponse.create(response)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            if (apiResponse is ApiSuccessResponse) {
                // A null transformer result sends the code switch to its generic error branch,
                // which is then ignored here.
                httpResult = action.transformer?.invoke(apiResponse.body)
                val saveCache = action.mSaveCache
                if (httpResult != null && saveCache != null) {
                    //解析数据成功，保存本地缓存
                    val result = httpResult
                    // The cache save finishes on IO before the success switch can call onSuccess.
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(result)
                    }
                }

                //网络返回结果的状态返回
                val success = when (httpResult?.code) {
                    //请求成功
                    0 -> {
                        ResultData.success(
                            httpResult.resultData,
                            isCache = false,
                            msg = httpResult.msg
                        )
                    }
                    -1, 488888888 -> {
                        // The code mapping matches the other methods, but the resulting errors are
                        // not shown to the caller.
                        ResultData.error(
                            AppException(
                                -1,
                                httpResult?.resultMessage
                            )
                        )
                    }
                    else -> {
                        ResultData.error(
                            AppException(
                                httpResult?.resultCode ?: -100,
                                httpResult?.resultMessage
                            )
                        )
                    }
                }
                when (success.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        success.data?.let {
                            it?.let(onSuccess)
                        }
                    }
                    else -> {
                    }
                }
            } else if (apiResponse is ApiErrorResponse) {
                // This log line is the only trace a failed report request leaves.
                L.e("出错数据",apiResponse.toString())
                //网络请求错误的状态返回
                val error = ResultData.error<ReportStatusModel>(apiResponse.exception)
                when (error.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        error.data?.let {
                            it?.let(onSuccess)
                        }
                    }
                    else -> {
                    }
                }
            }
            // If the complete resource reports SUCCESS with data, onSuccess can run a second time
            // after the network-stage call.
            val completeResource = ResultData.complete(httpResult?.resultData)
            when (completeResource.requestStatus) {
                RequestStatus.SUCCESS -> {
                    completeResource.data?.let {
                        it?.let(onSuccess)
                    }
                }
                else -> {
                }
            }
        }
    }
}
