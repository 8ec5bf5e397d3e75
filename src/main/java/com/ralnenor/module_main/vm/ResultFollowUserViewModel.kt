/*
 * Fetches a paged list through getFollowList with the "follow" kind and sends a follow operation
 * on a target. The list load passes results into the base class's success and error handlers.
 * postFollow shows a loading indicator on the request's START state, hides it on COMPLETE, and
 * reports the outcome through a callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

class ResultFollowUserViewModel(application: Application) :
    BaseListViewModel<PersonFollowModel>(application) {

    /**
     * Read at each load call, so changing it affects only later requests; null is passed through
     * unchanged.
     */
    var userId: String? = null

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<PersonFollowModel>>({
            api {
                // pageNumber and pageSize are not set here, so paging state comes from the base
                // class.
                apiService().getFollowList("follow", pageNumber, pageSize, userId)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A null response body passes null to onLoadListSuccess instead of taking the
                    // error path.
                    onLoadListSuccess(it.data?.returnData)
                }
                RequestStatus.ERROR -> {
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The callback receives the same type that was passed in, so callers can tell which operation
     * finished.
     */
    fun postFollow(target_id: String, type: Int, callback: (success: Boolean, type: Int, error: String?) -> Unit) {
        simpleRequestData<Any>({
            api { apiService().attentionOperate(target_id, type) }
        }) {
            when (it.requestStatus) {
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.SUCCESS -> {
                    callback(true, type, null)
                    // type 1 means a new follow, which is reported as a tracking point
                    if (type == 1) {
                        collectionPoint(CollectPointPostModel("EB1017", "UE0009", target_id))
                    }
                }
                RequestStatus.ERROR -> {
                    callback(false, type, it.error?.errorMsg)
                }
                RequestStatus.COMPLETE -> {
                    // Hiding on COMPLETE, not in SUCCESS or ERROR, pairs with the showLoading call
                    // on START.
                    hideLoading()
                }
                else -> {
                }
            }
        }
    }
}
