/*
 * Serializable display details of one ad: picture, title, button text, jump target and labels, all
 * read-only outside the class.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdModelInfo : Serializable {
    /**
     * Filled from the JSON key coverImage under the name picUrl.
     */
    @SerializedName("coverImage")
    var picUrl: String? = null
        private set
    var available: Boolean? = null
        private set
    var title: String? = null
        private set
    var jumpType: String? = null
        private set
    var jumpAddress: String? = null
        private set
    var channelId: String? = null
        private set
    var coverType: String? = null
        private set
    var labels: String? = null
        private set
    var id: Int? = null
        private set
    var buttonName: String? = null
        private set
    /**
     * Filled from the JSON key customer under the name adOrigin.
     */
    @SerializedName("customer")
    var adOrigin: String? = null
        private set
}
