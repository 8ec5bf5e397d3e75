package com.ralnenor.module_main.model

/**
 * An action on an approval task (status as in OAStreamModel); the next approver fields are for a transfer.
 */
data class OAOperateModel(
    val taskId: String,
    val nextUserId: String? = null,
    val nextUsername: String? = null,
    val nextUserAvatar: String? = null,
    val content: String? = null,
    val images: String? = null,
    val status: Int?
)
