/*
 * Gson fills id, image and name from the zat_* keys; type carries no annotation, defaults to 0 and
 * is publicly settable.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class ZServiceModel {

    @SerializedName("zat_id")
    var zat_id: Int? = null
        private set

    @SerializedName("zat_img")
    var zat_img: String? = null
        private set

    @SerializedName("zat_name")
    var zat_name: String? = null
        private set

    var type: Int = 0

}
