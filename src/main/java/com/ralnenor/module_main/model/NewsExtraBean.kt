package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too.
 */
class NewsExtraBean : Serializable {

    @get:JvmName("getIs_collection")
    var is_collection: Int = 0
    @get:JvmName("getIs_like")
    var is_like: Int = 0
    var like_num: Int = 0
    /**
     * Filled from the JSON key "news_uid"; stays 0 when absent.
     */
    @SerializedName("news_uid")
    val u_id: Int = 0
    var is_attention: Int = 0
    var comment_num: Int = 0

    fun is_like(): Int = is_like
    fun is_collection(): Int = is_collection
}

fun NewsExtraBean.getLike_num(): Int = like_num
fun NewsExtraBean.getComment_num(): Int = comment_num

/** The like, collection and comment state of a message board message, for the bottom bar. */
fun AtMessageDetailModel.toNewsExtraBean() = NewsExtraBean().also {
    it.is_collection = if (hasFavorite) 1 else 0
    it.is_like = if (hasLike) 1 else 0
    it.like_num = likeCount
    it.comment_num = commentCount
}

/** The like, collection and comment state of a leader message, for the bottom bar. */
fun LeaderMessageDetailModel.toNewsExtraBean() = NewsExtraBean().also {
    it.is_collection = is_collection
    it.is_like = is_like
    it.like_num = like_num
    it.comment_num = comment_num
}
