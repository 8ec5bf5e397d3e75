package com.ralnenor.module_community.model

import java.io.Serializable

/**
 * Only bannerType is in the primary constructor, so generated equals, hashCode and copy ignore
 * every body property.
 */
data class CommunityBaseBannerModel(var bannerType:CommunityBannerType) : Serializable {
    /**
     * 标题
     */
    var title: String = ""

    /**
     * banner 类型对应的值
     */
    var id:String = ""

    /**
     * 封面图
     */
    var covImg: String = ""

    /**
     * 请求 URL
     */
    var url: String = ""

    /**
     * 模块类型 0： banner 列表（可左右滑动） / 1：单张 banner
     */
    var modelType:Int = 1

    /**
     * 频道ID
     */
    var channelId:Int = 0
}
