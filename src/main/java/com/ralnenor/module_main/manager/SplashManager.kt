/*
 * Stores the last AppInfoModel as JSON in private preferences and reads back its start-up image
 * time.
 */
package com.ralnenor.module_main.manager

import android.content.Context
import androidx.core.content.edit
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.module_main.model.AppInfoModel
import com.google.gson.Gson

private val splashPref =
    BaseApplication.mAppContext.getSharedPreferences("${BaseApplication.mAppContext.packageName}_${"splash"}", Context.MODE_PRIVATE)

/**
 * 保存闪屏页的相关数据
 */
fun saveSplashInfo(appInfoModel: AppInfoModel?) {
    // A null model keeps the earlier saved JSON.
    appInfoModel ?: return
    splashPref.edit {
        putString("splashInfoJson", Gson().toJson(appInfoModel))
    }
}

/**
 * 获取闪屏页配置的时间
 */
fun getSplashTimeMilli():Int{
    return try {
        // With nothing saved, Gson yields null, so the dereference throws and the catch returns 0.
        Gson().fromJson(splashPref.getString("splashInfoJson",""), AppInfoModel::class.java).acm_start_up_img_time?.toInt() ?: 0
    }catch (e:Exception){
        e.printStackTrace()
        0
    }
}
