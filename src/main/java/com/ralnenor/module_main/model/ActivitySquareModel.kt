/*
 * Holds one activity-square entry; initShare back-fills blank share icon, title and url from the
 * entry's own cover, name and link.
 */
package com.ralnenor.module_main.model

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

/**
 * 校验分享信息是否有效，无效属性重置为外层参数
 */
fun ActivitySquareModel.initShare() {
    /**
     * Edits share in place, so every holder of that ShareModel sees the change; icon stays null if
     * coverImage is null too.
     */
    if (share.icon.isNullOrEmpty()) share.icon = coverImage
    if (share.title.isNullOrEmpty()) share.title = name
    if (share.url.isNullOrEmpty()) share.url = activityLink
}
