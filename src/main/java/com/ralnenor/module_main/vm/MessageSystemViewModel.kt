/*
 * Loads pages of system messages through the list base class, then asks the server to mark them
 * read. load builds a request from the "200" value and the inherited pageNumber and pageSize. It
 * hands the returned list or the error to the base class callbacks. Each success also triggers
 * markMshRead, whose reply is discarded.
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

class MessageSystemViewModel(application: Application) :
    BaseListViewModel<MessageItemModel>(application) {

    val apiService: ApiService = NewRetrofitHelper.getService(ApiService::class.java)

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<MessageItemModel>>({
            api {
                // The inherited pageNumber and pageSize set which page is fetched.
                apiService().getMessageItemList(
                    MessageItemVO(listOf("200"), pageNumber, pageSize)
                )
            }
        }) { resultData ->
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // If data is null, null is passed on as the list.
                    onLoadListSuccess(resultData.data?.returnData)
                    // Runs after every successful page, so the read request repeats for each page
                    // loaded.
                    markMshRead()
                }

                RequestStatus.ERROR -> {
                    // Error code and message are passed on even when null.
                    onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                }
                else -> {

                }
            }
        }
    }

    // Marks the system messages as read; the outcome is ignored.
    fun markMshRead() {
        simpleRequestData<Any>({
            api {
                // Sends the same "200" value as the list request.
                apiService().markMessageRead("200")
            }
        }) {
        }
    }
}
