/*
 * Loads pages of a station's news through apiService and hands them to BaseListViewModel's success
 * or failure handlers; the base class owns pageNumber and pageSize, so paging state is not kept
 * here. updateFollow sends a follow change and calls back only when it succeeds.
 */
package com.ralnenor.module_main.little_report.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.vm.getModelImageType
import me.drarebex.utils.ktx.toast

/** The news of one journalist station (params[0] is the station id), paged; follow/unfollow an author. */
class JournalistStationNewsVM(application: Application) : BaseListViewModel<HomeNewsBean>(application) {

    override fun load(vararg params: Any?) {
        // A missing or null first param becomes an empty station id, which is sent as is.
        val siteId = params.firstOrNull()?.toString() ?: ""
        simpleRequestData<ArrayList<HomeNewsBean>>({
            // pageNumber and pageSize are read when the request is built, so the base class must
            // set them before load runs.
            api { apiService().getJournalistStationNewsList(siteId, pageNumber, pageSize) }
        }) {
            when (it.requestStatus) {
                // Each row's layout follows its cover type, as in the other news lists.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.onEach { n -> n.app_news_type = n.getModelImageType() })
                // Both error fields may be null and are passed on as they are.
                RequestStatus.ERROR -> onLoadListFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /** type 1 follows, 2 unfollows the user [userId]. */
    fun updateFollow(userId: String?, type: Int, onSuccess: () -> Unit) {
        // A null userId is sent as an empty string.
        simpleRequestData<Any>({ api { apiService().attentionOperate(userId ?: "", type) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                // On error the message is only toasted and onSuccess is not called, so the
                // caller's follow state stays as it was.
                RequestStatus.ERROR -> it.error?.errorMsg?.toast()
                else -> {}
            }
        }
    }
}
