package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.manager.updateUserInfo
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.CreativeCenterDataModel
import com.ralnenor.module_main.net.apiService

/**
 * Creator centre: the signed-in user's profile, the centre's totals and its banner.
 */
class CreativeCenterViewModel(application: Application) : BaseViewModel(application) {

    val userLiveData = MutableLiveData<UserProfileModel>()

    fun loadUserInfo() {
        simpleRequestData<UserProfileModel>({
            api { apiService().getUserInfo() }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let { profile ->
                    updateUserInfo(profile.userInfo)
                    userLiveData.postValue(profile)
                }
            }
        }
    }

    fun getCreativeCenterData(onSuccess: (CreativeCenterDataModel?) -> Unit) {
        simpleRequestData<CreativeCenterDataModel>({
            api { apiService().getCreativeCenterData() }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) onSuccess(it.data)
        }
    }

    fun loadBanner(onSuccess: (List<BannerOne>) -> Unit) {
        simpleRequestData<ArrayList<BannerOne>>({
            api { apiService().getCreativeBanner() }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) onSuccess(it.data ?: emptyList())
        }
    }
}
