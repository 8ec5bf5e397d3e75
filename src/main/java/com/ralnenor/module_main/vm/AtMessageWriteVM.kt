/*
 * Wraps three @-message requests: the option list of a series, uploading written data, and the
 * series info whose id is cached in GlobalData. Each method runs simpleRequestData and maps
 * SUCCESS or ERROR to the caller's callbacks; other statuses trigger neither.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.lib_network.request.simpleRequestData

class AtMessageWriteVM(application: Application) : BaseViewModel(application) {

    /**
     * 加载选择信息
     *
     */
    fun loadSelectInfo(seriesId: String, onSuccess: (result: List<AtOptionModel>?) -> Unit, onFail: (error: String?) -> Unit) {
        simpleRequestData<List<AtOptionModel>>({
            // Every series is queried with the fixed second argument "ALL".
            api { atMessageApiService().getOptionList(seriesId, "ALL") }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(it.data)
                // A missing error message becomes an empty string here, while the other two
                // methods may pass null.
                RequestStatus.ERROR -> onFail.invoke(it.error?.errorMsg ?: "")
                else -> {}
            }
        }

    }

    /**
     * 保存信息
     *
     */
    fun uploadInfo(data: String, onSuccess: (result: Boolean) -> Unit, onError: (error: String?) -> Unit) {
        simpleRequestData<Any?>({
            api { atMessageApiService().writeAtMessage(data) }
        }) {
            when {
                // The response body is never read; success reports only true.
                it.requestStatus == RequestStatus.SUCCESS -> onSuccess.invoke(true)
                it.requestStatus == RequestStatus.ERROR -> onError.invoke(it.error?.errorMsg)
            }
        }
    }

    /**
     * 加载所有@系列id
     */
    fun loadAllSeries(success: (result: AtSeriesModel?) -> Unit, onFailed: (error: String?) -> Unit) {
        simpleRequestData<AtSeriesModel>({
            api { myApiService().getAllAtSeries() }
        }) {
            when {
                it.requestStatus == RequestStatus.SUCCESS -> {
                    success.invoke(it.data)
                    // Runs after the success callback, so that callback still sees the previous
                    // GlobalData.atSeriesId; null data stores an empty string.
                    GlobalData.atSeriesId = it.data?.seriesId ?: ""
                }
                it.requestStatus == RequestStatus.ERROR -> onFailed.invoke(it.error?.errorMsg)
            }
        }
    }

}
