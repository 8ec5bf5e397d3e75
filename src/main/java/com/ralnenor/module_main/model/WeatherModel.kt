/*
 * Top-level Gson response: a code string, a link, the reading in now and its sources in refer;
 * absent keys stay null.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class WeatherModel {

    @SerializedName("code")
    var code: String? = null
        private set
    @SerializedName("fxLink")
    var fxLink: String? = null
        private set
    @SerializedName("now")
    val now: WeatherInfoModel? = null
    @SerializedName("refer")
    var refer: WeatherSourceModel? = null
        private set


}
