/*
 * Loads one page of the home news feed and turns the server response into list rows, each tagged
 * with a display type. load builds a request that carries the scroll cursor fields from,
 * start_position, normal_news_count and version. It resets these fields on a refresh and copies
 * them back from every successful response that did not come from the cache. handleListData puts
 * top items first (on refresh only) and news items after them. Card items are typed by
 * getListOtherType, which parses their elmContents through getJsonList; other items are typed by
 * image-type helpers, and the finished list goes to onLoadListSuccess.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.NewsListVO
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_BIG_IMAGE
import com.ralnenor.module_main.model.HomeCardHotTopicModel
import com.ralnenor.module_main.model.HomeCardTopNumberModel
import com.ralnenor.module_main.model.HomeFeedModel
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.model.HomeLeaderMessageModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.N_TYPE_CARD_BANNER
import com.ralnenor.module_main.model.N_TYPE_CARD_CONVERCATION_TOPIC
import com.ralnenor.module_main.model.N_TYPE_CARD_KING_KONG
import com.ralnenor.module_main.model.N_TYPE_CARD_MORE_VIDEO
import com.ralnenor.module_main.model.N_TYPE_CARD_QUICK_NEWS
import com.ralnenor.module_main.model.N_TYPE_CARD_SMALL_BANNER
import com.ralnenor.module_main.model.N_TYPE_CARD_TOPIC
import com.ralnenor.module_main.model.N_TYPE_CARD_TOP_NUMBER
import com.ralnenor.module_main.model.N_TYPE_VERTICAL_VIDEO
import com.ralnenor.module_main.model.N_TYPE_VIDEO
import com.ralnenor.module_main.model.QuickNewsModel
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

    /**
     * The cursor fields are sent with every request. Defaults differ by path: a refresh sets
     * start_position to "1", but a successful response with no scroll value sets it to "0" and
     * sets from to "".
     */
    var from = "1"
    //上次下拉的位置的索引值
    var start_position = "1"
    //合成新闻前新闻总数
    var normal_news_count = "0"

    //数据返回的版本号
    var version = ""

    override fun load(vararg params: Any?) {
        // Only a refresh gets a cache key, built from params[0]; loading more pages passes null.
        // The params must hold at least three values, because the api block reads params[0] to
        // params[2].
        val cacheKey = if (isRefresh) normalFeedCacheKey(params[0]) else null
        // 没有缓存key时从内存和服务器获取数据，否则从磁盘获取并缓存数据到磁盘
        simpleRequestData<HomeFeedModel>(cacheKey, block = { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // Cached responses leave the cursor alone, so a disk copy cannot roll paging
                    // state back to an older position.
                    if (!data.isCache) {
                        from = data.data?.scroll?.from ?: ""
                        start_position = data.data?.scroll?.start_position ?: "0"
                        normal_news_count = data.data?.scroll?.normal_news_count ?: "0"
                        version = data.data?.scroll?.version ?: ""
                    }
                    // Cached data still goes through handleListData, so rows built from the cache
                    // get the same typing as rows from the network.
                    handleListData(data.data, *params)
                    if (data.isCache) {
                        //处理磁盘缓存数据不应该叠加PageNumber
                        resultPageAdd = false
                    }
                }
                RequestStatus.ERROR -> {
                    // errCode and errorMsg are read with safe calls, so either can reach
                    // onLoadError as null.
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                else -> {
                }
            }
        }, dsl = {
            api {
                // This reset runs inside the api block, before NewsListVO is built, so a refresh
                // always sends the starting cursor even after several pages have been loaded.
                if (isRefresh) {
                    from = "1"
                    start_position = "1"
                    normal_news_count = "0"
                    version = ""
                }
                // pageNumber and pageSize start from the class annotation (1 and 20) and are
                // advanced by the base class between calls.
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
        // A null body still reports success with an empty list, so the caller always sees the load
        // finish.
        if (data == null) {
            onLoadListSuccess(result)
        } else {
            // Top items are only added on a refresh, which puts them ahead of the news rows of the
            // first page.
            if (isRefresh) {
                if (!data.top.isNullOrEmpty()) {
                    // When params[0] is "-1" or "-2", all top items are wrapped in one TopNews
                    // row; otherwise each one becomes its own row. For example, three top items
                    // give one row in "-1" but three rows in any other channel.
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
                // The id falls back to "" when no params are given, which makes the "-3" check
                // below false.
                val id = if (params.isNotEmpty())  params[0].toString() else ""
                for (bean in data.news) {
                    // For card types, getListOtherType has already set app_news_type and filled
                    // the card's list as a side effect. Only items it does not recognize reach the
                    // image-type logic below.
                    if (!getListOtherType(bean)) {
                        // In channel "-3", a plain video item with a big-image cover is typed
                        // SHORT_VIDEO. It then skips the BigImageVideo change below, because its
                        // type is no longer BigImage.
                        if (id == "-3" && bean.n_type != null && bean.n_type == N_TYPE_VIDEO && bean.n_cover_show_type == COVER_SHOW_TYPE_BIG_IMAGE) {
                            //短视频独立类型
                            bean.app_news_type = HomeNewsType.SHORT_VIDEO
                        } else {
                            bean.app_news_type = getModelImageType(bean)
                        }
                        //大图流接口返回的是bigImage,但是因为有视频处理，要单独区分
                        if (bean.app_news_type == HomeNewsType.BigImage && bean.n_type != null && bean.n_type == N_TYPE_VIDEO) {
                            bean.app_news_type = HomeNewsType.BigImageVideo
                        }
                    }
                }
                // Every news item is appended in server order, including cards that were typed
                // EMPTY.
                result.addAll(data.news!!)
            }
            onLoadListSuccess(result)
        }
    }

    /**
     * This open hook lets subclasses type top items differently from news items; by default both
     * use getModelImageType.
     */
    open fun getNewImageType(bean: HomeNewsBean): HomeNewsType? {
        return getModelImageType(bean)
    }
}

// Re-serializes the card's elmContents and parses it as the given type; null when there is nothing to parse.
private fun <T> getJsonList(model: HomeNewsBean, typeToken: TypeToken<T>): T? {
    // elmContents is turned back into a JSON string so that Gson can read it again as the type the
    // card needs.
    val jsonStr = model.elmContents?.toJsonStr()
    if (jsonStr.isNullOrEmpty()) {
        return null
    } else {
        // A new Gson is created on each call. JSON whose shape does not match the target type
        // makes fromJson throw instead of returning null.
        val response: T? = Gson().fromJson(jsonStr, typeToken.type)
        return response
    }
}

/**
 * Returns true for every recognized card n_type: it stores the parsed list in that card's field
 * and sets app_news_type, using EMPTY when the list is null or empty. For any other n_type it
 * returns false and leaves the bean unchanged.
 */
fun getListOtherType(model: HomeNewsBean): Boolean {
    when (model.n_type) {
        N_TYPE_CARD_KING_KONG -> {
            //金刚区
            val list = getJsonList(model, object : TypeToken<List<HomeKingKongModel>>() {})
            model.kingKongList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.KingKongCard
            return true
        }
        N_TYPE_CARD_MORE_VIDEO -> {
            //视频
            val list = getJsonList(model, object : TypeToken<List<HomeNewsBean>>() {})
            model.cardVideoList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.Video
            return true
        }
        N_TYPE_CARD_CONVERCATION_TOPIC -> {
            //话题
            val list = getJsonList(model, object : TypeToken<List<HomeCardHotTopicModel>>() {})
            model.conversationTopicList = list
            // Unlike the other cards, the conversation topic card gets its display type even when
            // its parsed list is null or empty.
            model.app_news_type = HomeNewsType.HOME_CONVERSATION_TOPICS
            return true
        }
        N_TYPE_CARD_TOPIC -> {
            //热点话题
            val list = getJsonList(model, object : TypeToken<List<HomeNewsBean>>() {})
            model.hotTopicList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.Topics
            return true
        }
        N_TYPE_CARD_QUICK_NEWS -> {
            //快讯
            val list = getJsonList(model, object : TypeToken<MutableList<QuickNewsModel>?>() {})
            model.quickNewsData = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.HOME_QUICK_NEWS
            return true
        }
        N_TYPE_CARD_TOP_NUMBER -> {
            //风云榜
            val list = getJsonList(model, object : TypeToken<MutableList<HomeCardTopNumberModel>?>() {})
            model.cardUserList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.TopNumber
            return true
        }
        N_TYPE_CARD_BANNER -> {
            //轮播图
            val list = getJsonList(model, object : TypeToken<MutableList<BannerOne>?>() {})
            // The large and small banner cards both write banner_list; only the display type they
            // set is different.
            model.banner_list = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.Banner
            return true
        }
        N_TYPE_CARD_SMALL_BANNER->{
            //小轮播图
            val list = getJsonList(model, object : TypeToken<MutableList<BannerOne>?>() {})
            model.banner_list = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.SmallBanner
            return true
        }
        N_TYPE_VERTICAL_VIDEO -> {
            //视频竖版
            val list = getJsonList(model, object : TypeToken<List<HomeNewsBean>>() {})
            // Vertical video cards share cardVideoList with the more-video card, so a reader can
            // only tell them apart by app_news_type.
            model.cardVideoList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.HOME_VERTICAL_NEWS
            return true
        }
        19 -> {
            //领导留言
            val list = getJsonList(model, object : TypeToken<MutableList<HomeLeaderMessageModel>?>() {})
            // This card matches a raw n_type value instead of a named constant but otherwise
            // follows the same parse-and-tag steps.
            model.leaderMessageList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.HOME_LEADER_2_MESSAGE
            return true
        }
        else -> {
            return false
        }
    }
}
