/*
 * A paged list view model that loads a station report list for an id given as the first load
 * parameter, and sends follow or unfollow requests. load passes each page result to the base
 * class's success or failure handlers. updateFollow runs the caller's callback on success, records
 * a collection point only for follows, and shows a toast on error.
 */
package com.ralnenor.module_main.little_report.vm

import android.app.Application
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.little_report.model.LittleJournalStationModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

class JournalistStationDetailReportVM(application: Application) :
    BaseListViewModel<LittleJournalStationModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<LittleJournalStationModel>>({
            api {
                // params[0] must be a String, or the cast throws. The page position comes from the
                // base class's pageNumber and pageSize.
                apiService().getJournalistStationReportList(
                    params[0] as String,
                    pageNumber,
                    pageSize,
                )
            }
        }) {
            // Only SUCCESS and ERROR are handled, and any other status is ignored.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadListSuccess(it.data?.returnData)
            }
            if (it.requestStatus == RequestStatus.ERROR) {
                onLoadListFail(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    /**
     * 关注、取关
     */
    fun updateFollow(
        target_id: String,
        type: Int,
        onSuccess: () -> Unit
    ) {
        simpleRequestData<Any>({
            api {
                apiService().attentionOperate(target_id.toString(), type)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The callback runs before the collection point is recorded.
                    onSuccess()
                    if (type == 1) {//点击关注
                        collectionPoint(
                            CollectPointPostModel(
                                "EB1017",
                                "UE0009",
                                target_id.toString()
                            )
                        )
                    }
                }
                RequestStatus.ERROR -> {
                    // Falls back to the fixed message when the error or its message is null.
                    toastShortCenter(it.error?.errorMsg ?: "关注失败，请重试")
                }
                else -> {}
            }
        }
    }

}
