package com.ralnenor.module_community.model

/**
 * 社区接收消息item
 */
data class CommunityMessageItem(
    var uuid:String?,
    var userId:String?,
    var title:String?,
    var type:Int?,
    var objId:String?,
    var read:Int?,
    var created:String?,
    var createdBy:String?,
    var updated:String?,
    var updatedBy:String?,
    var deleted:Boolean?,
    var content:String?
)
