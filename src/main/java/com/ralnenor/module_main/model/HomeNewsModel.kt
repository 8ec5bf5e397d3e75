package com.ralnenor.module_main.model

/**
 * description：首页新闻model
 */

val HomeNewsBean?.bizType: String
    get() {
        // A null receiver or any unlisted n_type yields an empty string, never null; type 5 maps
        // to "live" although N_TYPE_AD is also 5.
        return (if (this?.n_type == N_TYPE_ARTICLE) {
            "graphic"
        } else if (this?.n_type == N_TYPE_VIDEO) {
            "video"
        } else if (this?.n_type == N_TYPE_PHOTO) {
            "images"
        } else if (this?.n_type == 5) { // 直播
            "live"
        } else ""
                )
    }

/**
 * A null receiver matches no branch and falls to else, which then also gives null.
 */
@JvmName("getSubtitleFirstOf")
fun getSubtitleFirst(item: HomeNewsBean?): String? = item.getSubtitleFirst()

fun HomeNewsBean?.getSubtitleFirst(): String? = when (this?.from) {
    1 -> this?.subtitleFirst
    2 -> null
    else -> this?.u_nickname
}


// 共同字段
const val N_TYPE_ARTICLE = 1// 文本（本地  图文）
const val N_TYPE_VIDEO = 2// 视频（本地）
const val N_TYPE_PHOTO = 3 // 图片（本地）
const val N_TYPE_TOPIC = 4 // 话题 （本地）

const val N_TYPE_LIVE = 6 //  (本地)
const val N_TYPE_REPORT = 7 // 证项  （本地）
/**
 * Shares the value 5 with the "live" branch of bizType, and N_TYPE_LIVE and N_TYPE_COMMUNITY_POST
 * share 6, so a when over these constants cannot tell such pairs apart.
 */
const val N_TYPE_AD = 5 // 广告

const val N_TYPE_FOREIGN_LINK = 9 // 外部链接
const val N_TYPE_COMMUNITY_POST = 6 // 社区 帖子 （本地）

const val N_TYPE_CARD_KING_KONG = 11 // 金刚区卡片
const val N_TYPE_CARD_MORE_VIDEO = 12 // 更多视频卡片
const val N_TYPE_CARD_CONVERCATION_TOPIC = 13 // 对话话题

const val N_TYPE_CARD_TOPIC = 14 // 最新话题
const val N_TYPE_CARD_QUICK_NEWS = 15 // 快讯

const val N_TYPE_CARD_TOP_NUMBER = 16 // 排行榜
const val N_TYPE_CARD_BANNER = 17 // banner广告图

const val N_TYPE_VERTICAL_VIDEO = 18 // 大图视频

const val N_TYPE_AT_SERIES = 19 // 系列文章

const val N_TYPE_CARD_SMALL_BANNER = 20 // 小banner广告图

// 封面样式
const val COVER_SHOW_TYPE_ONE_IMAGE = 1 // 单图
const val COVER_SHOW_TYPE_BIG_IMAGE = 2 // 大图
const val COVER_SHOW_TYPE_NO_IMAGE = 3 // 无图
const val COVER_SHOW_TYPE_THREE_IMAGE = 4 // 三图

// 广告封面样式
const val AD_COVER_SHOW_TYPE_VIDEO_IMAGE = 0 // 广告视频
const val AD_COVER_SHOW_TYPE_BIG_IMAGE = 1 // 大图
const val AD_COVER_SHOW_TYPE_ONE_IMAGE = 2 // 单图
const val AD_COVER_SHOW_TYPE_THREE_IMAGE = 3 // 三图
