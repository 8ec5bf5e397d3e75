/*
 * Serializable advert record; Gson annotations rename its JSON keys, and only jump_type and title
 * keep public setters.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdvertModel : Serializable {
    @SerializedName("jumpType")
    var jump_type: Int? = null
    @SerializedName("jumpLink")
    var jumpLink: String? = null
        private set
    @SerializedName("showCountdown")
    var time_length: Int? = null
        private set
    var name: String? = null
        private set
    var interact_type: Int? = null
        private set
    /**
     * Non-null, so a missing id reads as 0.
     */
    var id: Int = 0
        private set
    @SerializedName("offlineTime")
    var end_time: String? = null
        private set
    var type: Int? = null
        private set
    @SerializedName("imageUrl")
    var img: String? = null
        private set
    var online_type: Int? = null
        private set
    var title: String? = null
}
