/*
 * Each public function fires one request through simpleRequestData and reports into a LiveData. A
 * detail success goes to topicDetailLiveData and a detail failure to errorLiveData. A collect or
 * uncollect success goes to the shared result. Collect and uncollect failures post nothing, so the
 * screen only hears of successes.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.TopicCollectRequest
import com.ralnenor.module_community.model.TopicCollectResponse
import com.ralnenor.module_community.model.TopicDetailModel
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.net.communityApiService

/**
 * 话题详情: the topic's detail, its two list tabs ("0" latest, "1" hottest) and collecting it.
 */
class TopicDetailViewModel(application: Application) : BaseViewModel(application) {

    val topicDetailChannelData = arrayListOf(ChannelItem("0", "最新"), ChannelItem("1", "最热"))

    val topicDetailLiveData = MutableLiveData<TopicDetailModel>()

    /** Posted once per answered collect or uncollect request. */
    val result = MutableLiveData<TopicCollectResponse?>()

    val errorLiveData = MutableLiveData<String?>()

    /**
     * postValue is used because the callback may run off the main thread.
     */
    fun getTopicDetailData(uuid: String) {
        simpleRequestData<TopicDetailModel>({
            api { communityApiService().getTopicDetail(uuid) }
        }) {
            when (it.requestStatus) {
                // A success with null data posts nothing.
                RequestStatus.SUCCESS -> it.data?.let { data -> topicDetailLiveData.postValue(data) }
                RequestStatus.ERROR -> errorLiveData.postValue(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    fun postCollectTopic(uuid: String) {
        simpleRequestData<TopicCollectResponse>({
            api { communityApiService().postCollectTopic(TopicCollectRequest(uuid)) }
        }) {
            // Collect and uncollect both post here, so the LiveData alone does not tell which
            // request answered, and the posted data may be null.
            if (it.requestStatus == RequestStatus.SUCCESS) result.postValue(it.data)
        }
    }

    fun deleteCollectTopic(uuid: String) {
        simpleRequestData<TopicCollectResponse>({
            api { communityApiService().deleteCollectTopic(uuid) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) result.postValue(it.data)
        }
    }
}
