/*
 * Runs one activity search for the view model: it tries a cached result first, then marks the
 * start, calls the network and reports completion at the end. Each stage builds a ResultData and
 * handles it the same way. SUCCESS data is treated as a list, passed through
 * communityDetailActCovert and given to onLoadListSuccess. ERROR details go to onLoadError. The
 * action supplies the api call, the transformer from response body to AppResult, and optional
 * cache load and save callbacks.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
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
import com.ralnenor.module_community.net.communityDetailActCovert
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun CommunitySearchViewModel.searchActRequest(action: RequestAction<Any?>) {
    //先获取缓存数据进行显示
    action.mLoadCache?.invoke()?.let {
        // Throws if the cache loader hands back a holder with a null value.
        // Transformations.map only sets its value while observed, so it is observed briefly to
        // read the mapped value.
        val transform = Transformations.map(MutableLiveData(it.value!!.resultData), SearchActResultMapper)
        val cacheObserver = Observer<Any?> { }
        transform.observeForever(cacheObserver)
        val mappedValue = transform.value
        // Removed right away, so the temporary LiveData keeps no lasting observer once its value
        // has been read.
        transform.removeObserver(cacheObserver)
        mappedValue?.let { resultData->
            when(resultData.requestStatus){
                RequestStatus.SUCCESS ->{//缓存请求成功 显示缓存数据
                    (resultData.data as ArrayList<PostActivityDetailEntity>?).let {
                        // A null list is replaced by an empty one, so the listener is still
                        // called, with zero items.
                        onLoadListSuccess((it ?: arrayListOf()).communityDetailActCovert())
                    }
                }
                RequestStatus.ERROR ->{//缓存请求失败
                    onLoadError(resultData.error?.errCode,resultData.error?.errorMsg)
                }
                else -> {

                }
            }
            // Whenever the cache mapping yields a value, whatever its status, the call ends here
            // and no network request is made.
            return
        }
    }
    //开始请求状态
    ResultData.start<Any?>().let {
        when(it.requestStatus){
            RequestStatus.SUCCESS ->{//请求成功 显示数据
                (it.data as ArrayList<PostActivityDetailEntity>?).let {
                    onLoadListSuccess((it ?: arrayListOf()).communityDetailActCovert())
                }
            }
            RequestStatus.ERROR ->{//请求失败
                onLoadError(it.error?.errCode,it.error?.errorMsg)
            }
            else -> {

            }
        }
    }
    //请求网络
    var appResult: AppResult<*>? = null
    //取得api
    val apiResponse = try {
        // Any Throwable from the api call is turned by ExceptionHandle into an error response
        // instead of propagating out of this function.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (apiResponse) {
        is ApiSuccessResponse -> {
            //获取数据
            val result = action.transformer?.invoke(apiResponse.body)
            // Kept for the completion step at the end; it stays null on the empty and error
            // branches.
            appResult = result
            if (result != null) {
                // Runs on Dispatchers.IO for every non-null result, before its code is checked, so
                // results with error codes are cached too.
                action.mSaveCache?.let { withContext(Dispatchers.IO) { it(result) } }
            }
            //转换Resultdata
            //初始化数据
            val resultData = when (result?.code) {
                // Only code 0 counts as success; a null result has a null code and falls to the
                // else branch.
                0 -> {
                    ResultData.success(result?.resultData, false, result?.msg)
                }
                -1, 488888888 ->{
                    // Both codes are reported as errCode -1, carrying the result's resultMessage.
                    ResultData.error(AppException(errCode = -1,errorMsg = result?.resultMessage))
                }
                else -> {
                    // For example, resultCode 5 gives errCode 5, and a null result gives errCode
                    // -100.
                    ResultData.error(AppException(errCode = result?.resultCode ?: -100, errorMsg = result?.resultMessage))
                }
            }
            when(resultData.requestStatus) {
                RequestStatus.SUCCESS ->{//请求成功 显示数据
                    (resultData.data as ArrayList<PostActivityDetailEntity>?).let {
                        onLoadListSuccess((it ?: arrayListOf()).communityDetailActCovert())
                    }
                }
                RequestStatus.ERROR ->{//请求失败
                    onLoadError(resultData.error?.errCode,resultData.error?.errorMsg)
                }
                else -> {

                }
            }
        }
        is ApiEmptyResponse -> {

        }
        is ApiErrorResponse -> {
            // Logs the whole error response before its exception is passed on to onLoadError.
            L.e("出错数据", "${apiResponse}")
            // 网络请求异常
            ResultData.error<ResultData<Any?>>(apiResponse.exception).let {
                when(it.requestStatus){
                    RequestStatus.SUCCESS ->{//请求成功 显示数据
                        (it.data as ArrayList<PostActivityDetailEntity>?).let {
                            onLoadListSuccess((it ?: arrayListOf()).communityDetailActCovert())
                        }
                    }
                    RequestStatus.ERROR ->{//请求失败
                        onLoadError(it.error?.errCode,it.error?.errorMsg)
                    }
                    else -> {

                    }
                }
            }
        }
    }
    // Completion is reported after every network outcome. Its data is the transformed resultData,
    // or null when no body was transformed.
    ResultData.complete(appResult?.resultData).let {
        when(it.requestStatus){
            RequestStatus.SUCCESS ->{//请求成功 显示数据
                (it.data as ArrayList<PostActivityDetailEntity>?).let {
                    onLoadListSuccess((it ?: arrayListOf()).communityDetailActCovert())
                }
            }
            RequestStatus.ERROR ->{//请求失败
                onLoadError(it.error?.errCode,it.error?.errorMsg)
            }
            else -> {

            }
        }
    }
}
