/*
 * Runs one list request described by a RequestAction and reports the outcome to a
 * FansFollowViewModel through onLoadListSuccess and onLoadError. It first tries the action's cache
 * loader. If that yields a mapped result, the cached data is reported and the function returns
 * without touching the network. Otherwise it builds a start result, invokes the api and turns the
 * response into an AppResult with the transformer. It stores that result with mSaveCache, maps its
 * code to success or error and reports it. The shared resultAppResult variable carries the
 * transformed result to the final complete step.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_main.model.PersonFollowModel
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 发送粉丝列表请求，并把各阶段的结果回调给 FansFollowViewModel。
 */
suspend fun SimpleRequestFansList(action: RequestAction<Any?>, model:FansFollowViewModel) {

    //step2: 使用旧数据回调一次请求
    //读取缓存数据成功回调
    val cacheSuccessCallback: ((ResultData<Any?>) -> Unit) =  { resultData ->
        when (resultData.requestStatus) {
            RequestStatus.START -> {
            }
            RequestStatus.SUCCESS -> {
                val data = resultData.data as AppListResult<PersonFollowModel>?
                val returnData = data?.returnData
                model?.onLoadListSuccess(returnData)

            }
            RequestStatus.COMPLETE -> {
            }
            RequestStatus.ERROR -> {
                val error = resultData.error
                val errCode = error?.errCode
                val errorMsg = error?.errorMsg
                model?.onLoadError(errCode, errorMsg)
            }
        }
    }
    action.mLoadCache?.let {
        it()?.apply {
            // The loaded LiveData must already hold an AppResult, because value!! throws
            // otherwise; its resultData is wrapped by ResultData.success with the flag set to
            // true.
            Transformations.map(MutableLiveData((value!! as AppResult<Any?>).resultData)) {
                ResultData.success(it, true)
            }.value?.apply {
                cacheSuccessCallback(this)
                //目前就先保留读取直接成功，不再回调请求方法
                return
            }
        }
    }


    //step1:开始请求阶段触发回调
    ResultData.start<Any>().apply {
        when (requestStatus) {
            RequestStatus.START -> {
            }
            RequestStatus.SUCCESS -> {
                val data = data as AppListResult<PersonFollowModel>?
                val returnData = data?.returnData
                model?.onLoadListSuccess(returnData)

            }
            RequestStatus.COMPLETE -> {
            }
            RequestStatus.ERROR -> {
                val errCode = error?.errCode
                val errorMsg = error?.errorMsg
                model?.onLoadError(errCode, errorMsg)
            }
        }
    }

    var resultAppResult: AppResult<Any?>?=null

    //step3:使用返回数据请求
    //发送网络请求
    val response = try {
        // Any Throwable from the api call is converted by ExceptionHandle and wrapped, so the
        // failure comes back as a response instead of escaping this suspend function.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    response.apply {
        if (this is ApiSuccessResponse) {
            val transform = action.transformer?.let { it(body) }
            transform?.apply {
                // Declared outside the response block so the complete step can read it; it stays
                // null for empty and error responses, and when the transformer is missing or
                // returns null.
                resultAppResult=this
                action.mSaveCache?.let {
                    //协程的嵌套调用,因为方法加了suspend访问，所以整个的方法都是suspend的
                    withContext(Dispatchers.IO) {
                        // The save is awaited on Dispatchers.IO before the code is mapped, so the
                        // cache is written before the model hears of the success.
                        it(this@apply)
                    }
                }
            }
            // Example: with a null transformer, resultAppResult stays null and so does its code,
            // so the else branch applies and the model receives errCode -100 with a null message.
            val resultData = when (resultAppResult?.code) {
                0 -> {
                    //请求成功
                    ResultData.success(resultAppResult!!.resultData,false,resultAppResult!!.msg)
                }
                // Both of these codes reach the model as errCode -1, whatever resultCode holds.
                488888888, -1 -> {
                    ResultData.error(AppException(-1,
                            resultAppResult?.resultMessage))
                }
                else -> {
                    // Any other code reports resultCode, or -100 when that is null, together with
                    // resultMessage.
                    ResultData.error(AppException(resultAppResult?.resultCode ?: -100,
                            resultAppResult?.resultMessage))
                }
            }


            //step6：按结果走回调
            when (resultData.requestStatus) {
                RequestStatus.START -> {
                }
                RequestStatus.SUCCESS -> {
                    val data = resultData.data as AppListResult<PersonFollowModel>?
                    val returnData = data?.returnData
                    model?.onLoadListSuccess(returnData)
                }
                RequestStatus.COMPLETE -> {
                }
                RequestStatus.ERROR -> {
                    val error = resultData.error
                    val errCode = error?.errCode
                    val errorMsg = error?.errorMsg
                    model?.onLoadError(errCode, errorMsg)

                }
            }
        } else if (this is ApiEmptyResponse) {
            //空响应不走回调
        } else if (this is ApiErrorResponse) {
            // The response's text form is logged before its exception is turned into an error
            // result.
            L.e("出错数据", this.toString())
            ResultData.error<Any?>(this.exception).apply {
                when (requestStatus) {
                    RequestStatus.START -> {
                    }
                    RequestStatus.SUCCESS -> {
                        val data = data as AppListResult<PersonFollowModel>?
                        val returnData = data?.returnData
                        model?.onLoadListSuccess(returnData)
                    }
                    RequestStatus.COMPLETE -> {
                    }
                    RequestStatus.ERROR -> {
                        val errCode = error?.errCode
                        val errorMsg = error?.errorMsg
                        model?.onLoadError(errCode, errorMsg)

                    }
                }
            }

        }
    }

    //step7:走完成回调
    ResultData.complete(resultAppResult?.resultData).apply {
        // Built from the transformed resultData, or from null when none was produced; only a
        // SUCCESS or ERROR status here would reach the model.
        when (requestStatus) {
            RequestStatus.START -> {
            }
            RequestStatus.SUCCESS -> {
                val data = data as AppListResult<PersonFollowModel>?
                val returnData = data?.returnData
                model?.onLoadListSuccess(returnData)

            }
            RequestStatus.COMPLETE -> {
            }
            RequestStatus.ERROR -> {
                val errCode = error?.errCode
                val errorMsg = error?.errorMsg
                model?.onLoadError(errCode, errorMsg)


            }
        }
    }

}
