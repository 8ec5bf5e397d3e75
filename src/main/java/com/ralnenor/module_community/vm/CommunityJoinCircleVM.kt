/*
 * Fetches the circles the user has joined and hands them to the list base class, and follows or
 * unfollows a circle while a loading indicator is shown.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_main.net.myApiService

import me.drarebex.utils.ui.ToastUtils
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * 已加入的圈子列表VM
 * 可以推出圈子
 */
class CommunityJoinCircleVM(application: Application) : BaseListViewModel<CommunityCircleDetailModel>(application) {
    /**
     * Any params passed in are ignored, so every call fetches the whole joined-circle list again.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<ArrayList<CommunityCircleDetailModel>>({
            api {
                myApiService().getJoinCircleList()
            }
        }) {
            // Only SUCCESS and ERROR reach the base class; any other status is ignored.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadListSuccess(it.data)
            }
            if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    /**
     * 加入取消关注圈子
     */
    fun followCircle(circleId: String, follow: Boolean, onSuccess: () -> Unit) {
        // The loading indicator shown here is hidden in both the success and the error branch
        // below.
        showLoading()
        simpleRequestData<Any>({
            api {
                myApiService().followCircle(circleId, follow)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                hideLoading()
                // The caller's callback runs only on success, after loading is hidden.
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                hideLoading()
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }
}
