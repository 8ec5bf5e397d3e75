/*
 * Backs a topic search screen: loadSearchRecommend fetches search recommendations for the typed
 * text in a coroutine and publishes them through searchRecommendLiveData for the screen to
 * observe.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_community.model.CommunityPageModel
import com.ralnenor.module_main.model.BaiduRecResult
import com.ralnenor.module_main.net.searchRecService
import kotlinx.coroutines.launch

class SearchTopicViewModel(application: Application) : BaseViewModel(application) {

    var searchRecommendLiveData = MutableLiveData<BaiduRecResult>()

    //话题搜索结果
    val resultTopicEvent = MutableLiveData<CommunityPageModel>()

    fun loadSearchRecommend(content: String) {
        // The coroutine is tied to viewModelScope, so a request still pending when the ViewModel
        // is cleared is cancelled and posts nothing.
        viewModelScope.launch {
            val baiduRecommend = searchRecService().getBaiduRecommend(content)
            searchRecommendLiveData.postValue(baiduRecommend)
        }
    }

    fun requestSearchTopicData() {

    }
}
