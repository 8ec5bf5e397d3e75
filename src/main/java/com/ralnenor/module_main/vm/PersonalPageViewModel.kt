/*
 * Holds the personal page's network work: it loads a user's profile, certification info and the
 * app share config, and it sends follow or unfollow requests. Profile and follow results go to
 * LiveData, which observers read. Cert and share results go to callbacks passed by the caller.
 * Each handler acts only on SUCCESS with non-null data, except updateFollow, which also reports
 * ERROR.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.model.UserInfoCert
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.model.AppShareModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * 个人页面
 */
class PersonalPageViewModel(application: Application) : BaseViewModel(application) {
    val userLiveData = MutableLiveData<UserProfileModel>()
    /**
     * First is the follow state after a successful request, or null after an error. Second is
     * empty on success, or the error message on failure.
     */
    val isFollowLiveData = MutableLiveData<Pair<Boolean?, String?>>()

    // The call forms the personal page reads them by.
    @JvmName("isFollowLiveDataWith")
    fun isFollowLiveData() = isFollowLiveData
    @JvmName("userLiveDataOf") fun getUserLiveData() = userLiveData

    /**
     * 个人信息
     */
    fun loadPersonalInfo(target_id: String) {
        simpleRequestData<UserProfileModel>({
            api {
                apiService().getUserInfo(target_id)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let { data ->
                    userLiveData.postValue(data)
                }
            }
        }
    }

    fun loadUserCert(userId: String, successCallback: (UserInfoCert) -> Unit) {
        simpleRequestData<UserInfoCert>({
            api {
                apiService().getUserCertInfo(userId)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let { data ->
                    successCallback(data)
                }
            }
        }
    }

    fun loadShareInfo(onSuccess: (AppShareModel) -> Unit) {
        simpleRequestData<AppShareModel>({
            api {
                apiService().appConfig()
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let { data ->
                    onSuccess(data)
                }
            }
        }
    }

    /**
     * 关注、取关
     */
    fun updateFollow(target_id: String, type: Int) {
        simpleRequestData<Any>({
            api {
                apiService().attentionOperate(target_id.toString(), type)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Only type 1 counts as following, so any other type, such as 2, posts (false,
                // "").
                isFollowLiveData.postValue((type == 1) to "")
                if (type == 1) {
                    // An analytics point carrying the target id is recorded only for follows, not
                    // for unfollows.
                    collectionPoint(CollectPointPostModel("EB1017", "UE0009", target_id.toString()))
                }
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // A null first value tells observers the request failed, so they keep their
                // current follow state.
                isFollowLiveData.postValue(null to it.error?.errorMsg)
            }
        }
    }
}
