package com.ralnenor.module_community.model

import com.google.gson.annotations.SerializedName

/**
 * 父级圈子
 */
data class CommunityParentListModel(
    @SerializedName(
        value = "uuid", alternate = ["id"]
    )
    val uuid: String,
    var name: String,
    var logoUrl: String,
    var selected: Boolean
)
