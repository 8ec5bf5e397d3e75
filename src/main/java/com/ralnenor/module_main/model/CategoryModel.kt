/*
 * Describes one category entry; Gson reads the JSON keys uuid and puuid into id and pid, and the
 * other fields keep their own names.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isSelect is mutable and defaults to false, so selection can change after the object is
 * built.
 */
data class CategoryModel(

    @SerializedName("uuid")
    val id: String,
    val level: Int,
    @SerializedName("puuid")
    val pid: Int,
    val type: String,
    val linkUrl: String? = null,
    val zindex: String? = null,
    val fixedPosition: String? = null,
    val name: String,
    var isSelect: Boolean? = false

) : Serializable
