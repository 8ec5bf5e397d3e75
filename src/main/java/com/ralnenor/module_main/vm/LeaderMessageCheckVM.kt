/*
 * A ViewModel that sends a leader message form to the server and reports the result through
 * callbacks. uploadInfo builds the request parameters from the model, adds resource_url only when
 * json is non-empty, and calls the API inside simpleRequestData. It then maps the request status
 * it gets back to onSuccess or onError.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import android.text.TextUtils
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.LeaderWriteMessageModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

class LeaderMessageCheckVM(application: Application) : BaseViewModel(application) {
    /**
     * onSuccess always receives true. A status other than SUCCESS or ERROR calls neither callback.
     */
    fun uploadInfo(writeMessageModel: LeaderWriteMessageModel, json: String?, onSuccess: (Boolean)->Unit, onError: (String?)->Unit) {
        simpleRequestData<Any>({
            api {
                // resource_url is only sent when a resource was uploaded
                myApiService().uploadLeaderWriteMsgInfo(
                    if (TextUtils.isEmpty(json)) {
                        // fieldId, classifyId, content and leaderId are force-unwrapped, so a null
                        // in any of them throws a NullPointerException before the request is sent.
                        mutableMapOf<String, Any>(
                            "title" to writeMessageModel.title.toString(),
                            "field_id" to writeMessageModel.fieldId!!,
                            "classify_id" to writeMessageModel.classifyId!!,
                            "content" to writeMessageModel.content!!,
                            "leader_id" to writeMessageModel.leaderId!!,
                            "user_name" to writeMessageModel.userName,
                            "user_phone" to writeMessageModel.userPhone
                        )
                    } else {
                        // TextUtils.isEmpty returns true for null, so json is non-null in this
                        // branch and the !! below cannot throw.
                        mutableMapOf<String, Any>(
                            "title" to writeMessageModel.title.toString(),
                            "field_id" to writeMessageModel.fieldId!!,
                            "classify_id" to writeMessageModel.classifyId!!,
                            "content" to writeMessageModel.content!!,
                            "resource_url" to json!!,
                            "leader_id" to writeMessageModel.leaderId!!,
                            "user_name" to writeMessageModel.userName,
                            "user_phone" to writeMessageModel.userPhone
                        )
                    }
                )
            }
        }) { data ->
            if (data.requestStatus == RequestStatus.SUCCESS) {
                onSuccess(true)
            } else if (data.requestStatus == RequestStatus.ERROR) {
                // The message is null whenever data.error or its errorMsg is null.
                onError(data.error?.errorMsg)
            }
        }
    }
}
