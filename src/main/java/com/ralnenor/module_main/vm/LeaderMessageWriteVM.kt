/*
 * Supplies the choices a leader-message form needs. Area entries and categories are published
 * through read-only LiveData, while the leader tree answers each call through callbacks. Every
 * load goes through simpleRequestData, and only a SUCCESS status writes anything, so a failed load
 * leaves the last published list in place.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity

/**
 * Choices for writing a leader message: the fields (two levels), the categories and the leader
 * trees (by level).
 */
class LeaderMessageWriteVM(application: Application) : BaseViewModel(application) {

    /**
     * Written only on a SUCCESS from loadAreaData; null data becomes an empty list.
     */
    private val areaData = MutableLiveData<List<LinkageEntity>>()
    private val categoryData = MutableLiveData<List<SingleChoiceEntity>>()

    fun getAreaData(): LiveData<List<LinkageEntity>> = areaData

    fun getCategoryData(): LiveData<List<SingleChoiceEntity>> = categoryData

    fun loadAreaData() {
        simpleRequestData<List<LinkageEntity>>({ api { fetchFieldInfo() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) areaData.value = it.data ?: emptyList()
        }
    }

    fun loadCategoryData() {
        simpleRequestData<List<SingleChoiceEntity>>({ api { myApiService().getMsgBoardCategoryData() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) categoryData.value = it.data ?: emptyList()
        }
    }

    /**
     * isRegion goes unchanged to fetchLeaderTree. START and COMPLETE call neither callback, and an
     * error without a message gives onFail an empty string.
     */
    fun loadLeaderTree(isRegion: Int, onSuccess: (List<LeaderLevelModel>) -> Unit, onFail: (String) -> Unit) {
        simpleRequestData<List<LeaderLevelModel>>({ api { fetchLeaderTree(isRegion) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(it.data ?: emptyList())
                RequestStatus.ERROR -> onFail(it.error?.errorMsg ?: "")
                else -> {}
            }
        }
    }
}
