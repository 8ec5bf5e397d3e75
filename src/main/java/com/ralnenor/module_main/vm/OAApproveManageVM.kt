/*
 * Fetches OA approval data through simpleRequestData and swApiService, and each method hands only
 * the parsed payload to its onSuccess lambda. The unread and form-list calls react to SUCCESS
 * alone, so their failures produce no callback. The approval-list call also routes ERROR to
 * onLoadError.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.OAApproveListModel
import com.ralnenor.module_main.model.OAListModel
import com.ralnenor.module_main.model.OAUnreadModel
import com.ralnenor.module_main.net.swApiService

/** The OA approvals hub: unread count, the forms a request starts from, and the first page of a tab's tasks (also the clock-in map screen's view model, which makes its requests itself). */
class OAApproveManageVM(application: Application) : BaseViewModel(application) {

    fun getOAUnread(onSuccess: (OAUnreadModel) -> Unit) {
        simpleRequestData<OAUnreadModel>({ api { swApiService().getOAUnread() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) it.data?.let(onSuccess)
        }
    }

    fun getOAList(onSuccess: (ArrayList<OAListModel>) -> Unit) {
        simpleRequestData<ArrayList<OAListModel>>({ api { swApiService().getOAList() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) it.data?.let(onSuccess)
        }
    }

    /** tab: OA_TODO, OA_PROCESSED, OA_SEND or OA_RECEIVE. */
    fun getApproveList(tab: Int, onSuccess: (ArrayList<OAApproveListModel>) -> Unit) {
        simpleRequestData<AppListResult<OAApproveListModel>>({
            // Only page 1 with a page size of 20 is ever requested. The tab number is sent as a
            // string under the type key, so tab 2 becomes "2".
            api { swApiService().getOAApproveList(mapOf("type" to tab.toString(), "page" to 1, "size" to 20)) }
        }) {
            when (it.requestStatus) {
                // A null payload or a null returnData is replaced with an empty list, so onSuccess
                // always receives a list.
                RequestStatus.SUCCESS -> onSuccess(it.data?.returnData ?: arrayListOf())
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }
}
