/*
 * Fetches series data and series share data through simpleRequestData and passes the results to
 * caller callbacks, branching on each response's requestStatus. On success, loadAllSeries also
 * stores the returned seriesId in GlobalData.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.lib_network.request.simpleRequestData

class AtHomeVM(application: Application) : BaseViewModel(application) {

    /**
     * 查询专辑
     */
    fun loadAllSeries(resultBack: (data: AtSeriesModel?) -> Unit, errBack: (errMsg: String?) -> Unit) {
        simpleRequestData<AtSeriesModel>({ api { myApiService().getAllAtSeries() } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The callback runs before GlobalData.atSeriesId is updated, so code inside
                    // resultBack still reads the previous id.
                    resultBack(it.data)
                    // A null body or null seriesId stores an empty string instead.
                    GlobalData.atSeriesId = it.data?.seriesId ?: ""
                }
                RequestStatus.ERROR -> {
                    // The message passed is null whenever the response carries no error.
                    errBack(it.error?.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * 查询专辑分享数据
     */
    fun loadShareData(resultBack: (data: List<AllSeriesShareModel>?) -> Unit) {
        simpleRequestData<List<AllSeriesShareModel>>({ api { atMessageApiService().getAllSeriesShare() } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // resultBack runs only on SUCCESS, possibly with null data; no other status
                    // invokes a callback.
                    resultBack(it.data)
                }
                RequestStatus.ERROR -> {

                }
                else -> {}
            }
        }
    }

}
