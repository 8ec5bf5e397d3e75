/*
 * Loads a home page model, sends a follow or unfollow request, and loads the current user's
 * certification status, and all three methods run the same coroutine pipeline. Each one builds a
 * RequestAction whose api lambda calls apiService and tries the action's load-cache hook first,
 * stopping there if that yields a result. Otherwise it reports a start state, performs the call,
 * wraps the outcome as an ApiResponse, maps the transformed body's code to a success or error
 * ResultData, and finally reports a complete state. Every stage reaches the caller's callback or a
 * toast only when its status is SUCCESS or ERROR, so one call may reach the callback several
 * times. The only shared state written here is GlobalData.certStatus, set by loadUserCert.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.toastShort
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
import com.ralnenor.module_community.model.UserInfoCert
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.ShanhaihaoHome
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.GlobalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Holds no fields of its own; each method keeps its request state in local variables inside its
 * launched coroutine, so separate calls share nothing here apart from GlobalData.
 */
class ShanhaihaoHomeVM(application: Application) : UserInfoViewModel(application) {

    /**
     * Delivers the home data through successCallback and substitutes ShanhaihaoHome(null, null)
     * whenever a stage has no data or an ERROR status, so the callback never receives null and
     * cannot tell an empty result from a failure by its argument alone.
     */
    fun loadShanhaihaoHome(successCallback: (data: ShanhaihaoHome) -> Unit) {
        // Only the api lambda is configured here; mLoadCache, mSaveCache and transformer are read
        // from the action later, and the safe calls skip each step whose hook is null.
        val requestAction = RequestAction<ShanhaihaoHome>().api {
            apiService().getShanhaihaoHome()
        }
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // A non-null cache item can decide the whole result: once its mapped value is
            // non-null, the callback runs once and the request below is skipped.
            val dataItem = requestAction.mLoadCache?.invoke()
            //兼具缓存加载数据和请求成功的情况
            if (dataItem != null) { //这里所有的执行都是从缓存获取到的
                // dataItem.value is asserted non-null; its resultData is wrapped in a LiveData
                // only so that Transformations.map can turn it into a ResultData built with the
                // second argument true, where the network path passes false.
                val test = MutableLiveData(dataItem.value!!.resultData)
                val dd = Transformations.map(test) { ResultData.success(it, true) }
                // If the mapped LiveData holds no value, resultData is null, the return is not
                // reached, and execution falls through to the normal request.
                val resultData = dd.value
                if (resultData != null) {
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        successCallback(resultData.data ?: ShanhaihaoHome(null, null))
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        successCallback(ShanhaihaoHome(null, null))
                    }
                    return@launch
                }
            }
            //这是本地缓存未加载数据的时候，即正常请求接口
            val result = ResultData.start<ShanhaihaoHome>()
            // The start state is checked with the same two-branch rule as every later stage, and
            // any other status produces no callback.
            if (result.requestStatus == RequestStatus.SUCCESS) {
                successCallback(result.data ?: ShanhaihaoHome(null, null))
            } else if (result.requestStatus == RequestStatus.ERROR) {
                successCallback(ShanhaihaoHome(null, null))
            }
            //发起请求
            val resultApi = try {
                // A returned value and a thrown Throwable both go into ApiResponse.create, the
                // latter after ExceptionHandle.handleException converts it, so a throwing api call
                // still reaches the when below instead of leaving the coroutine.
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            //定义一个临时变量，后面用于存储network预处理的 transformer 的结果
            var data: AppResult<ShanhaihaoHome>? = null
            when (resultApi) {
                is ApiSuccessResponse -> {
                    // transformer turns the raw body into an AppResult; if it is unset or returns
                    // null, data stays null, nothing is saved, and the else branch below reports
                    // error code -100.
                    data = requestAction.transformer?.invoke(resultApi.body)
                    data?.let {
                        //再保存到本地
                        requestAction.mSaveCache?.let { f ->
                            withContext(Dispatchers.IO) {
                                // The save hook runs on Dispatchers.IO and is awaited, so the
                                // cache is written before any callback for this response fires.
                                f(it)
                            }
                        }
                    }
                    when {
                        // Code 0 is the only success case; its resultData and msg are wrapped with
                        // the flag false, marking them as not taken from cache.
                        data?.code == 0 -> {
                            val resultAppData =
                                ResultData.success(data.resultData, false, data.msg)
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                successCallback(resultAppData.data ?: ShanhaihaoHome(null, null))
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                successCallback(ShanhaihaoHome(null, null))
                            }
                        }
                        // Both listed codes are reported with a fixed error code of -1 and the
                        // server's resultMessage, whatever the actual code was; for example, code
                        // 488888888 becomes AppException(-1, message).
                        data?.code == -1 || data?.code == 488888888 -> {
                            val resultAppData =
                                ResultData.error<ShanhaihaoHome>(AppException(-1, data?.resultMessage))
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                successCallback(resultAppData.data ?: ShanhaihaoHome(null, null))
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                successCallback(ShanhaihaoHome(null, null))
                            }
                        }
                        else -> {
                            // Any other code keeps its own resultCode, and -100 is used only when
                            // data or its resultCode is null.
                            val resultAppData = ResultData.error<ShanhaihaoHome>(
                                AppException(
                                    data?.resultCode ?: -100,
                                    data?.resultMessage
                                )
                            )
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                successCallback(resultAppData.data ?: ShanhaihaoHome(null, null))
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                successCallback(ShanhaihaoHome(null, null))
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    //接口请求异常
                    L.e("出错数据", resultApi.toString())
                    // The exception carried by the error response is passed on unchanged; with an
                    // ERROR status the callback receives the empty model.
                    val ds = ResultData.error<ShanhaihaoHome>(resultApi.exception)
                    if (ds.requestStatus == RequestStatus.SUCCESS) {
                        successCallback(ds.data ?: ShanhaihaoHome(null, null))
                    } else if (ds.requestStatus == RequestStatus.ERROR) {
                        successCallback(ShanhaihaoHome(null, null))
                    }
                }
                is ApiEmptyResponse -> Unit
            }
            // data is assigned only in the success branch, so after an error or empty response
            // this stage is built from null, and a SUCCESS or ERROR status here then yields
            // ShanhaihaoHome(null, null).
            val resd = ResultData.complete<ShanhaihaoHome>(data?.resultData)
            //已完成
            if (resd.requestStatus == RequestStatus.SUCCESS) {
                successCallback(resd.data ?: ShanhaihaoHome(null, null))
            } else if (resd.requestStatus == RequestStatus.ERROR) {
                successCallback(ShanhaihaoHome(null, null))
            }

        }
    }

    /*
   * 关注用户
   * */
    fun postFollow(target_id: String, isAttention: Boolean, successCallback: () -> Unit) {
        // isAttention true sends state 1 and false sends 2; for example, unfollowing passes
        // target_id with 2.
        val state = if (isAttention) 1 else 2
        // The type argument Any? means the response body is never read here; only the status of
        // each stage decides between successCallback and a toast.
        val requestAction = RequestAction<Any?>().api {
            apiService().attentionOperate(target_id, state)
        }
        viewModelScope.launch {
            // Same cache short-circuit as the home request: reaching its return skips the
            // attention call entirely.
            val dataItem = requestAction.mLoadCache?.invoke()
            //兼具缓存加载数据和请求成功的情况
            if (dataItem != null) { //这里所有的执行都是从缓存获取到的
                val test = MutableLiveData(dataItem.value!!.resultData)
                val dd = Transformations.map(test) { ResultData.success(it, true) }
                val resultData = dd.value
                if (resultData != null) {
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        successCallback()
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        // Errors are shown as a short toast of errorMsg; successCallback takes no
                        // arguments and is called only for SUCCESS statuses.
                        toastShort(resultData.error?.errorMsg)
                    }
                    return@launch
                }
            }
            //这是本地缓存未加载数据的时候，即正常请求接口
            val result = ResultData.start<Any?>()
            if (result.requestStatus == RequestStatus.SUCCESS) {
                successCallback()
            } else if (result.requestStatus == RequestStatus.ERROR) {
                toastShort(result.error?.errorMsg)
            }
            //发起请求
            val resultApi = try {
                // As above, a thrown exception becomes a response object instead of ending the
                // coroutine.
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            //定义一个临时变量，后面用于存储network预处理的 transformer 的结果
            var data: AppResult<Any?>? = null
            when (resultApi) {
                is ApiSuccessResponse -> {
                    // Only the code of the transformed result matters to this method; its
                    // resultData is handed on to ResultData but never inspected.
                    data = requestAction.transformer?.invoke(resultApi.body)
                    data?.let {
                        //再保存到本地
                        requestAction.mSaveCache?.let { f ->
                            withContext(Dispatchers.IO) {
                                f(it)
                            }
                        }
                    }
                    when {
                        data?.code == 0 -> {
                            val resultAppData =
                                ResultData.success(data.resultData, false, data.msg)
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                successCallback()
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                toastShort(resultAppData.error?.errorMsg)
                            }
                        }
                        // As in the home request, the two listed codes collapse to error code -1
                        // with the server message, and the toast shows the resulting errorMsg.
                        data?.code == -1 || data?.code == 488888888 -> {
                            val resultAppData =
                                ResultData.error<Any?>(AppException(-1, data?.resultMessage))
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                successCallback()
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                toastShort(resultAppData.error?.errorMsg)
                            }
                        }
                        else -> {
                            // A null data or resultCode gives -100 here, e.g. when no transformer
                            // is set.
                            val resultAppData = ResultData.error<Any?>(
                                AppException(
                                    data?.resultCode ?: -100,
                                    data?.resultMessage
                                )
                            )
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                successCallback()
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                toastShort(resultAppData.error?.errorMsg)
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    //接口请求异常
                    L.e("出错数据", resultApi.toString())
                    // A failed call toasts the error carried by the response; successCallback runs
                    // on this branch only if ResultData.error yields SUCCESS.
                    val ds = ResultData.error<Any?>(resultApi.exception)
                    if (ds.requestStatus == RequestStatus.SUCCESS) {
                        successCallback()
                    } else if (ds.requestStatus == RequestStatus.ERROR) {
                        toastShort(ds.error?.errorMsg)
                    }
                }
                is ApiEmptyResponse -> Unit
            }
            // The complete stage also calls successCallback on SUCCESS, so a caller may see it
            // once for the response and again here for the same follow request.
            val resd = ResultData.complete<Any?>(data?.resultData)
            //已完成
            if (resd.requestStatus == RequestStatus.SUCCESS) {
                successCallback()
            } else if (resd.requestStatus == RequestStatus.ERROR) {
                toastShort(resd.error?.errorMsg)
            }

        }
    }

    /*
    * 获取用户认证信息
    * */
    fun loadUserCert(callback:()->Unit) {
        // The request uses userInfo.u_id as read when the method is called, before the coroutine
        // starts.
        val requestAction = RequestAction<UserInfoCert?>().api {
            apiService().getUserCertInfo(userInfo.u_id)
        }
        viewModelScope.launch {
            val dataItem = requestAction.mLoadCache?.invoke()
            //兼具缓存加载数据和请求成功的情况
            if (dataItem != null) { //这里所有的执行都是从缓存获取到的
                // Same cache short-circuit; a cached certificate can set certStatus and return
                // without asking the server.
                val test = MutableLiveData(dataItem.value!!.resultData)
                val dd = Transformations.map(test) { ResultData.success(it, true) }
                val resultData = dd.value
                if (resultData != null) {
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        //赋值
                        resultData.data?.run {
                            // run makes auditStatus refer to the UserInfoCert; when data is null,
                            // certStatus keeps its previous value.
                            GlobalData.certStatus = auditStatus
                        }
                        // callback carries no data, so the caller reads GlobalData.certStatus
                        // afterwards; it is invoked on both SUCCESS and ERROR, which releases the
                        // caller even when the request fails.
                        callback()
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        callback()
                    }
                    return@launch
                }
            }
            //这是本地缓存未加载数据的时候，即正常请求接口
            val result = ResultData.start<UserInfoCert?>()
            if (result.requestStatus == RequestStatus.SUCCESS) {
                //赋值
                result.data?.run {
                    GlobalData.certStatus = auditStatus
                }
                callback()
            } else if (result.requestStatus == RequestStatus.ERROR) {
                callback()
            }
            //发起请求
            val resultApi = try {
                // Any Throwable from the certificate call is converted and handled below like a
                // normal response.
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            //定义一个临时变量，后面用于存储network预处理的 transformer 的结果
            var data: AppResult<UserInfoCert?>? = null
            when (resultApi) {
                is ApiSuccessResponse -> {
                    // The transformed result is saved to cache before any status check, so an
                    // error code is also written through mSaveCache.
                    data = requestAction.transformer?.invoke(resultApi.body)
                    data?.let {
                        //再保存到本地
                        requestAction.mSaveCache?.let { f ->
                            withContext(Dispatchers.IO) {
                                f(it)
                            }
                        }
                    }
                    when {
                        // On the network path, only code 0 can update certStatus from fresh data.
                        data?.code == 0 -> {
                            val resultAppData =
                                ResultData.success(data.resultData, false, data.msg)
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                //赋值
                                resultAppData.data?.run {
                                    GlobalData.certStatus = auditStatus
                                }
                                callback()
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                callback()
                            }
                        }
                        // The error branches touch certStatus only if ResultData.error yields
                        // SUCCESS with data; otherwise only callback runs.
                        data?.code == -1 || data?.code == 488888888 -> {
                            val resultAppData =
                                ResultData.error<UserInfoCert?>(AppException(-1, data?.resultMessage))
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                //赋值
                                resultAppData.data?.run {
                                    GlobalData.certStatus = auditStatus
                                }
                                callback()
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                callback()
                            }
                        }
                        else -> {
                            val resultAppData = ResultData.error<UserInfoCert?>(
                                AppException(
                                    data?.resultCode ?: -100,
                                    data?.resultMessage
                                )
                            )
                            if (resultAppData.requestStatus == RequestStatus.SUCCESS) {
                                //赋值
                                resultAppData.data?.run {
                                    GlobalData.certStatus = auditStatus
                                }
                                callback()
                            } else if (resultAppData.requestStatus == RequestStatus.ERROR) {
                                callback()
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    //接口请求异常
                    L.e("出错数据", resultApi.toString())
                    // A failed call leaves certStatus unchanged in the ERROR case but still calls
                    // callback.
                    val ds = ResultData.error<UserInfoCert?>(resultApi.exception)
                    if (ds.requestStatus == RequestStatus.SUCCESS) {
                        //赋值
                        ds.data?.run {
                            GlobalData.certStatus = auditStatus
                        }
                        callback()
                    } else if (ds.requestStatus == RequestStatus.ERROR) {
                        callback()
                    }
                }
                is ApiEmptyResponse -> Unit
            }
            // If complete reports SUCCESS, the same response data is applied again; for example,
            // after code 0 the same auditStatus is written twice and callback runs twice.
            val resd = ResultData.complete<UserInfoCert?>(data?.resultData)
            //已完成
            if (resd.requestStatus == RequestStatus.SUCCESS) {
                //赋值
                resd.data?.run {
                    GlobalData.certStatus = auditStatus
                }
                callback()
            } else if (resd.requestStatus == RequestStatus.ERROR) {
                // After an error or empty response data is null, so this stage can only call
                // callback without changing certStatus.
                callback()
            }

        }
    }
}
