/*
 * Stateless helpers for extension-based media checks, reading picture bounds without decoding
 * pixels, timestamps, url shaping, saving a bitmap to private storage, and the app's label and
 * version.
 */
package com.ralnenor.lib_common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.appVersionCode
import com.ralnenor.lib_base.ext.versionName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** File-type checks, picture sizes, times and the app's own name and version. */
object AppUtils {
    private val videoExtensions = listOf("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm", "ts")
    private val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")

    /**
     * Drops any query string, takes the text after the last dot and lower-cases it. For example,
     * a/B.MP4?x=1 gives mp4, while a null path or one with no dot gives an empty string, which
     * matches neither list.
     */
    private fun extensionOf(path: String?): String =
        path?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase(Locale.ROOT) ?: ""

    fun isVideo(path: String?): Boolean = extensionOf(path) in videoExtensions

    fun isImage(path: String?): Boolean = extensionOf(path) in imageExtensions

    /** Width and height of the picture at path ([0, 0] when it cannot be read). */
    fun getBitmapWH(path: String?): IntArray {
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in; both are -1
        // after a failed decode, and coerceAtLeast turns that into 0.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (path != null) BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }

    /** The time now as yyyyMMddHHmmss, used in file names. */
    fun getCurrentTime(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())

    fun getCurrentTimeMill(): Long = System.currentTimeMillis()

    /** The cover frame of an uploaded video: its url with the snapshot process. */
    fun getVideoCoverServerUrl(url: String?): String =
        if (url.isNullOrEmpty()) "" else "${url.substringBefore('?')}?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"

    /** Adds a scheme to a url that lacks one. */
    fun getHtppsUrl(url: String?): String = when {
        url.isNullOrEmpty() -> ""
        url.startsWith("http://") || url.startsWith("https://") -> url
        url.startsWith("//") -> "http:$url"
        else -> "http://$url"
    }

    /** Saves bitmap as a JPEG in the app's files folder; returns its path, or null on failure. */
    fun saveBitmap(context: Context, bitmap: Bitmap?): String? {
        bitmap ?: return null
        return try {
            // The nanoTime suffix keeps two saves made in the same second from sharing a file
            // name.
            val file = java.io.File(context.filesDir, "${getCurrentTime()}_${System.nanoTime()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    fun getAppName(): String {
        val context = BaseApplication.mAppContext
        // loadLabel resolves the label whether it is a string resource or literal text.
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    fun getAppVersionCode(): Long = appVersionCode()

    fun getAppVersionName(): String = versionName()
}
