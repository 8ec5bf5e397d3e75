/*
 * Loads a paged list of news items for a check screen and fetches a department list on request.
 * load copies the base class's pageNumber and pageSize into the request object, picks one of two
 * list endpoints by its type, and hands the result to handleListData or onLoadError.
 * handleListData tags each item with a layout type from its cover code before passing the list to
 * onLoadListSuccess. getDepList uses the same request helper but reports through a caller-supplied
 * callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.body.ThreeCheckArticleListVo
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_BIG_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_NO_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_ONE_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_THREE_IMAGE
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import com.ralnenor.module_main.net.accountApiService
import com.ralnenor.module_main.net.apiService

@ListViewModelConfiguration(defaultPageNumber = 1, defaultPageSize = 20)
open class ThreeCheckListViewModel(application: Application) :
    BaseListViewModel<ThreeCheckNewsModel>(application) {
    override fun load(vararg params: Any?) {
        val action = RequestAction<AppListResult<ThreeCheckNewsModel>>()
        action.api {
            // params[0] must be a ThreeCheckArticleListVo; the object is changed in place, so the
            // caller's instance keeps the page and size written below.
            var vo = params[0] as ThreeCheckArticleListVo
            vo.page = pageNumber
            vo.size = pageSize
            // For example, type "myAudit" goes to getThreeCheckReviewList, while any other value,
            // null included, goes to getThreeCheckList.
            if (vo.type == "waitAudit" || vo.type == "myAudit") {
                apiService().getThreeCheckReviewList(vo)
            } else {
                apiService().getThreeCheckList(vo)
            }

        }

        simpleRequestData({ api = action.api }) {
            // Statuses other than SUCCESS and ERROR take neither branch.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                handleListData(it.data?.returnData)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    /**
     * 成功之后数据的处理
     */
    protected fun handleListData(data: ArrayList<ThreeCheckNewsModel>?, vararg params: Any) {
        val list = ArrayList<ThreeCheckNewsModel>()
        // A null payload still counts as a successful load, reported as an empty list.
        if (data == null) {
            onLoadListSuccess(list)
        } else {
            if (data.isNotEmpty()) {
                data.forEach {
                    // The items are updated in place, and the same list is passed on rather than
                    // the empty one created above.
                    it.app_news_type = getModelImageType(it.nmCoverType)
                }
            }
            onLoadListSuccess(data)
        }
    }

    fun getModelImageType(n_cover_show_type: Int?): HomeNewsType {
        // A cover code that equals none of the four constants, or is null, falls through to EMPTY.
        return when {
            n_cover_show_type == COVER_SHOW_TYPE_NO_IMAGE -> {
                HomeNewsType.NoImage
            }
            n_cover_show_type == COVER_SHOW_TYPE_ONE_IMAGE -> {
                HomeNewsType.OneImage
            }
            n_cover_show_type == COVER_SHOW_TYPE_THREE_IMAGE -> {
                HomeNewsType.ThreeImage
            }
            n_cover_show_type == COVER_SHOW_TYPE_BIG_IMAGE -> {
                HomeNewsType.BigImage
            }
            else -> {
                HomeNewsType.EMPTY
            }
        }
    }

    /**
     * 获取部门列表
     */
    fun getDepList(
        onSuccess: (arrayList: ArrayList<ThreeCheckSelectDepartmentModel>?) -> Unit
    ) {
        val action = RequestAction<ArrayList<ThreeCheckSelectDepartmentModel>>()
        action.api {
            accountApiService().getDepList()
        }

        simpleRequestData({ api = action.api }) {
            // onSuccess is called only here, and it.data may be null.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {

            }
        }
    }
}
