/*
 * Loads one page of a block's news list in viewModelScope and hands it to the BaseListViewModel
 * callbacks. load builds a RequestAction whose api lambda makes the network call. The launched
 * coroutine tries the action's cache hook first; otherwise it runs the call, turns the ApiResponse
 * into a ResultData and dispatches it. Every dispatch works the same way: SUCCESS tags each item
 * with its image type and calls onLoadListSuccess, ERROR toasts the message and calls onLoadError,
 * and START does nothing. The page is taken from the inherited pageNumber and pageSize at the
 * moment the api lambda runs.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.little_report.model.ReportBlockVModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * 版块新闻列表 列表数据
 */
class ReportBlockNewsVM(application: Application) :
    BaseListViewModel<HomeNewsBean>(application) {

    /**
     *params 第一个参数为 String，用于构造 ReportBlockVModel
     */
    override fun load(vararg params: Any?) {
        // Only the api lambda is set here. transformer, mLoadCache and mSaveCache are read later
        // through safe calls, so whatever RequestAction holds for them decides whether conversion
        // and caching happen.
        val action = RequestAction<AppListResult<HomeNewsBean>?>().apply {
            api {
                // params[0] must be a String. The index and cast run only when the lambda is
                // invoked inside the try below, so a missing or non-String first argument goes to
                // ExceptionHandle instead of escaping the coroutine.
                apiService().getBlockNewsList(
                    ReportBlockVModel(
                        params[0] as String,
                        pageNumber,
                        pageSize
                    )
                )
            }
        }
        // All of this runs on viewModelScope's main dispatcher; only the cache save switches to
        // Dispatchers.IO.
        viewModelScope.launch {
            //加载缓存
            action.mLoadCache?.invoke()?.let {
                // A cached entry is wrapped in a LiveData and mapped to a success result flagged
                // true, whereas network results are flagged false. The !! means a cache entry
                // whose value is null throws here.
                Transformations.map(MutableLiveData(it.value!!.resultData)) { result ->
                    ResultData.success(result, true)
                }.value?.let { result: ResultData<AppListResult<HomeNewsBean>?> ->
                    when (result.requestStatus) {
                        RequestStatus.START -> {}
                        RequestStatus.SUCCESS -> {
                            // A null returnData becomes an empty list, so the list still gets a
                            // success with zero items.
                            val data = result.data?.returnData ?: arrayListOf()
                            data.forEach {
                                // Each bean's app_news_type is overwritten from its own
                                // getModelImageType() before the list is delivered.
                                it.app_news_type = it.getModelImageType()
                            }
                            onLoadListSuccess(data)
                        }
                        RequestStatus.ERROR -> {
                            result.error?.errorMsg?.toast()
                            onLoadError(
                                result.error?.errCode,
                                result.error?.errorMsg
                            )
                        }
                        else -> {}
                    }
                    // Returning here skips the network request whenever a mapped cached value was
                    // present.
                    return@launch
                }
            }
            // The start result goes through the same dispatch as every later result; for a START
            // status that branch is empty.
            ResultData.start<AppListResult<HomeNewsBean>?>().also { result ->
                when (result.requestStatus) {
                    RequestStatus.START -> {}
                    RequestStatus.SUCCESS -> {
                        val data = result.data?.returnData ?: arrayListOf()
                        data.forEach {
                            it.app_news_type = it.getModelImageType()
                        }
                        onLoadListSuccess(data)
                    }
                    RequestStatus.ERROR -> {
                        result.error?.errorMsg?.toast()
                        onLoadError(
                            result.error?.errCode,
                            result.error?.errorMsg
                        )
                    }
                    else -> {}
                }
            }.run {
                //Api异常处理
                try {
                    // The receiver from the start step is ignored; this block only produces the
                    // ApiResponse. Any throwable from the call, including from building the
                    // request, is converted by ExceptionHandle.handleException.
                    ApiResponse.create(action.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
            }.run {
                // This when yields the transformed body for a success and null for an empty or
                // error response. That value is what ResultData.complete receives below.
                when (this) {
                    is ApiSuccessResponse -> {
                        //接口处理
                        val success = action.transformer?.invoke(this.body)?.also { result ->
                            //保存缓存
                            action.mSaveCache?.let {
                                // The transformed body is saved to the cache before its code is
                                // checked, so bodies with a non-zero code are stored as well.
                                withContext(Dispatchers.IO) { it.invoke(result) }
                            }
                        }
                        (if ((success?.code == 0)) {
                            // Only code 0 counts as success. Its resultData and msg are carried
                            // into the result.
                            ResultData.success<AppListResult<HomeNewsBean>?>(
                                success.resultData,
                                false,
                                msg = success.msg
                            )
                        } else {
                            // Codes -1 and 488888888 are both reported with errCode -1, and any
                            // other code keeps its resultCode. If success is null because no
                            // transformer is set or it returned null, neither test matches and
                            // errCode falls back to -100.
                            if (success?.code == -1 || success?.code == 488888888) {
                                ResultData.error<AppListResult<HomeNewsBean>?>(
                                    AppException(
                                        errCode = -1,
                                        error = success?.resultMessage
                                    )
                                )
                            } else {
                                ResultData.error<AppListResult<HomeNewsBean>?>(
                                    AppException(
                                        errCode = success?.resultCode ?: -100,
                                        error = success?.resultMessage
                                    )
                                )
                            }
                        }).also { result ->
                            when (result.requestStatus) {
                                RequestStatus.START -> {}
                                RequestStatus.SUCCESS -> {
                                    val data = result.data?.returnData ?: arrayListOf()
                                    data.forEach {
                                        it.app_news_type = it.getModelImageType()
                                    }
                                    onLoadListSuccess(data)
                                }
                                RequestStatus.ERROR -> {
                                    result.error?.errorMsg?.toast()
                                    onLoadError(
                                        result.error?.errCode,
                                        result.error?.errorMsg
                                    )
                                }
                                else -> {}
                            }
                        }
                        // The raw transformed body, not the ResultData built above, is the value
                        // that leaves this branch.
                        success
                    }
                    is ApiEmptyResponse -> {
                        //数据为空的
                        null
                    }
                    is ApiErrorResponse -> {
                        //异常的
                        L.e("出错数据", this.toString())
                        // The response is logged and then dispatched as an error with the
                        // exception it carries.
                        ResultData.error<AppListResult<HomeNewsBean>?>(
                            this.exception
                        ).also { result ->
                            when (result.requestStatus) {
                                RequestStatus.START -> {}
                                RequestStatus.SUCCESS -> {
                                    val data = result.data?.returnData ?: arrayListOf()
                                    data.forEach {
                                        it.app_news_type = it.getModelImageType()
                                    }
                                    onLoadListSuccess(data)
                                }
                                RequestStatus.ERROR -> {
                                    result.error?.errorMsg?.toast()
                                    onLoadError(
                                        result.error?.errCode,
                                        result.error?.errorMsg
                                    )
                                }
                                else -> {}
                            }
                        }
                        // Returning null here means complete below receives null data.
                        null
                    }
                }
            }.let { success ->
                //返回结果，统一处理
                ResultData.complete(success?.resultData)
            }.run {
                // This is a second dispatch in the same load, coming after the one inside the
                // success or error branch. What it does depends on the status that
                // ResultData.complete assigns.
                when (this.requestStatus) {
                    RequestStatus.START -> {}
                    RequestStatus.SUCCESS -> {
                        // Here the data comes from complete(success?.resultData), so an empty or
                        // error response gives null and the empty-list fallback applies.
                        val data = this.data?.returnData ?: arrayListOf()
                        data.forEach {
                            it.app_news_type = it.getModelImageType()
                        }
                        onLoadListSuccess(data)
                    }
                    RequestStatus.ERROR -> {
                        this.error?.errorMsg?.toast()
                        onLoadError(
                            this.error?.errCode,
                            this.error?.errorMsg
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
