/*
 * Serializable record for one hot report item. Every field except app_news_type has a private
 * setter and no code here assigns them, so outside code can only read those values. app_news_type
 * stays publicly writable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class HotReportModel:Serializable {
    var id:String? = null
        private set
    var nmId:String? = null
        private set
    var nmType:Int? = null//新闻类型 1文章  2视频 3直播  4H5  5图片
        private set
    var nmReleaseStatus:String? = null
        private set
    var groupId:String? = null
        private set
    var createTime:String? = null
        private set
    var nmTitle:String? = null
        private set
    var userId:String? = null
        private set
    var nickname:String? = null
        private set
    var nmCoverUrls:MutableList<String>? = null//封面
        private set
    var is_online:String? = null//是否在线 0在线 1不在线
        private set
    var sort:String? = null
        private set
    var nmCoverType:String? = null//封面样式 1小图左侧，2大图上方，3三图（包含组图），4大图下方，5大图右侧，6纯文字
        private set
    /**
     * Only property without a private setter, so callers may reassign it after the object is
     * built.
     */
    var app_news_type :HomeNewsType? = null

    var first_channel :String? = null
        private set
}
