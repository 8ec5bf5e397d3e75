/*
 * Wraps one page of CommunityListChildEntity items together with its paging counts.
 */
package com.ralnenor.module_community.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills content from either the records or list JSON key.
 */
data class CommunityListChildModel(
    var totalElements: Int,
    var totalPages: Int,
    var size: Int,
    var number: Int,
    @SerializedName(value = "records", alternate = ["list"])
    var content: MutableList<CommunityListChildEntity>
)
