/*
 * Fetches topic details and category tags from two network services and passes the results to
 * caller callbacks. loadTopicInfo also reports load state to the base view model, calling
 * requestData before the request and onLoadSuccess or onLoadError after it.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.model.TopicModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.swApiService
import com.ralnenor.lib_network.request.simpleRequestData

class TopicViewModel(application: Application) : BaseFeedVM(application) {

    override fun load(vararg params: Any?) {

    }

    fun loadTopicInfo(id: String, onSuccess: EasySuccess<TopicModel>, onError: EasyRetry) {

        requestData()
        simpleRequestData<TopicModel>({
            api { apiService().getTopicInfo(id) }
        }) {
            // Statuses other than SUCCESS and ERROR match neither branch, so no callback fires for
            // them.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                onSuccess.invoke(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // The error object may be null, so both arguments can be null.
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                onError.invoke()
            }
        }
    }

    fun getCategory(
        n_id: String,
        category: String,
        option_type: String,
        onSuccess: EasySuccess<ChannelCategoryModel>
    ) {
        simpleRequestData<ChannelCategoryModel>({
            api { swApiService().getNewsTagFromCategory(n_id, category, option_type) }
        }) {
            // Every non-success status, errors included, is dropped, so the caller never hears of
            // a failure.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess.invoke(it.data)
                else -> {}
            }
        }
    }
}
