/*
 * Loads one page of hot report news from the network, sets each item's display image type, and
 * passes the list to the base list view model. The request sends the current pageNumber and
 * pageSize plus a category string. Success goes through handleData, errors go to onLoadError, and
 * other statuses are ignored.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.HotReportListVo
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class HotReportListVM(application: Application) : BaseListViewModel<HotReportModel>(application) {
    override fun load(vararg params: Any?) {
        simpleRequestData<ArrayList<HotReportModel>>({
            api {
                // The first argument must be a non-null String, or the cast throws before the
                // request is made.
                apiService().getCategoryGroupClassifyNews(HotReportListVo(pageNumber, pageSize, params[0] as String))
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> handleData(it.data)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /**
     * A null result is reported as an empty list, so a page load still finishes. Items are updated
     * in place before being handed on.
     */
    fun handleData(result: List<HotReportModel>?) {
        result?.let {
            it.forEach {
                checkLeaderBoardNewsImageType(it)
            }
            onLoadListSuccess(it)
        } ?: onLoadListSuccess(ArrayList())
    }
}

/**
 * 榜单新闻的图片类型判断
 */
fun checkLeaderBoardNewsImageType(model: HotReportModel) {
    //nmType 为 4 或 6 时为大图
    model.app_news_type = when (model.nmType) {
        6, 4 -> HomeNewsType.BigImage
        else -> {
            //其他type 无封面时为无图，否则按封面类型判断
            if (model.nmCoverUrls.isNullOrEmpty()) {
                HomeNewsType.NoImage
            } else {
                getModelImageType(model.nmType, model.nmCoverType)
            }
        }
    }

}
