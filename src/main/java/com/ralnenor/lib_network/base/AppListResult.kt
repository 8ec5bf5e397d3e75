/*
 * Holds one page of a list response as Gson reads it, accepting several JSON names for the list
 * and for its total count.
 */
package com.ralnenor.lib_network.base

import com.google.gson.annotations.SerializedName

data class AppListResult<T>(
        @SerializedName(value = "returnData",alternate = arrayOf("list","news","activityList","data")) var returnData: ArrayList<T>,
        @SerializedName(value = "count",alternate = arrayOf("total")) var count: Int,
        var page: Int, var request_time:Int?, var from:Int?, var start_position: Int?, var version:String?)
