/*
 * Gson maps a news feed reply onto one banner, one top item and a list, each left null when
 * absent.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class NewsFeedModel {

    @SerializedName("banner") val banner :HomeNewsBean? = null
    @SerializedName("top") val top :HomeNewsBean? = null
    @SerializedName("list") val list :ArrayList<HomeNewsBean>? = null

}
