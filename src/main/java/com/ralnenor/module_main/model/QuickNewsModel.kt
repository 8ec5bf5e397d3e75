package com.ralnenor.module_main.model

import java.io.Serializable

class QuickNewsModel : Serializable {

    /**
     * Fields are read-only and default to null, so these values only come from deserialization.
     */
    private val linkUrl: String? = null
    private val linkName: String? = null
    private val linkCoverImg: String? = null

    fun getLinkUrl(): String? {
        return linkUrl
    }

    fun getLinkName(): String? {
        return linkName
    }

    fun getLinkCoverImg(): String? {
        return linkCoverImg
    }
}
