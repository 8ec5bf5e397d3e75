/*
 * Fetches one page of a video collection's detail and feeds it into the paging base class. Each
 * request sends the first load argument as the series id together with the base class's current
 * page number and size. Success passes the list to onLoadListSuccess, and errors show a toast and
 * go to onLoadError.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.VideoCollectionDetailModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class VideoCollectionDetailViewModel(application: Application) :
    BaseListViewModel<HomeNewsBean>(application) {
    /**
     * Holds the whole detail model; page loads after a refresh leave it unchanged.
     */
    val observableResult = MutableLiveData<VideoCollectionDetailModel>()

    /**
     * Callers must pass the series id as the first argument.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<VideoCollectionDetailModel>({
            api {
                val map = mutableMapOf(
                    "nvpl_series_id" to params[0],
                    "page" to pageNumber,
                    "size" to pageSize
                )
                apiService().getVideoCollectionsDetail(map)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // Only a refresh replaces the collection header data
                    if (it.data != null && isRefresh) {
                        observableResult.postValue(it.data)
                    }
                    // Runs even when data is null, handing a null list to the base class.
                    onLoadListSuccess(it.data?.list)
                }
                RequestStatus.ERROR -> {
                    // Falls back to a fixed message when the error or its message is null.
                    toastShort("${it.error?.errorMsg ?: "\u83b7\u53d6\u6570\u636e\u5931\u8d25"}")
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }
}
