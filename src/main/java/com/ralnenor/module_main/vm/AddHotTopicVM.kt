/*
 * Runs three hot-topic network requests through simpleRequestData: a paged keyword search that
 * feeds the inherited list state, a create call, and a fetch of a topic list. Search results go to
 * the base class's onLoadListSuccess and onLoadError hooks, while add and fetch report to
 * caller-supplied callbacks. Statuses other than SUCCESS and ERROR are ignored.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

class AddHotTopicVM(application: Application) : BaseListViewModel<HotTopicModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<HotTopicModel>>({
            // params[0] is used as the search keyword, so calling load with no arguments throws,
            // and a null argument is sent as the text "null"; pageNumber and pageSize come from
            // the base list model.
            api { myApiService().searchHotTopic(params[0].toString(), pageNumber, pageSize) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg ?: "搜索失败")
                else -> {}
            }
        }
    }

    fun addTopic(title: String, success: (HotTopicModel) -> Unit, fail: (String) -> Unit) {
        simpleRequestData<HotTopicModel>({
            api { myApiService().addHotTopic(title) }

        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    val data = it.data
                    // A success with no body is reported through fail with the default message.
                    if(null != data) {
                        success.invoke(data)
                    } else{
                        fail.invoke("添加失败")
                    }
                }
                RequestStatus.ERROR -> fail.invoke(it.error?.errorMsg ?: "添加失败")
                else -> {}
            }
        }
    }

    fun getHotTopic(onSuccess: (ArrayList<HotTopicModel>?) -> Unit, onError: (Int?, String) -> Unit) {
        simpleRequestData<ArrayList<HotTopicModel>>({
            api { myApiService().getHotTopic(2) }

        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(it.data)
                // The fallback reuses the search-failure message.
                RequestStatus.ERROR -> onError.invoke(it.error?.errCode, it.error?.errorMsg ?: "搜索失败")
                else -> {}
            }
        }
    }
}
