@file:JvmName("CommunityCommentEntityKt")

package com.ralnenor.module_community.net.entiy

import com.ralnenor.module_main.model.CommentModel

/**
 * Only the content text is carried over; every other field of the entity is dropped.
 */
fun CommunityCommentEntity.toChangeCommentModel(): CommentModel {
    var commentModel = CommentModel(this.content)

    return commentModel
}
