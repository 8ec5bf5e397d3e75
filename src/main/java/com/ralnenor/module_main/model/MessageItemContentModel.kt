/*
 * Holds the body of one message item: comment or reply text, ids linking a reply to the comment it
 * answers and to its parent, an attached comment image, a jump type and value, and the business
 * item involved. Nearly every property has a private setter, so outside code can only read it.
 * title, typeName, isLike and hasFollow stay writable from outside.
 */
package com.ralnenor.module_main.model

import com.ralnenor.module_main.view.comment.AddCommentImageVO

class MessageItemContentModel {
    /**
     * 评论内容
     */
    var commentContent: String? = null
        private set

    /**
     * 回复 id
     */
    var commentOrReplyId: String? = null
        private set

    /**
     * 内容
     */
    var content: String? = null
        private set

    /**
     * 评论中的图片
     */
    var contentAnnex: AddCommentImageVO? = null
        private set

    /**
     * 图片
     */
    var image: String? = null
        private set

    /**
     * 是回复类型
     */
    var isReply: Boolean = false
        private set

    /**
     * 跳转类型
     */
    var jumpType: String? = null
        private set

    /**
     * 跳转值
     */
    var jumpValue: String? = null
        private set

    /**
     * 回复评论内容
     */
    var replyCommentContent: String? = null
        private set

    /**
     * 被回复的评论id
     */
    var replyCommentId: String? = null
        private set

    /**
     * 父评论id
     */
    var superiorCommentId: String? = null
        private set

    /**
     * 标题
     */
    var title: String? = null

    /**
     * Unlike its neighbours, typeName can be set from outside, while the biz fields below are
     * read-only outside the class.
     */
    var typeName: String? = null
    var bizId: String? = null
        private set
    var bizTitle: String? = null
        private set
    var bizType: String? = null
        private set
    /**
     * A null list and an empty list are separate states for callers.
     */
    var bizCoverImage: List<String>? = null
        private set

    /**
     * Their accessors are setLike/isLike and setHasFollow/getHasFollow.
     */
    var isLike: Boolean = false
    var hasFollow: Boolean = false
}
