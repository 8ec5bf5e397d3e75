/*
 * Loads a paged list of circles into the base list view model, with keyword search and a separate
 * fetch of joined circles. load and searchCircle both call getCircleList with the current
 * pageNumber and pageSize. Successful results go to onLoadListSuccess, and errors go to
 * onLoadError with their code and message. getJoinCircleList bypasses the list state and only
 * reports through its callback.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

class CommunityCircleSelectVM(application: Application) :
    BaseListViewModel<CommunityCircleDetailModel>(application) {

    //加载圈子列表
    override fun load(vararg params: Any?) {
        // The first lambda builds the request, and the trailing lambda receives the result for
        // each status.
        simpleRequestData<AppListResult<CommunityCircleDetailModel>>({
            api {
                myApiService().getCircleList(
                    mutableMapOf(
                        "page" to pageNumber,
                        "size" to pageSize
                    )
                )
            }
        }) {
            // Statuses other than SUCCESS and ERROR fall through to an empty branch and change
            // nothing.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A null returnData becomes an empty list in handleData, so the list state
                    // still updates.
                    handleData(it.data?.returnData)
                }
                RequestStatus.ERROR -> {
                    onLoadError(
                        it.error?.errCode,
                        it.error?.errorMsg
                    )
                }
                else -> {}
            }
        }
    }

    fun searchCircle(
        keyword: String,
        onSuccess: (data: ArrayList<CommunityCircleDetailModel>?) -> Unit
    ) {
        // Search reuses the shared pageNumber and pageSize and adds only the keyword to the query
        // map.
        simpleRequestData<AppListResult<CommunityCircleDetailModel>>({
            api {
                myApiService().getCircleList(
                    mutableMapOf(
                        "page" to pageNumber,
                        "size" to pageSize,
                        "keyword" to keyword
                    )
                )
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The caller sees the possibly null list first; unlike load, a null result is
                    // passed to onLoadListSuccess unchanged.
                    onSuccess(it.data?.returnData)
                    onLoadListSuccess(it.data?.returnData)
                }
                RequestStatus.ERROR -> {
                    onLoadError(
                        it.error?.errCode,
                        it.error?.errorMsg
                    )
                }
                else -> {}
            }
        }
    }

    fun handleData(data: List<CommunityCircleDetailModel>?) {
        data.let {
            if (it == null) {
                onLoadListSuccess(arrayListOf())
            } else {
                onLoadListSuccess(it)
            }

        }
    }

    //获取我加入的圈子列表
    fun getJoinCircleList(onSuccess: (list: ArrayList<CommunityCircleDetailModel>?) -> Unit) {
        simpleRequestData<ArrayList<CommunityCircleDetailModel>>({
            api {
                myApiService().getJoinCircleList()
            }
        }) {
            // Only a success invokes onSuccess, so on error the caller gets no callback at all.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess(it.data)
            }
        }
    }

}
