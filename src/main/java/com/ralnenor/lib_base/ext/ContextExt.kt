/*
 * Reads facts about the app, the screen and the status bar, and adjusts windows and activity
 * launches. The package and version helpers all call PackageManager.getPackageInfo and turn any
 * exception into a neutral answer (false, "" or 0), so a failed lookup never reaches the caller.
 * The forms without a context fall back to BaseApplication.mAppContext. The top-level setTopBar
 * functions forward to the Window extensions.
 */
package com.ralnenor.lib_base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import com.ralnenor.lib_base.application.BaseApplication

/** Whether an app with this package name is installed. */
fun Context.hasPackage(packageName: String): Boolean =
    try {
        // getPackageInfo throws when the package is not found, and the catch turns that into
        // false; the returned info itself is never used.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

fun versionName(context: Context? = null): String {
    val ctx = context ?: BaseApplication.mAppContext
    return try {
        // A null versionName in the package info becomes an empty string, the same result as a
        // failed lookup.
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun appVersionCode(context: Context? = null): Long {
    val ctx = context ?: BaseApplication.mAppContext
    return try {
        val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        // longVersionCode exists only from API 28 (P). Below that the int versionCode is widened,
        // so both paths give the same Long for the same app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    } catch (e: Exception) {
        0L
    }
}

/** Screen width in px. */
fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/** Screen height in px. */
fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun statusBarHeight(context: Context): Int {
    // The platform's status bar height is looked up by its resource name. An id of 0 means the
    // resource was not found, and the reported height is then 0.
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

/** Dark status-bar icons (for a light bar). */
fun Window.setTopBarDark() {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
}

/** Light status-bar icons (for a dark bar). */
fun Window.setTopBarWhite() {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = false
}

/**
 * This has the same JVM-signature clash as the Window extension, so it also gets a separate JVM
 * name.
 */
@JvmName("setTopBarDarkOf")
fun setTopBarDark(window: Window) = window.setTopBarDark()

@JvmName("setTopBarWhiteOf")
fun setTopBarWhite(window: Window) = window.setTopBarWhite()

/** Starts activity T with the given extras for a result. */
inline fun <reified T> Activity.startActivityForResult(vararg extras: Pair<String, Any?>, requestCode: Int = -1) {
    val intent = Intent(this, T::class.java)
    if (extras.isNotEmpty()) intent.putExtras(extras.toBundle())
    // With the default requestCode of -1, Android starts the activity but delivers no result. A
    // caller that needs onActivityResult must pass a code of 0 or more.
    startActivityForResult(intent, requestCode)
}
