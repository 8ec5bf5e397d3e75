package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.NewsListVO
import com.ralnenor.module_main.model.HomeFeedModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.cache.normalFeedCacheKey
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * 信息流ViewModel 普通的获取cacheKey
 */
@ListViewModelConfiguration(defaultPageNumber = 1, defaultPageSize = 20)
open class HomeFeedViewModel(application: Application) : BaseListCacheableViewModel<HomeNewsBean>(application) {

    var refreshListData: ArrayList<HomeNewsBean>? = null

    //存储type分割位置
    var noDividerPos = arrayListOf<Int>()

    var from = "1"
    //上次下拉的位置的索引值
    var start_position = "1"
    //合成新闻前新闻总数
    var normal_news_count = "0"

    //数据返回的版本号
    var version = ""

    override fun load(vararg params: Any?) {
        // Only a refresh gets a cache key, so later pages always come from the server and are
        // never written to or read from disk.
        val cacheKey = if (isRefresh) normalFeedCacheKey(params[0]) else null
        // 没有缓存key时从内存和服务器获取数据，否则从磁盘获取并缓存数据到磁盘
        simpleRequestData<HomeFeedModel>(cacheKey, block = { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The scroll cursor is taken only from server responses, because a cached
                    // first page would otherwise send stale from, start_position and version
                    // values with the next page request.
                    if (!data.isCache) {
                        // If scroll is missing, these fall back to "" and "0", not to the "1"
                        // values a refresh sends.
                        from = data.data?.scroll?.from ?: ""
                        start_position = data.data?.scroll?.start_position ?: "0"
                        normal_news_count = data.data?.scroll?.normal_news_count ?: "0"
                        version = data.data?.scroll?.version ?: ""
                    }
                    handleListData(data.data, *params)
                    if (data.isCache) {
                        //处理磁盘缓存数据不应该叠加PageNumber
                        resultPageAdd = false
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                else -> {
                }
            }
        }, dsl = {
            api {
                // A refresh resets the cursor before the request is built, so the first page
                // always goes out with from "1", start_position "1", count "0" and an empty
                // version.
                if (isRefresh) {
                    from = "1"
                    start_position = "1"
                    normal_news_count = "0"
                    version = ""
                }
                apiService().getCategoryNewsList(
                    NewsListVO(
                        params[0].toString(),
                        0,
                        pageNumber,
                        pageSize,
                        categoryId = params[1].toString(),
                        topSpecialId = params[2].toString(),
                        from = from,
                        start_position = start_position,
                        normal_news_count = normal_news_count,
                        version = version
                    )
                )
            }
        })
    }

    fun handleListData(data: HomeFeedModel?, vararg params: Any?) {
        val result = ArrayList<HomeNewsBean>()
        // A null body still reports success with an empty list.
        if (data == null) {
            onLoadListSuccess(result)
        } else {
            if (isRefresh) {
                if (!data.top.isNullOrEmpty()) {
                    // For ids "-2" and "-1", all top items become one TopNews row. Other ids list
                    // each top item as its own row, ahead of the news.
                    if (params[0].toString() == "-2" || params[0].toString() == "-1") {
                        result.add(HomeNewsBean(app_news_type = HomeNewsType.TopNews, top_list = data.top))
                    } else {
                        for (bean in data.top) {
                            bean.app_news_type = getNewImageType(bean)
                        }
                        result.addAll(data.top!!)
                    }
                }
            }
            if (!data.news.isNullOrEmpty()) {
                val id = if (params.isNotEmpty())  params[0].toString() else ""
                for (bean in data.news) {
                    // If getListOtherType returns true, the type is not reassigned here.
                    if (!getListOtherType(bean)) {
                        if (id == "-3" && bean.n_type != null && bean.n_type == 2 && bean.n_cover_show_type == 2) {
                            //短视频独立类型
                            bean.app_news_type = HomeNewsType.SHORT_VIDEO
                        } else {
                            bean.app_news_type = getModelImageType(bean)
                        }
                        //大图流接口返回的是bigImage,但是因为有视频处理，要单独区分
                        if (bean.app_news_type == HomeNewsType.BigImage && bean.n_type != null && bean.n_type == 2) {
                            bean.app_news_type = HomeNewsType.BigImageVideo
                        }
                    }
                }
                result.addAll(data.news!!)
            }
            onLoadListSuccess(result)
        }
    }

    /**
     * This is a separate hook so subclasses can type top items differently from news items.
     */
    open fun getNewImageType(bean: HomeNewsBean): HomeNewsType? {
        return getModelImageType(bean)
    }
}
