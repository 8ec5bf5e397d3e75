/*
 * Reply record for a leave message. imageUrls exposes the attachments as URL strings, and seriesId
 * defaults to GlobalData.atSeriesId at construction time.
 */
package com.ralnenor.module_main.model

import com.ralnenor.module_main.utils.GlobalData

data class AtManageReply(
    val leaveMessageId: String,
    val assignToUserId: String?,
    val assignUserId: String,
    val context: String,
    val showAssignRemark: Boolean?,
    val replyStatus: Int,

    var contentAnnexList: List<ContentAnnex>? = null,

    val replyTimeStr: String? = null,
    val replyNickname: String? = null,

    val id: Int? = null,
    val seriesId: String = GlobalData.atSeriesId
) {
    /**
     * Reading gives null when there are no attachments and turns a missing url into an empty
     * string.
     */
    var imageUrls: List<String>?
        get() = contentAnnexList?.map { it.url.orEmpty() }
        set(list) {
        // A null or empty list leaves the current attachments untouched, so this setter cannot
        // clear them.
        if (list.isNullOrEmpty()) return
        contentAnnexList = list.map {
            // Each URL becomes both the url and the cover of a new image attachment.
            ContentAnnex().apply {
                url = it
                coverImg = it
                type = contentAnnexImageType
            }
        }
    }
}
