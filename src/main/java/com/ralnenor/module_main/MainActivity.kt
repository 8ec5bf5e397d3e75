package com.ralnenor.module_main

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.activity.OneStepServiceHallActivity

/**
 * Set to true at load time and never changed in this file.
 */
var needShowMainAd = true
/**
 * MainActivity reads the boolean extra to pick its tab: to_home, toAt or toVideo.
 */
fun Activity.startHomeMain() {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("to_home", true)
    startActivity(intent)
}
fun Activity.startAtMain() {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("toAt", true)
    startActivity(intent)
}
fun Activity.startMainVideo() {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("toVideo", true)
    startActivity(intent)
}
/**
 * This opens the service hall directly, without going through MainActivity.
 */
fun Activity.startServiceHallMain() {
    startActivity(Intent(this, OneStepServiceHallActivity::class.java))
}

// Also called with the activity as first argument.
@JvmName("startAtMainOf") fun startAtMain(activity: Activity) = activity.startAtMain()
@JvmName("startServiceHallMainOf") fun startServiceHallMain(activity: Activity) = activity.startServiceHallMain()
@JvmName("startHomeMainOf") fun startHomeMain(activity: Activity) = activity.startHomeMain()
