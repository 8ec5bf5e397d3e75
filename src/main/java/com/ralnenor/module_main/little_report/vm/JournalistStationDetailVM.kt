/*
 * Fetches a journalist station's detail and the reporter share data through simpleRequestData.
 * Each request passes the result's data to a caller callback only on SUCCESS. The detail request
 * also reports success or error to the base view model, while the share request reports neither.
 */
package com.ralnenor.module_main.little_report.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.little_report.model.JournalShareModel
import com.ralnenor.module_main.little_report.model.LittleJournalStationModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class JournalistStationDetailVM(application: Application) : BaseViewModel(application) {
    /**
     * 获取记者站详情
     * @param id 记者站ID
     * @param onSuccess 请求成功回调
     */
    fun loadDetail(
        id: String,
        onSuccess: (detailModel: LittleJournalStationModel?) -> Unit
    ) {
        simpleRequestData<LittleJournalStationModel>({
            api { apiService().getJournalistStationDetail(id) }
        }) {
            // The two status checks are independent, so any other status triggers nothing.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                // The data is passed through as nullable, so the callback may get null even on
                // success.
                onSuccess(it.data)
            }
            if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    /**
     * 获取记者站分享数据
     * @param onSuccess 请求成功回调
     */
    fun loadShareData(
        onSuccess: (model: JournalShareModel?) -> Unit
    ) {
        simpleRequestData<JournalShareModel>({
            api { apiService().getReporterShare() }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // This path skips onLoadSuccess, so the base load state is left as it was.
                onSuccess(it.data)
            }
            if (it.requestStatus == RequestStatus.ERROR) {
            }
        }
    }
}
