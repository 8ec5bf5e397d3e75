/*
 * Pages the live tab's main list through BaseListViewModel's pageNumber and pageSize, handing
 * results to onLoadListSuccess or onLoadListFail. On a first-page load it also refreshes subList
 * with page 1 of the same endpoint, sent without a status filter. Booking is a separate request
 * that answers through callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.body.LiveListVo
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.net.myApiService

/**
 * The live tab: the lives, paged, and (on each refresh) the coming lives for the banner, which
 * the user can book (subscribe) or cancel.
 */
class LiveVideoViewModel(application: Application) : BaseListViewModel<LiveDetailModel>(application) {

    val subList = MutableLiveData<List<LiveDetailModel>?>()

    override fun load(vararg params: Any?) {
        // Only the first page (pageNumber equal to defaultPageNumber) reloads subList, so paging
        // further leaves the banner list as it is.
        if (pageNumber == defaultPageNumber) loadSubList()
        simpleRequestData<AppListResult<LiveDetailModel>>({
            api { myApiService().getLiveNoticeList(LiveListVo(pageNumber = pageNumber, pageSize = pageSize, liveStatus = "2")) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadListFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    private fun loadSubList() {
        simpleRequestData<AppListResult<LiveDetailModel>>({
            api { myApiService().getLiveNoticeList(LiveListVo(pageNumber = 1, pageSize = pageSize)) }
        }) {
            // A failure leaves subList unchanged; a success with null returnData sets it to null.
            if (it.requestStatus == RequestStatus.SUCCESS) subList.value = it.data?.returnData
        }
    }

    /** Books ([subscribe] true) or cancels the live [liveId]. */
    fun subscribe(liveId: String, subscribe: Boolean, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        // subscribe true sends 1 and false sends 2. START and COMPLETE call neither callback.
        simpleRequestData<Any>({ api { myApiService().subscribe(liveId, if (subscribe) 1 else 2) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                RequestStatus.ERROR -> onFail(it.error?.errorMsg ?: "")
                else -> {}
            }
        }
    }
}
