/*
 * Loads the activity classification for the ongoing-activity screen and reports each outcome to
 * the caller's onSuccess callback and to the base view model's load-state hooks. getClassify first
 * tries a local cache through the RequestAction; if the cache yields data it dispatches that and
 * stops. Otherwise it runs the API call in viewModelScope, converts the response, optionally saves
 * it to the cache, and maps the result code to success or error. Every outcome goes through the
 * same status switch: success calls onLoadSuccess and the callback, error shows a toast and calls
 * onLoadError.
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
import com.ralnenor.module_main.model.ActivityClassifyModel
import com.ralnenor.module_main.net.activityApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * 正在参加的类
 */
class ActivitySquareOngoingVM(application: Application): BaseViewModel(application) {

    /**
     * onSuccess receives the model from the cache or the network; it runs on the coroutine's
     * dispatcher, except the cache save, which is moved to IO.
     */
    fun getClassify(onSuccess:(data : ActivityClassifyModel?) ->Unit){

       // Only api is set here, so mLoadCache, mSaveCache and transformer are used only if
       // RequestAction provides them itself.
       var  action = RequestAction<ActivityClassifyModel>()
        action.api {
            activityApiService().getActivityClassify()
        }
       viewModelScope.launch{
           val cache = action.mLoadCache?.invoke() //获取本地缓存
           if (cache != null) {
               // The cached resultData is wrapped as a success result marked as coming from cache
               // (true), unlike the network success below (false).
               val cacheSource = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                   ResultData.success(it, true)
               }

               // 缓存已有数据时只分发缓存，不再请求
               if (cacheSource.value != null) {
                   cacheSource.value!!.let {
                       when (it.requestStatus) {
                           RequestStatus.SUCCESS -> {
                               onLoadSuccess()
                               onSuccess(it.data)
                           }
                           RequestStatus.ERROR -> {
                               val errorMsg = it.error?.errorMsg ?: "请求分类失败"
                               toast(errorMsg)
                               onLoadError(it.error?.errCode, it.error?.errorMsg)
                           }
                           else -> {}
                       }
                   }
                   // Returning here skips the start dispatch and the network request.
                   return@launch
               }
           }
           // The start result runs through the same status switch as other results, so it calls
           // the hooks only if its status is SUCCESS or ERROR.
           ResultData.start<ActivityClassifyModel>().apply {
               when (requestStatus) {
                   RequestStatus.SUCCESS -> {
                       onLoadSuccess()
                       onSuccess(data)
                   }
                   RequestStatus.ERROR -> {
                       val errorMsg = this.error?.errorMsg ?: "请求分类失败"
                       toast(errorMsg)
                       onLoadError(this.error?.errCode, this.error?.errorMsg)
                   }
                   else -> {}
               }
           }

           // A thrown exception is turned by ExceptionHandle into an error response instead of
           // escaping the coroutine.
           val requestSource =
               try {
                   ApiResponse.create(action.api?.invoke())
               } catch (e: Throwable) {
                   ApiResponse.create(ExceptionHandle.handleException(e))
               }.apply {//将请求的数据重新化参数
                   val data: AppResult<ActivityClassifyModel>? = when (this) {
                       is ApiEmptyResponse -> null
                       is ApiSuccessResponse -> {//转换数据
                           // transformer turns the raw body into an AppResult; if it is absent,
                           // result is null and the else branch below reports error code -100.
                           val result = action.transformer?.invoke(body)
                           result?.let {
                               action.mSaveCache?.let { saveCache ->
                                   withContext(Dispatchers.IO) {
                                       saveCache(it)
                                   }
                               }
                           }
                           when {//通过code值判定请求结果
                               // A code of 0 is success and passes the server message along with
                               // the data.
                               result?.code == 0 ->
                                   ResultData.success<ActivityClassifyModel>(result.resultData, false, result.msg)
                               // Either of these two codes is reported with errCode -1 instead of
                               // the server's own code.
                               result?.code == -1 || result?.code == 488888888 ->
                                   ResultData.error<ActivityClassifyModel>(AppException(-1, result?.resultMessage))
                               else ->
                                   ResultData.error<ActivityClassifyModel>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                           }.dispatchResultData(onSuccess)
                           result
                       }
                       is ApiErrorResponse -> {
                           // 打印错误数据
                           L.e("出错数据",this.toString())
                           // Error responses produce a null data value, so the complete result
                           // below carries null.
                           ResultData.error<ActivityClassifyModel>(exception).dispatchResultData(onSuccess)
                           null
                       }
                   }


                   // A complete result is dispatched after every network response, carrying the
                   // converted resultData or null.
                   ResultData.complete(data?.resultData).dispatchResultData(onSuccess)
               }


       }
    }





    // 调度返回的ResultData
    private fun ResultData<ActivityClassifyModel>.dispatchResultData(onSuccess: (data: ActivityClassifyModel?) -> Unit): ResultData<ActivityClassifyModel> {
        // Returns the same ResultData so a call can be chained; statuses other than SUCCESS and
        // ERROR cause no callback.
        return this.apply {
            when (this.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadSuccess()
                    onSuccess(data)
                }
                RequestStatus.ERROR -> {
                    toast("${error?.errorMsg ?: "请求分类失败"}")
                    onLoadError(this.error?.errCode, this.error?.errorMsg)
                }
                else -> {}
            }
        }
    }

}
