package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeCardHotTopicModel
import com.ralnenor.module_main.model.HomeCardTopNumberModel
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.model.HomeLeaderMessageModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.QuickNewsModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// Re-serializes the card's elmContents and parses it as the given type; null when there is nothing to parse.
private fun <T> getJsonList(model: HomeNewsBean, typeToken: TypeToken<T>): T? {
    // Gson cannot read elmContents in place, so it is turned back into JSON text and parsed again
    // as the list type the card needs.
    val jsonStr = model.elmContents?.toJsonStr()
    if (jsonStr.isNullOrEmpty()) {
        return null
    } else {
        // The anonymous TypeToken subclass keeps the generic element type, so the list holds model
        // objects rather than plain maps.
        val response: T? = Gson().fromJson(jsonStr, typeToken.type)
        return response
    }
}

/**
 * Fills the card's typed list and app_news_type from elmContents, chosen by n_type; returns false
 * for any other n_type, leaving the model untouched.
 */
fun getListOtherType(model: HomeNewsBean): Boolean {
    when (model.n_type) {
        11 -> {
            //金刚区
            val list = getJsonList(model, object : TypeToken<List<HomeKingKongModel>>() {})
            model.kingKongList = list
            // A null or empty list marks the card EMPTY, so a card with nothing in it is tagged
            // EMPTY instead of its own card type.
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.KingKongCard
            return true
        }
        12 -> {
            //视频
            val list = getJsonList(model, object : TypeToken<List<HomeNewsBean>>() {})
            model.cardVideoList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.Video
            return true
        }
        13 -> {
            //话题
            val list = getJsonList(model, object : TypeToken<List<HomeCardHotTopicModel>>() {})
            model.conversationTopicList = list
            // Unlike the other cards, topics never fall back to EMPTY, so an empty or null list
            // still gets this type.
            model.app_news_type = HomeNewsType.HOME_CONVERSATION_TOPICS
            return true
        }
        14 -> {
            //热点话题
            val list = getJsonList(model, object : TypeToken<List<HomeNewsBean>>() {})
            model.hotTopicList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.Topics
            return true
        }
        15 -> {
            //快讯
            val list = getJsonList(model, object : TypeToken<MutableList<QuickNewsModel>?>() {})
            model.quickNewsData = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.HOME_QUICK_NEWS
            return true
        }
        16 -> {
            //风云榜
            val list = getJsonList(model, object : TypeToken<MutableList<HomeCardTopNumberModel>?>() {})
            model.cardUserList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.TopNumber
            return true
        }
        17 -> {
            //轮播图
            val list = getJsonList(model, object : TypeToken<MutableList<BannerOne>?>() {})
            model.banner_list = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.Banner
            return true
        }
        20->{
            //小轮播图
            val list = getJsonList(model, object : TypeToken<MutableList<BannerOne>?>() {})
            // Shares banner_list with the large banner; only app_news_type tells the two apart.
            model.banner_list = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.SmallBanner
            return true
        }
        18 -> {
            //视频竖版
            val list = getJsonList(model, object : TypeToken<List<HomeNewsBean>>() {})
            // Fills the same cardVideoList as the horizontal video card; app_news_type decides the
            // layout.
            model.cardVideoList = list
            model.app_news_type =
                if (list.isNullOrEmpty()) HomeNewsType.EMPTY else HomeNewsType.HOME_VERTICAL_NEWS
            return true
        }
        19 -> {
            //领导留言
            val list = getJsonList(model, object : TypeToken<MutableList<HomeLeaderMessageModel>?>() {})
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
