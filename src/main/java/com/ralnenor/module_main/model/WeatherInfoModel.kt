/*
 * Holds one weather reading filled in by Gson: each property maps to the JSON key named in its
 * @SerializedName, and every setter is private, so values come only from deserialization, which
 * writes the backing fields directly. A key missing from the JSON leaves its property null.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class WeatherInfoModel {

    @SerializedName("cloud")
    var cloud: String? = null
        private set
    @SerializedName("dew")
    var dew: String? = null
        private set
    @SerializedName("feelsLike")
    var feelsLike: String? = null
        private set
    @SerializedName("humidity")
    var humidity: String? = null
        private set
    @SerializedName("icon")
    var icon: Int? = null
        private set
    @SerializedName("obsTime")
    var obsTime: String? = null
        private set
    @SerializedName("precip")
    var precip: String? = null
        private set
    @SerializedName("pressure")
    var pressure: String? = null
        private set
    @SerializedName("temp")
    var temp: String? = null
        private set
    @SerializedName("text")
    var text: String? = null
        private set
    @SerializedName("vis")
    var vis: String? = null
        private set
    @SerializedName("wind360")
    var wind360: String? = null
        private set
    @SerializedName("windDir")
    var windDir: String? = null
        private set
    @SerializedName("windScale")
    var windScale: String? = null
        private set
    @SerializedName("windSpeed")
    var windSpeed: String? = null
        private set


}
