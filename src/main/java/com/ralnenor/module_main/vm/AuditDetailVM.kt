/*
 * Runs the network calls behind an audit detail screen: it loads one item's detail, its two
 * history lists and the category list, and it sends return, self-return, last-check, delete and
 * publish actions. Each public method launches a coroutine in viewModelScope. The coroutine builds
 * a RequestAction, registers the API call on it and checks for a cached result. If none is found,
 * it invokes the call, maps the response and its result code to ResultData stages, and hands data
 * to the caller only when a stage reports SUCCESS. The only state kept between calls is
 * categoryModelList, which getCategory fills and then reuses. Each method runs in its own
 * coroutine, so results of separate calls may arrive in any order.
 */
package com.ralnenor.module_main.vm

import android.app.Application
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
import com.ralnenor.module_main.body.ThreeCheckPublishVo
import com.ralnenor.module_main.model.AuditHistoryItem
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * Apart from categoryModelList, no request state lives on the instance. Every method creates its
 * own RequestAction, so concurrent calls never share transformers or cache hooks. All coroutines
 * are launched in viewModelScope, so they are bound to this ViewModel's lifetime.
 */
class AuditDetailVM(application: Application) : BaseViewModel(application) {

    /**
     * Fetches the detail record for id and passes it to callback. The pipeline has several stages:
     * cache, start, the code branch and complete. Each stage is checked on its own, and any stage
     * that reports SUCCESS with non-null data calls callback. So callback can run more than once
     * per call, for example from the code 0 branch and again from complete, if complete also
     * reports SUCCESS.
     */
    fun getModel(id: Int, callback: (ThreeCheckNewsModel) -> Unit) {
        viewModelScope.launch {
            // The type argument must match the payload the callback expects. The transformer,
            // mLoadCache and mSaveCache hooks are read from this instance later, and any hook it
            // leaves unset is skipped by the safe calls below.
            val action = RequestAction<ThreeCheckNewsModel>()
            // This only stores the request lambda. The detail request is not sent until action.api
            // is invoked inside the try block, after the cache check has run.
            action.api {
                apiService().getThreeCheckNewsDetail(id)
            }
            // When a cache loader is present, its LiveData's resultData is mapped into
            // ResultData.success with true as the second argument, where the network path below
            // passes false. The value is read with !!, so the loader must return a LiveData whose
            // value is already set.
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                // The return below runs whatever the cached status is. A cached entry that is not
                // SUCCESS therefore still stops the network request, and no callback follows.
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { model -> callback(model) }
                }
                // return@launch only leaves the coroutine body. getModel itself returned to its
                // caller as soon as launch was called.
                return@launch
            }
            // The start stage goes through the same SUCCESS check as every other stage. callback
            // sees it only if start reports SUCCESS and carries data.
            ResultData.start<ThreeCheckNewsModel>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { model -> callback(model) }
                }
            }
            // If the call throws, the Throwable goes through ExceptionHandle.handleException and
            // is then wrapped by ApiResponse.create. The failure therefore reaches the when below
            // like any other response instead of ending the coroutine.
            val result: ApiResponse<AppResult<ThreeCheckNewsModel>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // data stays null unless the response is an ApiSuccessResponse and the transformer
            // produces a value. In that case complete below receives null resultData.
            var data: AppResult<ThreeCheckNewsModel>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    // If no transformer is set, data stays null and data?.code is null. The when
                    // then falls to else and builds AppException(-100, null).
                    data = action.transformer?.invoke(result.body)
                    // Saving runs on Dispatchers.IO and the coroutine waits for it, so the body is
                    // stored before any callback for this response runs. The body is saved
                    // whatever its code, including error codes.
                    data?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // The branch is chosen by code. 0 is success. 488888888 and -1 become
                    // AppException(-1, resultMessage). Any other code takes resultCode instead,
                    // falling back to -100 when it is null. For example, code 5 with resultCode 7
                    // gives AppException(7, message).
                    when (data?.code) {
                        0 -> {
                            // data cannot be null here, because a null data gives a null code,
                            // which never matches 0. msg is passed along with the payload.
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { model -> callback(model) }
                                }
                            }
                        }
                        // Both codes collapse to -1, so whoever reads the exception cannot tell
                        // which of the two the server sent.
                        488888888, -1 -> {
                            ResultData.error<ThreeCheckNewsModel>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { model -> callback(model) }
                                }
                            }
                        }
                        else -> {
                            // This branch is reached for any code other than 0, -1 and 488888888,
                            // and also when data itself is null.
                            ResultData.error<ThreeCheckNewsModel>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { model -> callback(model) }
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The whole error response is logged under a fixed tag before its exception is
                    // turned into a ResultData.error stage.
                    L.e("出错数据", result.toString())
                    ResultData.error<ThreeCheckNewsModel>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            it.data?.let { model -> callback(model) }
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // This stage runs after every network outcome, including ApiEmptyResponse, which
            // produces no other stage. Only the cached early return skips it.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { model -> callback(model) }
                }
            }
        }
    }

    /**
     * Loads the operation history for id through the same stages as getModel, but with a list
     * payload. An empty list is still non-null, so it reaches callback. A null payload does not.
     */
    fun getHistoryOperate(id:Int, callback: (List<AuditHistoryItem>) -> Unit) {
        viewModelScope.launch {
            // The payload type here is the list itself, so the transformer and both cache hooks on
            // this action work with whole history lists.
            val action = RequestAction<List<AuditHistoryItem>>()
            action.api {
                // The only line that differs from getHistoryModify is this endpoint. Both methods
                // feed the same callback type.
                apiService().getAuditHistoryOperate(id)
            }
            // A cached list wrapped here replaces the network result entirely for this call. The
            // cached entry's own status decides whether callback runs.
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                // A cached list goes to callback as stored, with no check of its contents.
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { list -> callback(list) }
                }
                return@launch
            }
            // start carries no payload from this method, so callback depends entirely on what
            // start puts in data.
            ResultData.start<List<AuditHistoryItem>>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { list -> callback(list) }
                }
            }
            // Timeouts, parse errors and any other thrown failure are converted here, so the when
            // below is the single place where outcomes are handled.
            val result: ApiResponse<AppResult<List<AuditHistoryItem>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // data stays null for empty and error responses. The complete stage then gets null
            // instead of a list.
            var data: AppResult<List<AuditHistoryItem>>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    // The transformer turns the raw body into the AppResult whose code and
                    // resultData are read next. Without a transformer, neither the save nor the
                    // success branch can run.
                    data = action.transformer?.invoke(result.body)
                    data?.let {
                        // mSaveCache is awaited on the IO dispatcher before the code is examined.
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // A response with code 0 and an empty resultData list still reaches callback
                    // with that empty list.
                    when (data?.code) {
                        0 -> {
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { list -> callback(list) }
                                }
                            }
                        }
                        // The server's resultMessage is kept in the exception. The original code
                        // is replaced by -1.
                        488888888, -1 -> {
                            ResultData.error<List<AuditHistoryItem>>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { list -> callback(list) }
                                }
                            }
                        }
                        else -> {
                            // The fallback -100 is used only when resultCode is null. A present
                            // resultCode, even 0, is passed through unchanged.
                            ResultData.error<List<AuditHistoryItem>>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { list -> callback(list) }
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The log sits before the error stage, so even if the error stage does nothing
                    // visible, the failure is still recorded.
                    L.e("出错数据", result.toString())
                    ResultData.error<List<AuditHistoryItem>>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            it.data?.let { list -> callback(list) }
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // complete receives data?.resultData. After an error or an empty response this is
            // null, so no list can reach callback from this stage.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { list -> callback(list) }
                }
            }
        }
    }
    /**
     * Loads the modification history for id the same way. A screen that requests both histories
     * gets two independent callbacks with no ordering between them.
     */
    fun getHistoryModify(id:Int, callback: (List<AuditHistoryItem>) -> Unit) {
        viewModelScope.launch {
            // This method uses a separate RequestAction from getHistoryOperate, so each history
            // uses its own hooks even when both are loaded together.
            val action = RequestAction<List<AuditHistoryItem>>()
            action.api {
                apiService().getAuditHistoryModify(id)
            }
            // The cache read happens before any network work. A cached modification history ends
            // the call without contacting the server.
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { list -> callback(list) }
                }
                return@launch
            }
            ResultData.start<List<AuditHistoryItem>>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { list -> callback(list) }
                }
            }
            val result: ApiResponse<AppResult<List<AuditHistoryItem>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var data: AppResult<List<AuditHistoryItem>>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    // The transformed result is kept in data so that complete can reuse its
                    // resultData after the code branch.
                    data = action.transformer?.invoke(result.body)
                    data?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // The same code table as the other methods applies: 0 succeeds, 488888888 or
                    // -1 map to code -1, and anything else uses resultCode or -100.
                    when (data?.code) {
                        0 -> {
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { list -> callback(list) }
                                }
                            }
                        }
                        488888888, -1 -> {
                            ResultData.error<List<AuditHistoryItem>>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { list -> callback(list) }
                                }
                            }
                        }
                        else -> {
                            ResultData.error<List<AuditHistoryItem>>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    it.data?.let { list -> callback(list) }
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The log tag is shared by all methods, so these entries do not show which
                    // request failed.
                    L.e("出错数据", result.toString())
                    ResultData.error<List<AuditHistoryItem>>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            it.data?.let { list -> callback(list) }
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // This is the last stage. After it the coroutine ends and nothing more reaches
            // callback for this id.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { list -> callback(list) }
                }
            }
        }
    }
    /**
     * Memoises the last list stored by a SUCCESS stage in getCategory. It is null until then. It
     * is publicly writable, so assigning it from outside changes what getCategory returns next
     * without any request.
     */
    var categoryModelList: List<CategoryModel>? = null

    /**
     * Returns the category list through onSuccess, fetching it only when categoryModelList is null
     * or empty. For example, the first call finds null and launches a request. Once a three-item
     * list is stored, the next call hands back a copy of those three items at once. A stored empty
     * list counts as missing and is fetched again.
     */
    fun getCategory(onSuccess: (MutableList<CategoryModel>) -> Unit) {
        // The check runs on the caller's thread before anything is launched. Two calls made before
        // the first fetch finishes each start their own request.
        if (categoryModelList.isNullOrEmpty()) {
            viewModelScope.launch {
                // The payload type is the immutable List the server returns. The MutableList given
                // to onSuccess is built later with toMutableList.
                val action = RequestAction<List<CategoryModel>>()
                action.api {
                    apiService().getCategoryInfo()
                }
                // Cache handling matches the other methods. A cached list is also stored in
                // categoryModelList when its status is SUCCESS.
                val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                    Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                }
                // a cached result short-circuits the network request
                rdCache?.value?.let {
                    // Unlike the other methods, getCategory splits the statuses. ERROR shows a
                    // toast, and other statuses such as loading are ignored.
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            // The memo is assigned before onSuccess runs. A SUCCESS stage with
                            // null data sets it back to null, so the next call fetches again.
                            categoryModelList = it.data
                            // toMutableList gives the caller a new list, so edits made inside
                            // onSuccess do not change categoryModelList.
                            it.data?.let { list ->
                                onSuccess(list.toMutableList())
                            }
                        }
                        RequestStatus.ERROR -> {
                            // The toast text is fixed, so the server's resultMessage never reaches
                            // the user here.
                            toast("获取分类失败")
                        }
                        else -> {}
                    }
                    return@launch
                }
                // If start reported SUCCESS with no data, categoryModelList would be set to null
                // at this point.
                ResultData.start<List<CategoryModel>>().let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            categoryModelList = it.data
                            it.data?.let { list ->
                                onSuccess(list.toMutableList())
                            }
                        }
                        RequestStatus.ERROR -> {
                            toast("获取分类失败")
                        }
                        else -> {}
                    }
                }
                // The category request has no parameters. Its failures are caught and mapped the
                // same way as in the other methods.
                val result: ApiResponse<AppResult<List<CategoryModel>>> = try {
                    ApiResponse.create(action.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
                var data: AppResult<List<CategoryModel>>? = null
                when (result) {
                    is ApiSuccessResponse -> {
                        // The body becomes the AppResult that supplies code, msg and resultData.
                        data = action.transformer?.invoke(result.body)
                        data?.let {
                            // The whole AppResult is saved, not only the list, and the save
                            // finishes before the branches run.
                            action.mSaveCache?.let { save ->
                                withContext(Dispatchers.IO) {
                                    save.invoke(it)
                                }
                            }
                        }
                        // Each branch below ends in the same status switch. Only a stage reporting
                        // SUCCESS can update the memo or call onSuccess.
                        when (data?.code) {
                            0 -> {
                                // On code 0 this is the stage that normally stores the list in
                                // categoryModelList and calls onSuccess.
                                ResultData.success(data!!.resultData, false, data.msg).let {
                                    when (it.requestStatus) {
                                        RequestStatus.SUCCESS -> {
                                            categoryModelList = it.data
                                            it.data?.let { list ->
                                                onSuccess(list.toMutableList())
                                            }
                                        }
                                        RequestStatus.ERROR -> {
                                            toast("获取分类失败")
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            // 488888888 and -1 produce AppException(-1, resultMessage). Because
                            // the status switch shows the fixed toast, the message goes unused
                            // here.
                            488888888, -1 -> {
                                ResultData.error<List<CategoryModel>>(
                                    AppException(
                                        -1,
                                        data?.resultMessage
                                    )
                                )
                                    .let {
                                        when (it.requestStatus) {
                                            RequestStatus.SUCCESS -> {
                                                categoryModelList = it.data
                                                it.data?.let { list ->
                                                    onSuccess(list.toMutableList())
                                                }
                                            }
                                            RequestStatus.ERROR -> {
                                                toast("获取分类失败")
                                            }
                                            else -> {}
                                        }
                                    }
                            }
                            else -> {
                                // If data is null, this builds AppException(-100, null).
                                ResultData.error<List<CategoryModel>>(
                                    AppException(
                                        data?.resultCode ?: -100 ,
                                        data?.resultMessage
                                    )
                                ).let {
                                    when (it.requestStatus) {
                                        RequestStatus.SUCCESS -> {
                                            categoryModelList = it.data
                                            it.data?.let { list ->
                                                onSuccess(list.toMutableList())
                                            }
                                        }
                                        RequestStatus.ERROR -> {
                                            toast("获取分类失败")
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        // The error response is logged before the toast, so the log keeps the
                        // details that the fixed toast text leaves out.
                        L.e("出错数据", result.toString())
                        ResultData.error<List<CategoryModel>>(result.exception).let {
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    categoryModelList = it.data
                                    it.data?.let { list ->
                                        onSuccess(list.toMutableList())
                                    }
                                }
                                RequestStatus.ERROR -> {
                                    toast("获取分类失败")
                                }
                                else -> {}
                            }
                        }
                    }
                    is ApiEmptyResponse -> {

                    }
                }
                // complete is given data?.resultData, so after an error or an empty response the
                // memo is left as it was unless this stage reports SUCCESS.
                ResultData.complete(data?.resultData).let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            categoryModelList = it.data
                            it.data?.let { list ->
                                onSuccess(list.toMutableList())
                            }
                        }
                        RequestStatus.ERROR -> {
                            toast("获取分类失败")
                        }
                        else -> {}
                    }
                }
            }
        } else {
            // Reached only when the stored list is non-empty. onSuccess gets a fresh copy
            // synchronously, before getCategory returns.
            categoryModelList?.let {
                onSuccess(it.toMutableList())
            }
        }
    }
    /**
     * Sends a return for item id with reason and the acting userId and userName. callback takes no
     * arguments and ignores the payload. Because there is no null-data check, a SUCCESS stage with
     * null resultData still calls it, unlike the methods that pass data.
     */
    fun operateReturn(id: Int, reason: String, userId: String, userName: String, callback: () -> Unit) {
        viewModelScope.launch {
            // Any? is used as the payload type because only success matters to the caller, not the
            // response contents.
            val action = RequestAction<Any?>()
            action.api {
                apiService().operateReturn(id, reason, userId, userName)
            }
            // A cached entry here suppresses the return request itself, not just a later read.
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                // Any cached SUCCESS calls callback, whatever was stored.
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
                return@launch
            }
            ResultData.start<Any?>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
            val result: ApiResponse<AppResult<Any?>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var data: AppResult<Any?>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    // The response of a write action is also passed to mSaveCache when such a hook
                    // is set.
                    data = action.transformer?.invoke(result.body)
                    data?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // Only code 0 can produce a SUCCESS stage through this branch. Codes -1,
                    // 488888888 and all others go to error stages.
                    when (data?.code) {
                        0 -> {
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        488888888, -1 -> {
                            ResultData.error<Any?>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        else -> {
                            ResultData.error<Any?>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // Network failures are logged here and then go through the error stage, which
                    // calls callback only if it reports SUCCESS.
                    L.e("出错数据", result.toString())
                    ResultData.error<Any?>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            callback()
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // complete also gets a chance to call callback, so callback can run more than once for
            // one return.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
        }
    }
    /**
     * Sends a self-return for item id. Its parameters and stages match operateReturn; only the
     * endpoint differs.
     */
    fun operateSelfReturn(id: Int, reason: String, userId: String, userName: String, callback: () -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<Any?>()
            action.api {
                // The same reason, userId and userName arguments are sent to the self-return
                // endpoint.
                apiService().operateSelfReturn(id, reason, userId, userName)
            }
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
                return@launch
            }
            ResultData.start<Any?>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
            // Any Throwable thrown while sending the self-return ends up in the when below rather
            // than being thrown to the caller.
            val result: ApiResponse<AppResult<Any?>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var data: AppResult<Any?>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    data = action.transformer?.invoke(result.body)
                    data?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // The same code table decides success. Only 0 can lead to callback through
                    // this when.
                    when (data?.code) {
                        0 -> {
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        488888888, -1 -> {
                            ResultData.error<Any?>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        else -> {
                            ResultData.error<Any?>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The logged text is result.toString(), which includes whatever the error
                    // response class puts there.
                    L.e("出错数据", result.toString())
                    ResultData.error<Any?>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            callback()
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // After the self-return, complete is the final chance for callback to run.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
        }
    }
    /**
     * Sends a last check for item id with reason and the acting user. The stages and callback rule
     * match operateReturn.
     */
    fun operateLastCheck(id: Int, reason: String, userId: String, userName: String, callback: () -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<Any?>()
            action.api {
                apiService().operateLastCheck(id, reason, userId, userName)
            }
            // An entry returned by mLoadCache ends this call before the last-check request is
            // sent.
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
                return@launch
            }
            ResultData.start<Any?>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
            // The last-check request is sent only here, after the start stage.
            val result: ApiResponse<AppResult<Any?>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var data: AppResult<Any?>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    data = action.transformer?.invoke(result.body)
                    data?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // A null data, for example when no transformer is set, skips code 0 and builds
                    // AppException(-100, null).
                    when (data?.code) {
                        0 -> {
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        488888888, -1 -> {
                            ResultData.error<Any?>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        else -> {
                            ResultData.error<Any?>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // Failures are logged before they become an error stage, as in the other write
                    // actions.
                    L.e("出错数据", result.toString())
                    ResultData.error<Any?>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            callback()
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // complete is evaluated even after an error, so callback depends on its status as
            // well.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
        }
    }
    /**
     * Deletes item id. It takes no reason or user fields, but otherwise follows the same stages as
     * the other write actions.
     */
    fun operateDelete(id: Int, callback: () -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<Any?>()
            action.api {
                apiService().operateDelete(id)
            }
            // As with the other actions, a loaded cache entry ends the call before the delete
            // request is sent.
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
                return@launch
            }
            ResultData.start<Any?>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
            // The delete request is sent only by this invoke.
            val result: ApiResponse<AppResult<Any?>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var data: AppResult<Any?>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    data = action.transformer?.invoke(result.body)
                    data?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // Code 0 is the only value that leads to the success stage. For example, code
                    // -1 becomes AppException(-1, resultMessage).
                    when (data?.code) {
                        0 -> {
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        488888888, -1 -> {
                            ResultData.error<Any?>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        else -> {
                            ResultData.error<Any?>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The error response is logged, and its exception is passed unchanged into
                    // ResultData.error.
                    L.e("出错数据", result.toString())
                    ResultData.error<Any?>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            callback()
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // Its null payload does not stop callback, since this method never reads the data.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
        }
    }
    /**
     * Publishes the whole ThreeCheckPublishVo in one request. callback only signals success and
     * receives nothing back.
     */
    fun operatePublish(model: ThreeCheckPublishVo, callback: () -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<Any?>()
            action.api {
                // model is captured and sent as given. Nothing here checks or copies it before the
                // request.
                apiService().operatePublish(model)
            }
            val rdCache = action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
            }
            // a cached result short-circuits the network request
            rdCache?.value?.let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
                return@launch
            }
            ResultData.start<Any?>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
            // Publish failures are caught here and turned into responses like the other requests.
            val result: ApiResponse<AppResult<Any?>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var data: AppResult<Any?>? = null
            when (result) {
                is ApiSuccessResponse -> {
                    data = action.transformer?.invoke(result.body)
                    data?.let {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save.invoke(it)
                            }
                        }
                    }
                    // The same code table applies. For example, code 488888888 becomes
                    // AppException(-1, resultMessage).
                    when (data?.code) {
                        0 -> {
                            ResultData.success(data!!.resultData, false, data.msg).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        488888888, -1 -> {
                            ResultData.error<Any?>(AppException(-1, data?.resultMessage)).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                        else -> {
                            ResultData.error<Any?>(
                                AppException(data?.resultCode ?: -100, data?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The publish error is logged before its error stage is built.
                    L.e("出错数据", result.toString())
                    ResultData.error<Any?>(result.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            callback()
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
            }
            // This final stage closes the publish pipeline and may call callback once more.
            ResultData.complete(data?.resultData).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                }
            }
        }
    }
}
