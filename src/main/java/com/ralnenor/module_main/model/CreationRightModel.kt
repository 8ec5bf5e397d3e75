/*
 * Gson-mapped holder for three nullable reward strings, each left null when its key is missing
 * from the JSON.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class CreationRightModel {

    @SerializedName("original")
    var original: String? = null
        /**
         * Outside code cannot assign these fields; Gson fills them by reflection.
         */
        private set

    @SerializedName("video_reward")
    var videoReward: String? = null
        private set

    @SerializedName("img_reward")
    var imgReward: String? = null
        private set
}
