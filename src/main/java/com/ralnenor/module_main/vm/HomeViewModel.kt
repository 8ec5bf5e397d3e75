/*
 * Fetches home-screen data through apiService using simpleRequestData, and passes each result to a
 * caller-supplied callback instead of holding it as observable state. Channel info can go through
 * a cache keyed by location. Hot searches and channel uploads always go straight to the network.
 * The newspaper link is kept in a private field after a successful fetch. Every callback reacts
 * only to SUCCESS or ERROR, so any other request status produces no call.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.SearchRecommendModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.cache.homeChannelInfoKey
import com.ralnenor.lib_network.request.simpleRequestData

class HomeViewModel(application: Application) : UserInfoViewModel(application) {

    /**
     * 加载频道信息
     */
    fun loadChannelInfo(after_edit: Int? = null, lng: String? = null, lat: String? = null, onResult: (data: List<ChannelItem>?) -> Unit) {
        // 没有编辑内容的情况才使用缓存数据
        var cacheKey: String? = null
        // A cache key is built only when after_edit is null, so passing any value, even 0, forces
        // an uncached request.
        after_edit ?: kotlin.run {
            cacheKey = homeChannelInfoKey(lng, lat)
        }
        // If the key is null or empty, the request is made without a cache key.
        if (cacheKey.isNullOrEmpty()) {
            simpleRequestData<List<ChannelItem>>({
                api {
                    apiService().getChannelInfo()
                }
            }) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    onResult.invoke(it.data)
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    // On error, callers get an empty list rather than null. Null only reaches them
                    // when a successful response carries no data.
                    onResult.invoke(emptyList())
                }
            }
        } else {
            simpleRequestData<List<ChannelItem>>(cacheKey, {
                api {
                    apiService().getChannelInfo()
                }
            }) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    onResult.invoke(it.data)
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    onResult.invoke(emptyList())
                }
            }
        }
    }

    /**
     * 加载热搜
     */
    fun loadSearchHot(success: (List<SearchRecommendModel>) -> Unit, error: () -> Unit) {
        simpleRequestData<List<SearchRecommendModel>>({
            api {
                apiService().getSearchHot()
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // A successful response with null data is turned into an empty list.
                success.invoke(it.data ?: emptyList())
            } else if (it.requestStatus == RequestStatus.ERROR) {
                error.invoke()
            }
        }
    }

    /**
     * 上传频道信息
     */
    fun updateChannelInfo(category: List<String>) {
        // The empty result block means neither success nor failure is reported to the caller.
        simpleRequestData<Any>({
            api {
                apiService().updateChannelInfo(category)
            }
        }) {
        }
    }

    /**
     * This stays null or empty after a failed fetch, so the next call asks the network again.
     */
    private var electronicNewspaper: String? = null

    /**
     * 载入电子报刊地址
     */
    fun getLetterLink(callback: (url: String) -> Unit) {
        if (!(electronicNewspaper.isNullOrEmpty())) {
            callback.invoke(electronicNewspaper ?: "")
            return
        }
        simpleRequestData<String>({
            api {
                apiService().letterLink()
            }
        }) {
            // This fixed address is used when the request fails or succeeds without data.
            val defaultUrl = "https://news.example/sp/index.html#/electronicNewspaper/list"
            if (it.requestStatus == RequestStatus.SUCCESS) {
                electronicNewspaper = it.data
                callback.invoke(it.data ?: defaultUrl)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                callback.invoke(defaultUrl)
            }
        }
    }
}
