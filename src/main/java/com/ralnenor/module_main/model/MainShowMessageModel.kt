package com.ralnenor.module_main.model

/**
 * A row of the message centre: one message type with its icon, unread count and latest message.
 */
data class MainShowMessageModel(
    val title: String,
    val icon: Int,
    var unReadCount: Int = 0,
    var message: MessageItemModel? = null
)
