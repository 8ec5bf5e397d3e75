package com.ralnenor.module_community.model

/**
 * 圈子详情公告，头部数据类
 */
data class CommunityDetailTopDataModel(var type: Int, //0-文本，1-图片
                                       var uuid: String, //组件uuid
                                       var content: String)
