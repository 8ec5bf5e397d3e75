/*
 * Holds a comment's author, text and location, with an optional picture and a string platform
 * value.
 */
package com.ralnenor.module_community.net.entiy

import com.ralnenor.module_community.view.comment.CommunityCommentPicModel

class CommentUpEntity {
    var itemId = ""
    var userId = ""
    var nickname = ""
    var avatar = ""
    var content = ""
    var location = ""
    var image: CommunityCommentPicModel? = null
    var platform = "1"
}
