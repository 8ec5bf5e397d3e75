package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too.
 */
class NewsExtraBean : Serializable {

    var is_collection: Int = 0
    var is_like: Int = 0
    var like_num: Int = 0
    /**
     * Filled from the JSON key "news_uid"; stays 0 when absent.
     */
    @SerializedName("news_uid")
    val u_id: Int = 0
    var is_attention: Int = 0
    var comment_num: Int = 0
}
