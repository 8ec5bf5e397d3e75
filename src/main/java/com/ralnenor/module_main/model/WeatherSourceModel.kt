/*
 * Gson-filled license and source string lists for a weather response; a list stays null when its
 * key is absent.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

class WeatherSourceModel {

    @SerializedName("license")
    var license: List<String>? = null
        private set
    @SerializedName("sources")
    var sources: List<String>? = null
        private set

}
