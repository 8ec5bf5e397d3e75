/*
 * Gson model for one user entry: the SerializedName alternates let it parse payloads keyed
 * nickname or nickName, id or userId, and either authentication-type key.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults, and hasFollow starts false.
 */
data class PersonFollowModel(
    val avatar: String? = null,
    @SerializedName(value = "nickname", alternate = ["nickName"])
    val nickName: String? = null,
    val followTime: String? = null,
    @SerializedName(value = "id", alternate = ["userId"])
    val userId: String? = null,
    val fansNum: String? = null,
    var hasFollow: Boolean = false,
    @SerializedName(value = "authenticationType",alternate = ["senderAuthenticationType"])
    var authenticationType : List<String>? = null,
    val authentication : ShanhaihaoAuth? = null,
)
