/*
 * Runs one follow request and reports what happens to AllCommunityViewModel. invoke first asks the
 * action's cache loader, and if the mapped cache is non-null it reports that and stops. Otherwise
 * it reports start, calls the action's api and wraps the reply, or any thrown exception, with
 * ApiResponse.create. On success it transforms the body, saves it to the cache and passes its code
 * to handleCode. Every report goes through applyData, which posts to followResult or followError.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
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
import com.ralnenor.module_community.model.FollowStatus
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

class PostCircleFollowRequest(private val action: RequestAction<Any?>,private val viewModel: AllCommunityViewModel,private val uuid: String) {



     suspend operator fun invoke() {
         //读取缓存
         val loadCache = action.mLoadCache
         if (loadCache != null) {
             //有本地缓存
             val cache = loadCache.invoke()
             if (cache != null) {
                 //转换数据
                 val mapped = cache.run {
                     // The cache's value is force-unwrapped, so it must be non-null here, and only
                     // its resultData reaches the mapper.
                     PostCircleFollowMapper.apply(this@run.value!!.resultData)
                 }
                 if (mapped != null) {
                     //缓存有数据 则 直接返回 缓存 数据
                     applyData(mapped)
                     return
                 }
             }
         }
         // Start and complete are sent only on the network path, because a mapped cache hit
         // returns above.
         applyData(ResultData.start<Any?>())
         var result: AppResult<Any?>? = null
         // The try/catch is an expression, so either the created response or the one built from
         // the handled exception becomes the receiver of run.
         try {
             // A null api gives a null response, which create is expected to turn into an empty
             // response.
             //接口异常处理
             ApiResponse.create(action.api?.invoke())
         } catch (e: Throwable) {
             ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
         }.run {
             when (this) {
                 is ApiEmptyResponse -> {
                     result=null
                 }
                 is ApiSuccessResponse->{
                     //请求成功
                     val response = this
                     // result stays null when the action has no transformer; handleCode(null) then
                     // takes the else branch and reports code -100.
                     result = action.transformer?.invoke(response.body)
                     val saveCache = action.mSaveCache
                     if (result != null && saveCache!=null) {
                         // The save suspends invoke until it finishes on Dispatchers.IO, so
                         // handleCode's success report comes after the cache write.
                         withContext(Dispatchers.IO) {
                             saveCache.invoke(result!!)
                         }
                     }
                     handleCode(result)
                 }
                 is ApiErrorResponse->{
                     //接口请求失败 http 错误
                     L.e("出错数据", this.toString())
                     applyData(ResultData.error<Any?>((this.exception)))

                     result=null
                 }

             }
         }

         // Complete is sent on every network path, with null data after an error or empty
         // response.
         applyData(ResultData.complete<Any?>(result?.resultData))

    }


    private fun handleCode(result: AppResult<*>?) {
        // Code 0 reports success. Codes -1 and 488888888 are both reported as error -1. Any other
        // code, including a null result, reports resultCode, or -100 when that is null.
        when (result?.code) {
            0 -> {
                //数据获取成功
                applyData(ResultData.success(result.resultData, false, result.msg))

            }
            -1, 488888888 -> {
                applyData(ResultData.error<Any?>((AppException(-1, result?.resultMessage))))
            }
            else -> {
                //其它异常
                applyData(
                    ResultData.error<Any?>(
                        AppException(
                            result?.resultCode
                                ?: -100, result?.resultMessage
                        )
                    )
                )

            }
        }

    }

    /**
     * Only SUCCESS and ERROR statuses act; any other status posts nothing. postValue lets this run
     * off the main thread.
     */
    private fun applyData(data: ResultData<*>) {
        //请求成功的情况
        if (data.requestStatus == RequestStatus.SUCCESS) {
            //加入圈子成功
            viewModel.followResult.postValue(FollowStatus(uuid,true))
            //点击加入
            collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
        } else if (data.requestStatus == RequestStatus.ERROR) {
            //请求出现错误
            viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
            // The message may be null when the error carries none.
            viewModel.followError.postValue(data.error?.errorMsg)
        }
    }
}
