/*
 * Loads one page of the hot video list and reports each stage to the list page through
 * onLoadListSuccess and onLoadError from BaseListViewModel. A RequestAction is given an api lambda
 * that calls getVideoHotList with the current pageNumber and pageSize. Inside one viewModelScope
 * coroutine, the code may first serve cached data and stop. If it does not stop, it reports a
 * start result and then calls the api. The response is mapped by its type, and on success by the
 * returned code, to a success or error result. A complete result is reported last.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.LiveData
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

class VideoHotListVM(application: Application) : BaseListViewModel<HomeNewsBean>(application) {
    //列表数据加载
    override fun load(vararg params: Any?) {
        // The action is built fresh on each load, so only the api lambda set here is known to be
        // present; the cache hooks and the transformer come from RequestAction itself.
        val action = RequestAction<List<HomeNewsBean>>()
        action.api {
            apiService().getVideoHotList(pageNumber, pageSize)
        }
        viewModelScope.launch {
//          缓存数据加载处理
            if (action.mLoadCache != null) {
                // The cache hook is cast to a LiveData of AppResult, and a failed or null result
                // skips the cache path.
                val cacheLiveData = action.mLoadCache?.invoke() as LiveData<AppResult<List<HomeNewsBean>>>?
                if (cacheLiveData != null) {
                    // This reads the cached LiveData's current value synchronously instead of
                    // observing it.
                    val cacheData = cacheLiveData.value!!.resultData
                    val liveData = Transformations.map(MutableLiveData(cacheData)) {
                        ResultData.success(it, true)
                    }
                    // The cache path ends the coroutine only when the mapped LiveData already
                    // holds a value; otherwise execution falls through to the network request.
                    if (liveData.value != null) {
                        val result = liveData.value!!
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                //页面切换到success
                                onLoadListSuccess(result.data)
                            }
                            RequestStatus.ERROR -> {
                                //页面切换到error
                                onLoadError(result.error?.errCode, result.error?.errorMsg)
                            }
                            else -> {
                            }
                        }
                        return@launch
                    }
                }
            }
            // Only SUCCESS and ERROR statuses trigger a page change; any other status of the start
            // result is ignored.
            val resultStart: ResultData<List<HomeNewsBean>> = ResultData.start()
            when (resultStart.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadListSuccess(resultStart.data)
                }
                RequestStatus.ERROR -> {
                    onLoadError(resultStart.error?.errCode, resultStart.error?.errorMsg)
                }
                else -> {
                }
            }
            // Any Throwable from the api call is turned into an exception by ExceptionHandle and
            // wrapped, so the type check below always receives an ApiResponse.
            val apiResponse = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<List<HomeNewsBean>>>(ExceptionHandle.handleException(e))
            }
            //网络数据处理
            val appResult: AppResult<List<HomeNewsBean>>? = when (apiResponse) {
                is ApiEmptyResponse -> {
                    // An empty response yields a null appResult, so only the complete step runs,
                    // with null data.
                    null
                }
                is ApiSuccessResponse -> {
                    //最终数据对象
                    val appResult = action.transformer?.invoke(apiResponse.body)
                    // The cache is saved on Dispatchers.IO before the result is reported, so the
                    // page update waits for the save to finish.
                    if (appResult != null) {
                        action.mSaveCache?.let {
                            //在mSaveCache 不为null 时开启IO线程保存数据
                            withContext(Dispatchers.IO) {
                                it(appResult)
                            }
                        }
                    }
                    //按接口返回的code区分结果, 结果为空时按错误处理
                    val result: ResultData<List<HomeNewsBean>> = if (appResult?.code == 0) {
                        //接口的成功结果
                        ResultData.success(appResult.resultData, false, appResult.msg)
                    } else if (appResult?.code == -1 || appResult?.code == 488888888) {
                        // Codes -1 and 488888888 both become errCode -1. Any other non-zero code
                        // keeps its resultCode. When appResult is null, for example with no
                        // transformer, none of the checks match and the error code falls back to
                        // -100.
                        ResultData.error(
                            AppException(
                                -1,
                                appResult?.resultMessage
                            )
                        )
                    } else {
                        //接口可能结果为 error
                        ResultData.error(
                            AppException(
                                appResult?.resultCode
                                    ?: -100, appResult?.resultMessage
                            )
                        )
                    }
                    //返回数据处理
                    when (result.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            //页面切换到sucess
                            onLoadListSuccess(result.data)
                        }
                        RequestStatus.ERROR -> {
                            //页面切换到error
                            onLoadError(result.error?.errCode, result.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                    // appResult is returned even for error codes, so the complete step still
                    // receives its resultData.
                    appResult
                }
                is ApiErrorResponse -> {
                    // Transport or parse failures are logged and reported as an error built from
                    // the response's exception.
                    L.e("出错数据", apiResponse.toString())
                    //当错误时主动处理页面切换
                    val errorResult: ResultData<List<HomeNewsBean>> = ResultData.error(apiResponse.exception)
                    when (errorResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(errorResult.data)
                        }
                        RequestStatus.ERROR -> {
                            //页面切换到error
                            onLoadError(errorResult.error?.errCode, errorResult.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                    //网络请求错误的处理
                    null
                }
            }
            //完成的处理数据
            val completeResult = ResultData.complete(appResult?.resultData)
            // The complete result is reported after every branch, including empty and error
            // responses, so the page may see a second callback after an earlier success or error.
            when (completeResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    //页面切换到success
                    onLoadListSuccess(completeResult.data)
                }
                RequestStatus.ERROR -> {
                    //页面切换到error
                    onLoadError(completeResult.error?.errCode, completeResult.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }
}
