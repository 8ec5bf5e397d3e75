/*
 * Wraps four requests for an at-message detail screen in callback-style methods: loading the
 * detail and its replies, and posting like and collection actions. Each method hands a request
 * block to simpleRequestData and checks the status of every update it delivers. Only SUCCESS and
 * ERROR reach the caller's callbacks, and every other status is dropped. The class keeps no fields
 * of its own, so the methods can be called in any order.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.lib_network.request.simpleRequestData

class ConsumerDetailVM(application: Application) :
    BaseViewModel(application) {

    fun getRightDetail(
        atId: String,
        onSuccess: (AtMessageDetailModel) -> Unit,
        onError: (Int?, String?) -> Unit
    ) {
        // Only this method calls requestData() before its request; the other three do not.
        requestData()
        simpleRequestData<AtMessageDetailModel>({
            api {
                atMessageApiService().getAtDetailData(atId)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // A SUCCESS with null data calls neither callback, so the caller gets no answer.
                it.data?.let(onSuccess)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // Both values are null when the error object is missing.
                onError.invoke(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    fun getAtDetailReplyList(
        id: String,
        onSuccess: (List<AtMessageReplyModel>?) -> Unit,
        onFail: (String) -> Unit
    ) {
        simpleRequestData<AppListResult<AtMessageReplyModel>>({
            // The reply list is looked up by sending the id under the leaveMessageId key.
            api { atMessageApiService().getAtDetailReplyList(mutableMapOf("leaveMessageId" to id)) }
        }) {
            // Called for every state change: cache, start, result and complete
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Unlike getRightDetail, a null returnData is still passed on, so onSuccess must
                // accept null.
                onSuccess.invoke(it.data?.returnData)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onFail.invoke(it.error?.errorMsg ?: "获取失败")
            }
        }
    }


    fun postLike(
        id: String,
        action: String,
        callback: (success: Boolean, errorMessage: String?, action: String?) -> Unit
    ) {
        simpleRequestData<Any?>({
            api {
                atMessageApiService().likeAt(id, action)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Both outcomes echo back the requested action, which lets the caller match this
                // result to its toggle.
                callback.invoke(true, null, action)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                callback.invoke(false, it.error?.errorMsg, action)
            }
        }
    }

    fun postCollection(
        id: String,
        action: String,
        callback: (success: Boolean, errorMessage: String?, action: String?) -> Unit
    ) {
        simpleRequestData<Any?>({
            api {
                postCollectionApi(id, action)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                callback.invoke(true, null, action)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // Same success and error handling as postLike, with the action echoed back in both
                // cases.
                callback.invoke(false, it.error?.errorMsg, action)
            }
        }
    }
}
