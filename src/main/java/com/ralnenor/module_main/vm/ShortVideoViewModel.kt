/*
 * Loads pages of a short-video feed and sends like and follow requests for its items. load reads a
 * cache only when refreshing. It keeps the server's scroll cursor (from, start_position,
 * normal_news_count, version) only from network responses, then hands the page to handleListData.
 * getNewImageType picks the row type for each item. postLike and updateFollow each send one
 * request and report the outcome through a callback, doing nothing for any status other than
 * success or error.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_BIG_IMAGE
import com.ralnenor.module_main.model.HomeFeedModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.module_main.net.cache.normalFeedCacheKey
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * 热榜短视频
 * 继承 [HomeFeedViewModel] 实现对与列表图片获取
 * */
@ListViewModelConfiguration(defaultPageNumber = 1, defaultPageSize = 20)
class ShortVideoViewModel(application: Application) : HomeFeedViewModel(application) {

    /** 是否是底部跳转到短视频 */
    var isBottomVideo: Boolean = false

    override fun load(vararg params: Any?) {

        // 仅刷新时使用缓存
        val cacheKey = if (isRefresh)
            // Null params are dropped before building the key, and loads that are not refreshes
            // pass a null key instead.
            normalFeedCacheKey(*params.filterNotNull().toTypedArray())
        else null

        simpleRequestData<HomeFeedModel>(
            cacheKey,
            { api { loadRequest(*params) } }
        ) { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    //只有当 数据加载成功的时候才设置相关值
                    if (!data.isCache) {
                        // Taking the cursor only from non-cached data means a cached page leaves
                        // the last network cursor in place. A missing scroll block falls back to
                        // "0", or to an empty version.
                        from = data.data?.scroll?.from ?: "0"
                        start_position = data.data?.scroll?.start_position ?: "0"
                        normal_news_count = data.data?.scroll?.normal_news_count ?: "0"
                        version = data.data?.scroll?.version ?: ""
                    }
                    handleListData(data.data, *params.filterNotNull().toTypedArray())
                    // This runs after handleListData has already handled the cached page.
                    if (data.isCache) {
                        resultPageAdd = false
                    }
                }
                RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
                else -> {
                }
            }
        }
    }

    /** One page of the feed, as LoadPageRequest builds it from params and this model's cursor. */
    private suspend fun loadRequest(vararg params: Any?): AppResult<HomeFeedModel> =
        LoadPageRequest(params, this).fetch()

    // 短视频
    override fun getNewImageType(bean: HomeNewsBean): HomeNewsType {
        // A video item with a big-image cover becomes SHORT_VIDEO. A video with any other cover,
        // and every non-video item, is typed by getModelImageType instead.
        return if (bean.n_type == N_TYPE_VIDEO && bean.n_cover_show_type == COVER_SHOW_TYPE_BIG_IMAGE) HomeNewsType.SHORT_VIDEO else getModelImageType(
            bean
        )
    }

    /**
     * 文章点赞
     */
    fun postLike(
        type: Int,
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url: List<String>? = null,
        action: Int,
        to_u_id: String,
        callback: (Boolean, Boolean, String) -> Unit
    ) {
        val service = NewRetrofitHelper.getService(ApiService::class.java)
        simpleRequestData<Any>(
            null,
            {
                api {
                    service.postLike(
                        NewsLikeModel(
                            type,
                            n_id,
                            n_type,
                            n_title,
                            if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(),
                            action,
                            to_u_id
                        )
                    )
                }
            }
        ) { data ->
            when (data.requestStatus) {
                // The second callback argument is true whenever action is 0, on success and on
                // error alike. The message is empty on success, and also on an error that carries
                // no message.
                RequestStatus.SUCCESS -> callback(true, action == 0, "")
                RequestStatus.ERROR -> callback(false, action == 0, data.error?.errorMsg ?: "")
                else -> {
                }
            }
        }
    }

    /**
     * 关注用户
     */
    fun updateFollow(target_id: Int, type: Int, callback: (Boolean, Int, String) -> Unit) {
        simpleRequestData<Any>(
            null,
            {
                api {
                    NewRetrofitHelper.getService(ApiService::class.java).updateFollow(target_id, type)
                }
            }
        ) { data ->
            when (data.requestStatus) {
                // The follow type passed in is echoed back to the callback so the caller can tell
                // which action finished.
                RequestStatus.SUCCESS -> callback(true, type, "")
                RequestStatus.ERROR -> callback(false, type, data.error?.errorMsg ?: "")
                else -> {
                }
            }
        }
    }
}
