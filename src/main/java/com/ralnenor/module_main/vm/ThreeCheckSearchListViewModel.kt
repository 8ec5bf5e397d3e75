/*
 * Runs a paged search for news items by keyword and date text, tags each item with a layout type
 * derived from its cover type, and fetches a department list on request. load sends the search
 * through simpleRequestData using the inherited pageNumber and pageSize, then passes success to
 * handleListData and errors to onLoadError. getDepList is separate and reports only successful
 * results, through a caller callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_BIG_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_NO_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_ONE_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_THREE_IMAGE
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import com.ralnenor.module_main.net.accountApiService
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

@ListViewModelConfiguration(defaultPageNumber = 1, defaultPageSize = 20)
class ThreeCheckSearchListViewModel(application: Application) :
    BaseListViewModel<ThreeCheckNewsModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<ThreeCheckNewsModel>>({
            api {
                // params: [0] search keywords, [1] dates
                val keywords = params[0] as String
                // Both params must be Strings at indexes 0 and 1; a shorter array or another type
                // throws here.
                val dates = params[1] as String
                apiService().searchThreeCheckList(keywords, dates, pageNumber, pageSize)
            }
        }) {
            // Any status other than SUCCESS or ERROR is ignored.
            when (it.requestStatus) {
                // A null data or returnData reaches handleListData as null and is delivered as an
                // empty list.
                RequestStatus.SUCCESS -> handleListData(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    protected fun handleListData(data: ArrayList<ThreeCheckNewsModel>?, vararg params: Any) {
        // This new list is used only when data is null; otherwise the received list itself is
        // passed on.
        val newsList = ArrayList<ThreeCheckNewsModel>()
        if (data == null) {
            onLoadListSuccess(newsList)
        } else {
            if (data.isNotEmpty()) {
                for (item: ThreeCheckNewsModel in data) {
                    // Items are changed in place, so the list handed to onLoadListSuccess carries
                    // the new types.
                    item.app_news_type = getModelImageType(item.nmCoverType)
                }
            }
            onLoadListSuccess(data)
        }
    }

    fun getModelImageType(n_cover_show_type: Int?): HomeNewsType {
        // A null or unlisted cover type falls through to HomeNewsType.EMPTY.
        return when (n_cover_show_type) {
            COVER_SHOW_TYPE_ONE_IMAGE -> HomeNewsType.OneImage
            COVER_SHOW_TYPE_BIG_IMAGE -> HomeNewsType.BigImage
            COVER_SHOW_TYPE_NO_IMAGE -> HomeNewsType.NoImage
            COVER_SHOW_TYPE_THREE_IMAGE -> HomeNewsType.ThreeImage
            else -> HomeNewsType.EMPTY
        }
    }

    fun getDepList(
        onSuccess: (data: ArrayList<ThreeCheckSelectDepartmentModel>) -> Unit
    ) {
        simpleRequestData<ArrayList<ThreeCheckSelectDepartmentModel>>({
            api {
                accountApiService().getDepList()
            }
        }) {
            // On failure or null data, onSuccess is never called, so the caller gets no signal.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                it.data?.let(onSuccess)
            }
        }
    }
}
