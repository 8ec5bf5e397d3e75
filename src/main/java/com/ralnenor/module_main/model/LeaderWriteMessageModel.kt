/*
 * Serializable message draft: unset ids default to -1 and text fields to empty strings, and media
 * attachments go in resourceUrl.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class LeaderWriteMessageModel : Serializable {
    var title: String? = ""
    var content: String? = ""
    var fieldId: Int? = -1
    var classifyId: Int? = -1
    var leaderId: Int? = -1
    var leaderName: String? = ""
    var resourceUrl = mutableListOf<LeaderMsgMediaModel>()
    var userName = ""
    var userPhone = ""

}
