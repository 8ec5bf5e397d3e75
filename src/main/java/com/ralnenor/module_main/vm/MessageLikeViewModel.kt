/*
 * Loads a paged list of messages of notify types "101" and "102" through the base list view model.
 * After each successful page it sends a request to mark those types as read. The page number and
 * size come from the base class, and the request status is routed to its error or success
 * callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.MessageItemVO
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class MessageLikeViewModel(application: Application): BaseListViewModel<MessageItemModel>(application) {
    val apiService = NewRetrofitHelper.getService(ApiService::class.java)
    /**
     * Any params passed in are ignored; paging is driven only by pageNumber and pageSize.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<MessageItemModel>>({
            api {
                apiService().getMessageItemList(
                    MessageItemVO(
                        notifyTypes = listOf("101", "102"),
                        page = pageNumber,
                        size = pageSize
                    )
                )
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.START -> {

                }

                RequestStatus.ERROR -> {
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }

                RequestStatus.COMPLETE -> {

                }

                RequestStatus.SUCCESS -> {
                    // returnData may be null and is passed on unchanged.
                    val data = it.data?.returnData
                    onLoadListSuccess(data)
                    // This runs after every successful page, not only the first.
                    markMshRead()
                }
                else -> {}
            }
        }
    }

    fun markMshRead() {
        // The outcome of marking messages as read is not handled
        simpleRequestData<Any>({
            api {
                // The comma-joined types must match the notifyTypes list in load.
                apiService().markMessageRead("101,102")
            }
        }) {
        }
    }
}
