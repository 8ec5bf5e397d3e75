/*
 * Fetches pages of live-stream comments (AtCommentModel) and reports them through caller-supplied
 * callbacks instead of LiveData. Each of the three request methods builds its own query map and
 * RequestAction, then launches one coroutine in viewModelScope. That coroutine first tries a
 * cached value; otherwise it dispatches a start state, invokes the comment API, sorts the response
 * into empty, success or error, dispatches the matching state, and finally dispatches a complete
 * state. The methods share no mutable state, so concurrent calls run independently and their
 * callbacks may interleave.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.net.CommentApiService
import com.ralnenor.module_main.net.commentApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Requires an Application because BaseViewModel takes one; it keeps no per-request state beyond
 * the service field.
 */
class LiveVideoChatViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Obtained from NewRetrofitHelper.getService once, when the view model is constructed, and
     * kept for its lifetime.
     */
    val apiService: CommentApiService = NewRetrofitHelper.getService(CommentApiService::class.java)

    /**
     * Loads page 1 of the comments for live_n_id. onSuccess receives the returnData list, or a new
     * empty ArrayList when the state carries no data, and onFail receives the error message.
     * Results arrive only through these callbacks; the method itself returns nothing.
     */
    fun requestFirstChatList(
        live_n_id: String,
        onSuccess: (list: ArrayList<AtCommentModel>) -> Unit,
        onFail: (String) -> Unit
    ) {
        // Query sent to getCommentList: bizType "LIVE" and type 1 are fixed here, and page 1 with
        // size 20 asks for the first page.
        val map = mutableMapOf<String, Any >()
        map["bizId"] = live_n_id
        map["bizType"] = "LIVE"
        map["type"] = 1
        map["page"] = 1
        map["size"] = 20
        // Only api is set here. mLoadCache, transformer and mSaveCache keep whatever RequestAction
        // gives them, and each is called only when it is non-null.
        val requestAction = RequestAction<AppListResult<AtCommentModel>>()
        requestAction.api = {
            commentApiService().getCommentList(map)
        }
        // The coroutine belongs to the view model's scope, so it is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            // Cache path: when a load-cache function exists and returns a value, its resultData is
            // wrapped as a cached success (second argument true) and dispatched instead of going
            // to the network.
            val data = requestAction.mLoadCache?.let { it() }
            if (data != null) {
                val resultData =
                    Transformations.map(MutableLiveData(data.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                // The early return below happens only if the mapped LiveData already holds a
                // value; otherwise execution falls through to the network request.
                if (resultData.value != null){
                    val result = resultData.value!!
                    // The cached state is dispatched by status in the same way as the network
                    // states below.
                    when (result.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(result.data?.returnData ?: ArrayList())
                        }
                        RequestStatus.ERROR -> onFail.invoke(result.error?.errorMsg!!)
                        else -> {
                            return@launch
                        }
                    }
                    // Whatever the status, a cache hit stops here, so no start, network or
                    // complete state follows it.
                    return@launch
                }
            }
            // The start state is dispatched before the request. Like every state below, it goes
            // through the same when: SUCCESS calls onSuccess with returnData or an empty list,
            // ERROR calls onFail with errorMsg, and any other status is ignored.
            var loadResultData = ResultData.start<AppListResult<AtCommentModel>>()
            when (loadResultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                else -> {
                }
            }
            // Any Throwable thrown while invoking the API is converted by
            // ExceptionHandle.handleException and wrapped by ApiResponse.create, so it reaches the
            // when below as a response instead of leaving the coroutine.
            val response: ApiResponse<AppResult<AppListResult<AtCommentModel>>> =
                try {
                    ApiResponse.create(requestAction.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
            // This stays null for an empty or error response, so the complete state at the end
            // then carries null data.
            var result: AppResult<AppListResult<AtCommentModel>>? = null
            when (response) {

                is ApiEmptyResponse -> {
                    // ApiEmptyResponse就是请求一切正常，只不过返回的数据是空的
                }

                is ApiSuccessResponse -> {
                    // If no transformer is set, result stays null and the else branch below
                    // reports errorCode -100.
                    result = requestAction.transformer?.let { it(response.body) }
                    result?.let {
                        // Saving runs on Dispatchers.IO and happens before the code check, so a
                        // transformed result with a non-zero code is cached too.
                        requestAction.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1(it) } }
                    }
                    val resultCode = result?.code
                    // Code 0 is the only success case. For example, code 0 with resultData holding
                    // 20 comments produces a non-cached success (second argument false) carrying
                    // result.msg; if that state's status is SUCCESS, onSuccess gets those items.
                    if (result != null && resultCode == 0) {
                        loadResultData =
                            ResultData.success(result.resultData, false, result.msg)
                        when (loadResultData.requestStatus) {
                            RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                            RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                            else -> {
                            }
                        }
                    } else {
                        //此处可根据http自定义code处理
                        val errorCode: Int =
                            if (resultCode == -1 ||
                                resultCode == 488888888
                            ) {
                                -1
                            } else {
                                // Worked cases: code -1 or 488888888 gives -1; code 5 gives
                                // result.resultCode, which is a separate field from code, or -100
                                // if that field is null; a null result also gives -100.
                                result?.resultCode ?: -100
                            }

                        // The message comes from resultMessage rather than msg, and it is null
                        // when result is null.
                        loadResultData = ResultData.error(
                            AppException(
                                errorCode,
                                result?.resultMessage
                            )
                        )
                        when (loadResultData.requestStatus) {
                            RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                            RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                            else -> {
                            }
                        }
                    }
                }
                is ApiErrorResponse -> { //网络请求错误
                    // Logs the whole response before its exception is turned into an error state.
                    L.e("出错数据", response.toString())
                    loadResultData = ResultData.error(response.exception)
                    when (loadResultData.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                        RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                        else -> {
                        }
                    }
                }
            }
            // The complete state is dispatched on every path that reaches the network, success or
            // failure. It carries resultData when a result was transformed and null otherwise.
            loadResultData = ResultData.complete(result?.resultData)
            when (loadResultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                else -> {
                }
            }
        }
    }


    /**
     * Sends the same request as requestFirstChatList, page 1 with size 20 for live_n_id. It runs
     * through the same sequence of cache, start, network, response and complete states, with the
     * same callback rules.
     */
    fun requestFirstChatListPlayBack(
        live_n_id: String,
        onSuccess: (list: ArrayList<AtCommentModel>) -> Unit,
        onFail: (String) -> Unit
    ) {
        // The query is identical to the one in requestFirstChatList, including the fixed bizType
        // "LIVE" and type 1.
        val map = mutableMapOf<String, Any >()
        map["bizId"] = live_n_id
        map["bizType"] = "LIVE"
        map["type"] = 1
        map["page"] = 1
        map["size"] = 20
        val requestAction = RequestAction<AppListResult<AtCommentModel>>()
        requestAction.api = {
            commentApiService().getCommentList(map)
        }
        viewModelScope.launch {
            // A cache hit here also ends the coroutine before any network state is dispatched.
            val data = requestAction.mLoadCache?.let { it() }
            if (data != null) {
                val resultData =
                    Transformations.map(MutableLiveData(data.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                if (resultData.value != null){
                    val result = resultData.value!!
                    when (result.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(result.data?.returnData ?: ArrayList())
                        }
                        RequestStatus.ERROR -> onFail.invoke(result.error?.errorMsg!!)
                        else -> {
                            return@launch
                        }
                    }
                    return@launch
                }
            }
            var loadResultData = ResultData.start<AppListResult<AtCommentModel>>()
            when (loadResultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                else -> {
                }
            }
            val response: ApiResponse<AppResult<AppListResult<AtCommentModel>>> =
                try {
                    // As in the first method, a thrown failure becomes a response handled by the
                    // when below, not an exception out of launch.
                    ApiResponse.create(requestAction.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
            var result: AppResult<AppListResult<AtCommentModel>>? = null
            when (response) {

                is ApiEmptyResponse -> {
                    // ApiEmptyResponse就是请求一切正常，只不过返回的数据是空的
                }

                is ApiSuccessResponse -> {
                    result = requestAction.transformer?.let { it(response.body) }
                    result?.let {
                        // The transformed result is saved on Dispatchers.IO before its code is
                        // checked, the same as in the first method.
                        requestAction.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1(it) } }
                    }
                    val resultCode = result?.code
                    if (result != null && resultCode == 0) {
                        loadResultData =
                            ResultData.success(result.resultData, false, result.msg)
                        when (loadResultData.requestStatus) {
                            RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                            RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                            else -> {
                            }
                        }
                    } else {
                        //此处可根据http自定义code处理
                        val errorCode: Int =
                            if (resultCode == -1 ||
                                resultCode == 488888888
                            ) {
                                -1
                            } else {
                                // Same mapping as above: code -1 or 488888888 maps to -1,
                                // otherwise resultCode is used, and a missing result or resultCode
                                // falls back to -100.
                                result?.resultCode ?: -100
                            }

                        loadResultData = ResultData.error(
                            AppException(
                                errorCode,
                                result?.resultMessage
                            )
                        )
                        when (loadResultData.requestStatus) {
                            RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                            RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                            else -> {
                            }
                        }
                    }
                }
                is ApiErrorResponse -> { //网络请求错误
                    L.e("出错数据", response.toString())
                    loadResultData = ResultData.error(response.exception)
                    when (loadResultData.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                        RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                        else -> {
                        }
                    }
                }
            }
            // The complete state fires last, after whichever success or error callback this
            // response produced.
            loadResultData = ResultData.complete(result?.resultData)
            when (loadResultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                else -> {
                }
            }
        }
    }

    /**
     * Loads any page of comments for live_n_id, with size 20. page is sent unchanged, so passing 3
     * puts page 3 and size 20 in the query.
     */
    fun requestBeforeChatList(
        live_n_id: String,
        page:Int,
        onSuccess: (list: ArrayList<AtCommentModel>) -> Unit,
        onFail: (String) -> Unit
    ) {
        val map = mutableMapOf<String, Any >()
        map["bizId"] = live_n_id
        map["bizType"] = "LIVE"
        map["type"] = 1
        // Only this value differs from the first-page query. No range check is made, so 0 or
        // negative values go to the server as given.
        map["page"] = page
        map["size"] = 20
        val requestAction = RequestAction<AppListResult<AtCommentModel>>()
        requestAction.api = {
            commentApiService().getCommentList(map)
        }
        viewModelScope.launch {
            // The cache is consulted for every page, using the same RequestAction defaults as the
            // other methods.
            val data = requestAction.mLoadCache?.let { it() }
            if (data != null) {
                val resultData =
                    Transformations.map(MutableLiveData(data.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                if (resultData.value != null){
                    val result = resultData.value!!
                    when (result.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(result.data?.returnData ?: ArrayList())
                        }
                        RequestStatus.ERROR -> onFail.invoke(result.error?.errorMsg!!)
                        else -> {
                            return@launch
                        }
                    }
                    return@launch
                }
            }
            var loadResultData = ResultData.start<AppListResult<AtCommentModel>>()
            when (loadResultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                else -> {
                }
            }
            val response: ApiResponse<AppResult<AppListResult<AtCommentModel>>> =
                try {
                    ApiResponse.create(requestAction.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
            var result: AppResult<AppListResult<AtCommentModel>>? = null
            when (response) {

                is ApiEmptyResponse -> {
                    // ApiEmptyResponse就是请求一切正常，只不过返回的数据是空的
                }

                is ApiSuccessResponse -> {
                    result = requestAction.transformer?.let { it(response.body) }
                    result?.let {
                        requestAction.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1(it) } }
                    }
                    val resultCode = result?.code
                    // As before, only code 0 produces a success state; any other code, or a null
                    // result, goes to the error branch.
                    if (result != null && resultCode == 0) {
                        loadResultData =
                            ResultData.success(result.resultData, false, result.msg)
                        when (loadResultData.requestStatus) {
                            RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                            RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                            else -> {
                            }
                        }
                    } else {
                        //此处可根据http自定义code处理
                        val errorCode: Int =
                            if (resultCode == -1 ||
                                resultCode == 488888888
                            ) {
                                -1
                            } else {
                                result?.resultCode ?: -100
                            }

                        loadResultData = ResultData.error(
                            AppException(
                                errorCode,
                                result?.resultMessage
                            )
                        )
                        when (loadResultData.requestStatus) {
                            RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                            RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                            else -> {
                            }
                        }
                    }
                }
                is ApiErrorResponse -> { //网络请求错误
                    L.e("出错数据", response.toString())
                    // The exception carried by the error response becomes the error state, and its
                    // errorMsg is what onFail receives.
                    loadResultData = ResultData.error(response.exception)
                    when (loadResultData.requestStatus) {
                        RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                        RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                        else -> {
                        }
                    }
                }
            }
            // The complete state fires last here as well, after the success or error callback for
            // this page.
            loadResultData = ResultData.complete(result?.resultData)
            when (loadResultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(loadResultData.data?.returnData ?: ArrayList())
                RequestStatus.ERROR -> onFail.invoke(loadResultData.error?.errorMsg!!)
                else -> {
                }
            }
        }
    }
}
