/*
 * Sends an edited circle notice to the community API and reports the result to the screen. A
 * success posts true into postNoticeResult for observers, an error shows a long toast, and any
 * other status is ignored.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.model.PostNoticeEntity
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.lib_network.request.simpleRequestData

class CircleNoticeViewModel(application: Application) : BaseViewModel(application) {

    var postNoticeResult = MutableLiveData<Boolean>()

    fun finishEditNotice(result: String, circleId: String) {
        simpleRequestData<Any>({
            api {
                // The circle id goes first and the notice text second, the reverse of the
                // parameter order of finishEditNotice.
                communityApiService().postNotice(PostNoticeEntity(circleId, result))
            }
        }) { listData ->
            when (listData.requestStatus) {
                // postValue rather than setValue lets this update come from a background thread.
                RequestStatus.SUCCESS -> postNoticeResult.postValue(true)
                RequestStatus.ERROR -> ToastUtils.showLong(listData.error?.errorMsg)
                else -> {

                }
            }
        }
    }
}
