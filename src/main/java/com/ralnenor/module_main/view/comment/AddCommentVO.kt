/*
 * Mutable comment payload with non-null defaults for target, text, image holder and flags; the
 * title and reply ids stay null until set.
 */
package com.ralnenor.module_main.view.comment

class AddCommentVO {
    var bizId: String = ""
    var type: Int = 1
    var content: String = ""
    var contentAnnex: AddCommentImageVO = AddCommentImageVO()
    var bizType: String = "MSGBOARD"
    var anonymous: Boolean = false
    var bizTitle: String? = null
    var commentId: String? = null
    var commentReplyId: String? = null
    var commentReplyUserId: String? = null
}
