/*
 * Fetches a paged message list and several lookup lists from apiService, each through
 * simpleRequestData. The paged load reports to the base list callbacks. The other loaders hand
 * their data to a caller callback only when the request succeeds with non-null data.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity
import com.ralnenor.lib_network.request.simpleRequestData

class LeaderMessageVM(application: Application) : BaseListViewModel<LeaderMessageModel>(application) {

    /**
     * Precondition: params[0] must be a MutableMap<String, Any?>. Empty params or another type
     * makes this throw instead of requesting.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<LeaderMessageModel>>({
            api {
                // the first parameter carries the query map; paging values are added to it
                @Suppress("UNCHECKED_CAST") val queryMap = params[0] as MutableMap<String, Any?>
                // putAll mutates the caller's map and overwrites any existing page or size keys,
                // so the map keeps the paging values after the call.
                queryMap.apply {putAll(mutableMapOf("page" to pageNumber, "size" to pageSize))}
                apiService().getMessageList(
                        queryMap
                )
            }
        }) {
            // Statuses other than SUCCESS and ERROR are ignored, so neither list callback runs for
            // them.
            when (it.requestStatus) {
                // A null data or returnData is still passed on, as null, to onLoadListSuccess.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }

    }

    fun loadLeaderTree(isRegion: Int, onSuccess: (List<LeaderLevelModel>) -> Unit) {
        //绑定接口
        simpleRequestData<List<LeaderLevelModel>>({ api { apiService().getLeaderLevelList(isRegion) } }) {
            // On error, or on success with null data, onSuccess never runs and the caller gets no
            // notice.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let(onSuccess)
            }
        }

    }


    fun loadFieldInfo(onSuccess: (List<LinkageEntity>) -> Unit) {
        // Same success-only pattern as loadLeaderTree.
        simpleRequestData<List<LinkageEntity>>({ api { apiService().fieldInfo() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let(onSuccess)
            }
        }

    }

    fun loadCategoryData(onSuccess: (List<SingleChoiceEntity>) -> Unit) {
        // Same success-only pattern as loadLeaderTree.
        simpleRequestData<List<SingleChoiceEntity>>({ api { apiService().category() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let(onSuccess)
            }
        }
    }




    fun loadBannerData(onSuccess: (List<BannerOne>) -> Unit) {
        // Same success-only pattern as loadLeaderTree.
        simpleRequestData<List<BannerOne>>({ api { apiService().banner() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let(onSuccess)
            }
        }

    }

}
