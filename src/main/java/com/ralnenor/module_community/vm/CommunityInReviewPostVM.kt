/*
 * Loads one post's detail and routes the result. On success, the bean goes to the caller's
 * callback and then loading is marked done. On error, large codes show a toast and raise
 * errorEvent, while smaller ones go to the base error handler. Results with any other status are
 * ignored.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

class CommunityInReviewPostVM(application: Application) : BaseViewModel(application) {
    /**
     * Set to true through postValue in the error branch, so it can be posted from off the main
     * thread.
     */
    var errorEvent = MutableLiveData<Boolean>()
    /**
     * 拉取指定贴子详情
     */
    fun loadPost(nmId: String, onSuccess: ((HomeNewsBean) -> Unit)) {
        requestData()
        simpleRequestData<HomeNewsBean>({
            api {
                myApiService().getPostDetail(nmId, 5)
            }
        }) { result ->
            if (result.requestStatus == RequestStatus.SUCCESS) {
                // The caller's callback runs before onLoadSuccess.
                onSuccess(result.data!!)
                onLoadSuccess()
            } else if (result.requestStatus == RequestStatus.ERROR) {
                // Error codes above 99999999 are shown to the user and reported through errorEvent
                if (result.error?.errCode!! > 99999999) {
                    ToastUtils.showLong(result.error?.errorMsg)
                    errorEvent.postValue(true)
                } else {
                    onLoadError(result.error?.errCode, result.error?.errorMsg)
                }
            }
        }
    }
}
