/*
 * Holds the logged-in user and the token in memory, backed by preferences storage. The token
 * setter also passes the token to both network interceptors. User info is read from storage once,
 * then served from cachedUserInfo until updateUserInfo replaces it.
 */
package com.ralnenor.module_main.manager

import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_network.interceptor.AtCommonParamInterceptor
import com.ralnenor.lib_network.interceptor.CommonParamInterceptor
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.model.emptyUserInfo
import com.google.gson.Gson
import me.drarebex.utils.store.SPUtils

private var cachedUserInfo: UserInfoModel? = null

/** The user logged in (or the empty placeholder), as callers read it. */
val userInfo: UserInfoModel
    @JvmName("currentUserInfo") get() = getUserInfo()

var userToken: String = ""
    set(value) {
        field = value
        CommonParamInterceptor.setToken(value)
        AtCommonParamInterceptor.setToken(value)
        putPreferencesString("user_token", value)
    }
    get() {
        // An empty field triggers a reread of the stored token, so a cleared token is looked up
        // again on every read.
        if (field.isEmpty()) {
            field = getPreferencesString("user_token", "") ?: ""
        }

        return field
    }

// Java-style accessors the callers use.
@JvmName("readUserToken") fun getUserToken(): String = userToken
@JvmName("writeUserToken") fun setUserToken(value: String) { userToken = value }

fun updateUserInfo(loginUserInfo: UserInfoModel?) {
    cachedUserInfo = loginUserInfo
    SPUtils.get().put("base_user_info", Gson().toJson(loginUserInfo))
}

fun getUserInfo(): UserInfoModel {
    if (cachedUserInfo != null) {
        return cachedUserInfo!!
    }

    val userinfoStr = SPUtils.get().getString("base_user_info")

    // When nothing usable is stored, the empty placeholder is cached, so later reads keep
    // returning it until updateUserInfo is called.
    val info = Gson().fromJson(userinfoStr, UserInfoModel::class.java)
        ?: emptyUserInfo()

    cachedUserInfo = info
    return info
}

// The receiver form some callers use (userInfo.updateUserInfo()).
@JvmName("updateUserInfoOf")
fun UserInfoModel?.updateUserInfo() = updateUserInfo(this)
