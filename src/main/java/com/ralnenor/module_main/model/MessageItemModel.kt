/*
 * One entry in a message list, carrying sender details, read state, type strings and an optional
 * MessageItemContentModel with the body. Every property has a default, so it can be built with no
 * arguments.
 */
package com.ralnenor.module_main.model

data class MessageItemModel(

    //创建时间
    val createTime: String = "",
    val createTimeStr: String = "",
    //消息id
    val id: Int = 0,

    //是否已读
    val isRead: Boolean = false,
    //消息内容
    val messageContent: MessageItemContentModel? = null,
    //消息类型
    val messageType: String = "",
    val notifyType: String = "",
    //发送的头像
    val senderAvatar: String = "",
    //发送的昵称
    val senderNickName: String = "",
    //发送人id
    val senderUserId: String = "",
    val userId: String = "",

    val senderAuthenticationType: List<String>? = null
)
