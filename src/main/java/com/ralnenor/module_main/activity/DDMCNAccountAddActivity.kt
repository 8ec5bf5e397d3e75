/*
 * Routes to one of three MCN pages by a numeric type. It is offered both as an Activity extension
 * and as a plain function that takes the activity first.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import me.drarebex.utils.ktx.start

/**
 * A null receiver does nothing; 1 opens add, 2 checking, 3 success, and any other value is
 * ignored.
 */
fun Activity?.startMcnActivity(type: Int) {
    // The early return leaves a non-null receiver for the start calls below.
    this ?: return
    when (type) {
        1 -> start(MCNAccountAddActivity::class.java)
        2 -> start(DDMCNAccountCheckingActivity::class.java)
        3 -> start(DDMCNIdentificationSuccessActivity::class.java)
    }
}

// Callers pass the activity as the first argument.
@JvmName("startMcnActivityWith")
fun startMcnActivity(activity: Activity?, type: Int) = activity.startMcnActivity(type)
