package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_community.model.UserProfileModel

/**
 * The profile goes in as a Serializable extra under "userInfo", the key PersonShareActivity reads
 * back.
 */
fun Activity.sharePersonCard(userInfo: UserProfileModel) {
    startActivity(Intent(this, PersonShareActivity::class.java).apply {
        putExtra("userInfo", userInfo)
    })
}

// Callers pass the activity as the first argument.
@JvmName("sharePersonCardWith")
fun sharePersonCard(activity: Activity, userInfo: UserProfileModel) = activity.sharePersonCard(userInfo)
