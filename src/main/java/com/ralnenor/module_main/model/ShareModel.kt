/*
 * Holds share details; every field defaults to null, so an instance can be built with no
 * arguments.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * When Gson reads JSON, des, icon and url accept their primary key or any listed alternate key;
 * when writing, Gson uses the primary key.
 */
data class ShareModel(var title: String? = null,
                      @SerializedName(value = "des",alternate = ["content","desc","summary"])
                      var des: String? = null,
                      @SerializedName(value = "icon",alternate = ["imageUrl","imgUrl","logo"])
                      var icon: String? = null,
                      @SerializedName(value = "url",alternate = ["link","jumpLink"])
                      var url: String? = null,
                      var zServiceId : Int? = null,
                      var activityId : String? = null,
                      ) : Serializable
