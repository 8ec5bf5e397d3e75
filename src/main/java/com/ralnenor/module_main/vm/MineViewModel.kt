/*
 * Gathers the requests behind the user's own page. Only the profile is kept as state, in
 * userLiveData. loadUserInfo sets it with value and loadUserInfoRequest sets it with postValue,
 * while every other request answers through callbacks. All requests except the certification run
 * through simpleRequestData. The certification is launched in viewModelScope with a RequestAction
 * handed to loadUserCertRequest, so it is cancelled when the ViewModel is cleared.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.updateUserInfo
import com.ralnenor.module_main.model.AppShareModel
import com.ralnenor.module_main.utils.CollectionPointModel
import com.ralnenor.module_main.model.OAListModel
import com.ralnenor.module_main.model.SevenDaysSignInModel
import com.ralnenor.module_main.model.ThreeCheckPermissionModel
import com.ralnenor.module_community.model.UserInfoCert
import com.ralnenor.module_main.net.accountApiService
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.pointService
import com.ralnenor.module_main.net.swApiService
import kotlinx.coroutines.launch

/**
 * The user's own page (MineFragment, OwnerPersonalPageActivity): profile, certification, sign-in,
 * the three-check permission, the OA templates and the share settings.
 */
class MineViewModel(application: Application) : BaseViewModel(application) {

    val userLiveData = MutableLiveData<UserProfileModel>()

    /** The profile of the signed-in user; it also refreshes the stored user info. */
    fun loadUserInfo() {
        // The user id comes from the stored user info at call time, and the response then
        // refreshes that same store.
        simpleRequestData<UserProfileModel>({ api { apiService().getUserInfo(getUserInfo().u_id) } }) {
            // Errors and null data leave both the store and userLiveData unchanged.
            if (it.requestStatus == RequestStatus.SUCCESS) it.data?.let { profile ->
                profile.userInfo?.let { info -> updateUserInfo(info) }
                userLiveData.value = profile
            }
        }
    }

    /** The certification shown on the page; loadUserCertRequest also keeps GlobalData.certStatus. */
    fun loadUserCert(onSuccess: (UserInfoCert) -> Unit) {
        // onSuccess is passed through to loadUserCertRequest, which decides when it runs.
        viewModelScope.launch { loadUserCertRequest(RequestAction<UserInfoCert>().api { loadUserCertInfo() }, onSuccess) }
    }

    fun loadEditPermission(onSuccess: (ThreeCheckPermissionModel) -> Unit) {
        simpleRequestData<ThreeCheckPermissionModel>({ api { accountApiService().threeCheckPermissionConfig() } }) {
            // A success with null data does not call onSuccess, and errors are not reported.
            if (it.requestStatus == RequestStatus.SUCCESS) it.data?.let(onSuccess)
        }
    }

    fun getOAList(onSuccess: (ArrayList<OAListModel>) -> Unit) {
        simpleRequestData<ArrayList<OAListModel>>({ api { swApiService().getOAList() } }) {
            // Null data becomes an empty list; an error calls nothing.
            if (it.requestStatus == RequestStatus.SUCCESS) onSuccess(it.data ?: arrayListOf())
        }
    }

    /** Signs in for today ([complement] makes up a missed day); onSuccess gets the points won. */
    fun signIn(complement: Boolean, onSuccess: (CollectionPointModel?) -> Unit, onFail: (String?) -> Unit) {
        // complement is passed to signIn unchanged, and onSuccess may get null data.
        simpleRequestData<CollectionPointModel>({ api { pointService().signIn(complement) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(it.data)
                RequestStatus.ERROR -> onFail(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /**
     * onFail defaults to doing nothing, so callers may pass only onSuccess.
     */
    fun loadSignInfo(onSuccess: (SevenDaysSignInModel) -> Unit, onFail: (String?) -> Unit = {}) {
        simpleRequestData<SevenDaysSignInModel>({ api { pointService().getSevenDaysSignInfo() } }) {
            when (it.requestStatus) {
                // A success with null data calls neither callback.
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                RequestStatus.ERROR -> onFail(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    fun loadShareInfo(onSuccess: (AppShareModel) -> Unit) {
        simpleRequestData<AppShareModel>({ api { apiService().appConfig() } }) {
            // Only a success with data calls onSuccess; errors are not reported.
            if (it.requestStatus == RequestStatus.SUCCESS) it.data?.let(onSuccess)
        }
    }
}
