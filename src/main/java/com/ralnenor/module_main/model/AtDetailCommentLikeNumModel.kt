/*
 * Holds one item's business id and type with its like and reply counts.
 */
package com.ralnenor.module_main.model

data class AtDetailCommentLikeNumModel(
    val bizId:String,
    val bizType: String,
    val likeNum:Int,
    val replyNum:Int
)
