/*
 * Backs a community and circle detail screen. Each method except deleteSetManager first shows a
 * loading state, then sends one request through simpleRequestData with a communityApiService call
 * and hides the loading state once a SUCCESS or ERROR result arrives. On success, the result goes
 * either to a caller's lambda or to a LiveData field that the screen observes. Errors are handled
 * the same way everywhere: onLoadError gets the error's code and message, and a short toast shows
 * that message. followResult and setManager only ever receive true, so observers react to the
 * event itself rather than to its value.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_community.model.CommunityDetailModel
import com.ralnenor.module_main.net.communityApiService
import me.drarebex.utils.ui.ToastUtils
import com.ralnenor.lib_network.request.simpleRequestData

open class CommunityDetailVM constructor(application: Application) : BaseViewModel(application) {
    /**
     * Both postCircleFollow (join) and delCircleFollow (leave) set this to true, so the value does
     * not tell which happened; the observer must know which request it made.
     */
    var followResult = MutableLiveData<Boolean>()

    val communityDetailLiveData = MutableLiveData<CommunityDetailModel>()
    var setManager = MutableLiveData<Boolean>()
    var errorEvent = MutableLiveData<AppException>()
    /**
     * Unlike requestCommunityDetail, the result goes to the onSuccess lambda instead of LiveData,
     * and data may be null, passed on as is. onSuccess is never called on ERROR.
     */
    fun getCircleDetail(id: String, onSuccess: (data: CommunityCircleDetailModel?) -> Unit) {
        showLoading()
        simpleRequestData<CommunityCircleDetailModel>({
            api { communityApiService().getCircleDetail(id) }
        }) {
            // Only SUCCESS and ERROR are handled; any other status falls through both branches and
            // leaves the loading state shown.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                hideLoading()
                onSuccess(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                hideLoading()
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }

    fun requestCommunityDetail(uuid: String) {
        showLoading()
        simpleRequestData<CommunityDetailModel>({
            api { communityApiService().getCommunityDetail(uuid) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                hideLoading()
                // postValue lets this run off the main thread; if several values are posted before
                // the main thread runs, observers see only the last one.
                communityDetailLiveData.postValue(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                hideLoading()
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }

    fun delCircleFollow(uuid: String) {
        showLoading()

        simpleRequestData<Any>({
            api { communityApiService().cancelFollowCircle(uuid) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                hideLoading()
                followResult.postValue(true)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                hideLoading()
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }

    /**
     * The follow flag is sent as given, so following and unfollowing both use this one call.
     */
    fun followCircle(uuid: String, follow: Boolean, onSuccess: () -> Unit) {
        showLoading()
        simpleRequestData<Any>({
            api { communityApiService().followCircle(uuid, follow) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                hideLoading()
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                hideLoading()
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }

    fun postCircleFollow(uuid: String) {
        showLoading()
        simpleRequestData<Any>({
            // The uuid is wrapped in a JoinCircleModel here, while cancelFollowCircle takes the
            // bare uuid.
            api { communityApiService().postFollowCircle(JoinCircleModel(uuid)) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                hideLoading()
                followResult.postValue(true)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                hideLoading()
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }

    fun deleteSetManager(circleId: String, userId: String) {
        // There is no showLoading call here, so neither branch calls hideLoading; on success a
        // fixed toast is shown before setManager fires.
        simpleRequestData<Any>({
            api { communityApiService().deleteSetManager(circleId, userId) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                ToastUtils.showShort("删除管理员成功")
                setManager.postValue(true)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }

}
