/*
 * Submits user feedback: uploadInfo wraps the caller's text in a FeedBackServiceModel, posts it
 * through simpleRequestData, and routes the request status to the success or error callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.body.FeedBackServiceModel
import com.ralnenor.module_main.net.myApiService

/**
 * @Desc 处理反馈ViewModel
 */
class FeedBackVM (application: Application) : BaseViewModel(application) {

    /**
     * 提交意见反馈
     */
    fun uploadInfo(content:String,url:String,contact:String,onSuccess: (Boolean) -> Unit, onError: (String) -> Unit){
        simpleRequestData<Any>({
            // The model takes platform, version code, contact, url, then content, which is a
            // different order from uploadInfo's parameters.
            api { myApiService().postFeedback(FeedBackServiceModel("Android", AppUtils.getAppVersionCode().toString(),contact,url,content)) }
        }) {
            // Any other status calls neither callback.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess(true)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // Uses a fixed message when the error or its message is null.
                onError(it.error?.errorMsg ?: "提交意见反馈出错")
            }
        }
    }

}
