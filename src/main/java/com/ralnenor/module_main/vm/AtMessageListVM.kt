/*
 * View model for the at-message list. load fetches one page of a series' messages, filtered by
 * classification ids, and hands it to the paging base class. The other methods fetch the filter
 * options, their children and the share data, each reporting through callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.net.atMessageApiService

/**
 * All messages of an at-series, filtered by classification ids; also the filter options and the
 * share config of the list.
 */
class AtMessageListVM(application: Application) : BaseListViewModel<AtMessageDetailModel>(application) {

    /**
     * params[0] is the series id, params[1] the list of classification ids.
     */
    @Suppress("UNCHECKED_CAST")
    override fun load(vararg params: Any?) {
        val seriesId = params.getOrNull(0)?.toString()
        // A missing or non-list second param gives null, and empty ids are dropped before the
        // request.
        val classifyIds = (params.getOrNull(1) as? List<String>)?.filter { it.isNotEmpty() }
        simpleRequestData<AppListResult<AtMessageDetailModel>>({
            api {
                // An empty series id or an emptied id list is sent as null; pageNumber and
                // pageSize are the base class's paging state.
                atMessageApiService().getAtMessageList(
                    seriesId?.takeIf { it.isNotEmpty() }, pageNumber, pageSize,
                    classifyIds = classifyIds?.takeIf { it.isNotEmpty() }
                )
            }
        }) { resultData ->
            when (resultData.requestStatus) {
                // A null returnData is handed on as an empty list; errors pass their code and
                // message to the base class.
                RequestStatus.SUCCESS -> onLoadListSuccess(resultData.data?.returnData ?: emptyList())
                RequestStatus.ERROR -> onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                else -> {}
            }
        }
    }

    /**
     * A new query starts from the first page.
     */
    override fun requestData() {
        super.requestData()
        pageNumber = defaultPageNumber
    }

    fun loadSelectInfo(seriesId: String, onSuccess: (List<AtOptionModel>?) -> Unit, onFail: (String) -> Unit) {
        loadOptions({ atMessageApiService().getOptionList(seriesId) }, onSuccess, onFail)
    }

    fun loadChildrenInfo(classifyId: String, onSuccess: (List<AtOptionModel>?) -> Unit, onFail: (String) -> Unit) {
        loadOptions({ atMessageApiService().getOptionChildrenById(classifyId) }, onSuccess, onFail)
    }

    /**
     * Shared by both option loaders: runs the given suspend call and reports the list, or the
     * error message, which becomes an empty string when it is missing.
     */
    private fun loadOptions(
        call: suspend () -> com.ralnenor.lib_network.base.AppResult<List<AtOptionModel>>,
        onSuccess: (List<AtOptionModel>?) -> Unit,
        onFail: (String) -> Unit
    ) {
        simpleRequestData<List<AtOptionModel>>({ api { call() } }) { resultData ->
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(resultData.data)
                RequestStatus.ERROR -> onFail(resultData.error?.errorMsg ?: "")
                else -> {}
            }
        }
    }

    fun loadShareData(seriesId: String, success: (AllSeriesShareModel?) -> Unit) {
        simpleRequestData<AllSeriesShareModel>({ api { atMessageApiService().getAllMessageShare(seriesId) } }) {
            // Only success is reported, possibly with null data; errors are dropped.
            if (it.requestStatus == RequestStatus.SUCCESS) success(it.data)
        }
    }
}
