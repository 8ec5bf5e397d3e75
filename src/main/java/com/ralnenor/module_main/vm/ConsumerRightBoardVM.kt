/*
 * ViewModel for a paged list of AtMessageDetailModel items that also runs one-off requests for
 * option lists, share data and leaderboard news. load turns a filter map plus the base class's
 * pageNumber and pageSize into a list request. The other methods hand their results back to the
 * caller through callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.databinding.ObservableArrayMap
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.HotReportModel
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.net.atMessageApiService
import kotlinx.coroutines.launch

class ConsumerRightBoardVM(application: Application) : BaseListViewModel<AtMessageDetailModel>(application) {
    /**
     * Observable map from Int to Boolean, so data bindings that watch it are told of each change.
     */
    public val observableResult = ObservableArrayMap<Int, Boolean>()

    fun loadSelectInfo(
        seriesId: String,
        onSuccess: (List<AtOptionModel>?) -> Unit,
        onFail: (String) -> Unit
    ) {
        simpleRequestData<List<AtOptionModel>>({
            api {
                atMessageApiService().getOptionList(seriesId)
            }
        }) {
            // Only SUCCESS and ERROR reach the callbacks, and any other status is ignored; if the
            // error or its message is null, onFail gets "".
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(it.data)
                RequestStatus.ERROR -> onFail(it.error?.errorMsg ?: "")
                else -> {}
            }
        }
    }

    fun loadShareData(seriesId: String, success: (AllSeriesShareModel?) -> Unit) {
        val action = RequestAction<AllSeriesShareModel>().api { atMessageApiService().getHomePageShare(seriesId) }
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch { requestShareData(action, success) }
    }

    /** params[0] is the filter map (type, replyStatus, sort, seriesId) the screen builds. */
    override fun load(vararg params: Any?) {
        // A missing or non-map first parameter yields an empty map, so every filter is null. A
        // value of the wrong type under replyStatus, sort or type throws ClassCastException at its
        // cast.
        @Suppress("UNCHECKED_CAST")
        val filters = params.getOrNull(0) as? Map<String, Any> ?: emptyMap()
        val action = RequestAction<AppListResult<AtMessageDetailModel>>().api {
            // The "type" filter is sent as classifyId, and seriesId goes through toString, so any
            // type is accepted.
            atMessageApiService().getProtectRightList(
                replyStatus = filters["replyStatus"] as Int?, sort = filters["sort"] as Int?,
                classifyId = filters["type"] as Int?, seriesId = filters["seriesId"]?.toString(),
                page = pageNumber, size = pageSize
            )
        }
        viewModelScope.launch { simpleRequestData(action) }
    }

    fun getLeaderBoardHomeNewsData(onSuccess: (ArrayList<HotReportModel>?) -> Unit) {
        val action = RequestAction<AppListResult<HotReportModel>>().api { leaderBoardHomeNewsList() }
        viewModelScope.launch { requestLeaderBoardHomeNews(action, onSuccess, this@ConsumerRightBoardVM) }
    }
}
