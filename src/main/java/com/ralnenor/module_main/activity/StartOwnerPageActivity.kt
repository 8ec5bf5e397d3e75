/*
 * Starts the owner's personal page from the given activity, with no extras in the intent.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/** Opens the logged-in user's own page. */
fun startOwnerPageActivity(activity: Activity) {
    activity.startActivity(Intent(activity, OwnerPersonalPageActivity::class.java))
}
