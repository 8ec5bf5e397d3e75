/*
 * Stores one advert per slot, splash or main, as Gson JSON in a private preferences file, and
 * reads it back only while its end time lies ahead. The click helpers run on an activity.
 * handleAdClick logs the click unless it came from FROM_LEADER, then passes the advert's jump
 * fields to jumpDetail. handleAdJump sends a click request to the API and then calls jumpDetail.
 */
package com.ralnenor.module_main.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.AdModelInfo
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.dingLogSplash
import com.ralnenor.module_main.utils.jumpDetail
import com.google.gson.Gson

private const val AD_KEY_SPLASH = "ad_json_splash"
private const val AD_KEY_MAIN = "ad_json_main"

private val adPref: SharedPreferences = BaseApplication.mAppContext.getSharedPreferences(
    BaseApplication.mAppContext.packageName + "_advert",
    Context.MODE_PRIVATE
)

const val AD_TYPE_SPLASH = 1
const val AD_TYPE_MAIN = 2

val FROM_SPLASH = 1
val FROM_MAIN = 2
val FROM_FLOATINF = 3
val FROM_LEADER = 4

/**
 * Types other than AD_TYPE_MAIN and AD_TYPE_SPLASH are ignored, and apply() writes the value in
 * the background.
 */
fun saveAd(type: Int, adModel: AdvertModel?) {
    when (type) {
        AD_TYPE_MAIN -> {
            adPref.edit().putString(AD_KEY_MAIN, Gson().toJson(adModel)).apply()
        }
        AD_TYPE_SPLASH -> {
            adPref.edit().putString(AD_KEY_SPLASH, Gson().toJson(adModel)).apply()
        }
    }
}

/**
 * Any type other than AD_TYPE_MAIN reads the splash slot. A missing or unparsable entry, or a
 * failing date conversion, throws inside the try, and the function then returns null.
 */
fun getAdShow(type: Int): AdvertModel? {
    try {
        val adInfo: String?
        if (type == AD_TYPE_MAIN) {
            adInfo = adPref.getString(AD_KEY_MAIN, "")
        } else {
            adInfo = adPref.getString(AD_KEY_SPLASH, "")
        }

        val adModel: AdvertModel = Gson().fromJson(adInfo, AdvertModel::class.java)

        // Only return the ad while its end time is still in the future
        if (adModel.end_time != null
            && System.currentTimeMillis() < getTimeStamp(adModel.end_time!!, "yyyy-MM-dd HH:mm:ss")
        ) {
            return adModel
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/**
 * With the default from, no log is sent. A null jump type becomes 0 and a null link becomes an
 * empty string before jumpDetail is called.
 */
fun AppCompatActivity.handleAdClick(ad: AdvertModel?,from:Int= FROM_LEADER): Boolean {
    ad ?: return false
    if (from != FROM_LEADER) {
        dingLogSplash(ad.id.toString(), 1)
    }
    return jumpDetail(ad.jump_type ?: 0, ad.jumpLink ?: "",ad.title)
}

fun AppCompatActivity.handleAdJump(model: AdModelInfo?) {
    model ?: return

    // The request's result is not used, and jumpDetail below is called regardless of it.
    lifecycleScope.simpleRequestData<Any> {
        api {
            apiService().clickFollowAd(model.id ?: 0)
        }
    }


    jumpDetail(model.jumpType.tryToInt(), model.jumpAddress ?: "",model.title)
}

// Also called with the activity as first argument.
@JvmName("handleAdClickOf") fun handleAdClick(activity: AppCompatActivity, ad: AdvertModel?, from: Int = FROM_LEADER) = activity.handleAdClick(ad, from)
