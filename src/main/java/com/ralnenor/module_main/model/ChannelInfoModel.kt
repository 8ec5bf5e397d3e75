/*
 * Groups channel items under one type; Gson reads typeName into key and child into list.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class ChannelInfoModel (
    @SerializedName("typeName")
    val key: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("child")
    val list: List<ChannelItem>
    )
