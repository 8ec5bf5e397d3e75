package com.ralnenor.module_main.model

/**
 * Activity entry; share is mutable so initShare can fill its blanks from the activity's own
 * fields.
 */
data class ActivitySquareModel (
    val activityId: Int,
    val activityLink: String,
    val coverImage: String?,
    val endTime: Long,
    val name: String,
    val type: String,
    val status: String,
    val channelId: String? = null,
    var share: ShareModel,
    val tags: List<String>? = null,
    val participationUserNum: Int = 0,
    var microVoteModuleView: MicroVoteModel? = null
)
