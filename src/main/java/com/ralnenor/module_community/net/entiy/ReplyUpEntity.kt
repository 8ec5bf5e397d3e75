/*
 * Describes a reply: the target item, comment and reply ids, author details, text, location,
 * platform and an optional picture.
 */
package com.ralnenor.module_community.net.entiy

import com.ralnenor.module_community.view.comment.CommunityCommentPicModel

/***
 * 回复实体
 */
class ReplyUpEntity {
    var itemId: String = ""
    var commentId: String = ""
    var replyId: String = ""
    var userId: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var content: String = ""
    var location: String = ""
    var platform: String = "1"
    var image: CommunityCommentPicModel? = null
}
