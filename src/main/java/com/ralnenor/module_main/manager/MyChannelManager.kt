/*
 * Stores the home page's own channel list and recommended channel list in preferences as Gson
 * JSON. Each key is prefixed with the logged-in user's u_id, or with 0 when logged out, so every
 * account and the logged-out state keep separate lists. Reads parse the stored string again on
 * each call, and writes replace the whole list. invalidChanelInfo empties only the own list and
 * resets the city-selected flag.
 */
package com.ralnenor.module_main.manager

import android.util.Log
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.module_main.model.ChannelItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 首页频道管理相关
 */

const val HAS_SELECT_CITY = "has_select_city"

/**
 * u_id 7 reads "7_my_channel", and a logged-out user reads "0_my_channel". A missing key falls
 * back to "[]", which gives an empty list. Edits to the returned list are not saved until
 * updateMyChannelList is called.
 */
fun getMyChannelList(): ArrayList<ChannelItem> {
    val userInfo = if (isLogin()) {
        getUserInfo().u_id
    } else {
        0
    }
    Log.d("zxl", "getMyChannelList: ${userInfo}_my_channel")
    val jsonValue = getPreferencesString("${userInfo}_my_channel", "[]")
    val list = Gson().fromJson<ArrayList<ChannelItem>>(
        jsonValue,
        object : TypeToken<List<ChannelItem>>() {}.type
    )
    return list
}

fun getRecChannelList(): ArrayList<ChannelItem> {
    val userInfo = if (isLogin()) {
        getUserInfo().u_id
    } else {
        0
    }
    Log.d("zxl", "getRecChannelList: ${userInfo}_rec_channel")
    val jsonValue = getPreferencesString("${userInfo}_rec_channel", "[]")
    val list = Gson().fromJson<ArrayList<ChannelItem>>(
        jsonValue,
        object : TypeToken<List<ChannelItem>>() {}.type
    )
    return list
}

fun updateMyChannelList(list: List<ChannelItem>) {
    val userInfo = if (isLogin()) {
        getUserInfo().u_id
    } else {
        0
    }
    Log.d("zxl", "updateMyChannelList: ${userInfo}_my_channel ${Gson().toJson(list)}")
    // Overwrites the stored list under the key of whoever is logged in at call time.
    putPreferencesString("${userInfo}_my_channel", Gson().toJson(list))
}

fun updateRecChannelList(list: List<ChannelItem>) {
    val userInfo = if (isLogin()) {
        getUserInfo().u_id
    } else {
        0
    }
    Log.d("zxl", "updateRecChannelList: ${userInfo}_rec_channel")
    putPreferencesString("${userInfo}_rec_channel", Gson().toJson(list))
}

/**
 * The recommended list is left as it is; only the own list and HAS_SELECT_CITY are reset.
 */
fun invalidChanelInfo(){
    updateMyChannelList(emptyList())
    putPreferencesBoolean(HAS_SELECT_CITY, false)
}

// The same lists read as properties.
val myChannelList: ArrayList<ChannelItem>
    /**
     * Each access parses preferences again, so callers get a new list every time.
     */
    @JvmName("myChannelListValue") get() = getMyChannelList()

val recChannelList: ArrayList<ChannelItem>
    @JvmName("recChannelListValue") get() = getRecChannelList()
