/*
 * Loads one page of at-messages for the current series from either the like or the collection
 * endpoint, chosen by the first load argument. The page is passed to the base list success or
 * error handlers.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.utils.GlobalData

class MineAtMessageLikeViewModel(application: Application) : BaseListViewModel<AtMessageDetailModel>(application) {
    /**
     * params[0] must be a non-null Boolean; any other value fails the cast, but only once the api
     * lambda runs.
     */
    override fun load(vararg params: Any?) {
        RequestAction<AppListResult<AtMessageDetailModel>>().apply {
            api = {
                // params[0]: true loads liked messages, false loads collected messages
                (params[0] as Boolean).let {
                    // This map shadows the vararg params. pageNumber and pageSize are read when
                    // the request executes, and a null atSeriesId is sent as an empty string.
                    val params = mutableMapOf(
                        "seriesId" to (GlobalData.atSeriesId ?: ""), "page" to pageNumber, "size" to pageSize
                    )
                    if (it) atMessageApiService().likeAtMessage(params)
                    else atMessageApiService().collectionAtMessage(params)
                }
            }
            // Copies the api lambda built above into the request that simpleRequestData
            // configures.
            this@MineAtMessageLikeViewModel.simpleRequestData<AppListResult<AtMessageDetailModel>>({ api = this@apply.api }) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                    // Statuses other than success and error are ignored.
                    RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                    else -> {}
                }
            }
        }
    }
}
