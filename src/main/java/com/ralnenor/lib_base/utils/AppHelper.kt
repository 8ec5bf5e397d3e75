/*
 * Top-level helpers for main-thread dispatch, asset reading, stream copying, cache sizing and
 * clearing, and saving bitmaps to the shared pictures collection. Failures are logged through
 * logError and returned as an empty string, false or null rather than thrown.
 */
package com.ralnenor.lib_base.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Created on first use and bound to the main looper, so posted blocks always run on the UI thread.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs block on the main thread: at once when already there, else posted. */
fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** The text of assets/fileName, or "" when it cannot be read. */
fun getAssertString(context: Context, fileName: String): String =
    try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        logError("getAssertString $fileName: $e")
        ""
    }

/**
 * Copies input to output in full and then flushes, returning false on any exception. Neither
 * stream is closed here, so the caller owns both.
 */
fun bufferCopy(input: InputStream, output: OutputStream): Boolean =
    try {
        input.copyTo(output)
        output.flush()
        true
    } catch (e: Exception) {
        logError("bufferCopy: $e")
        false
    }

fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", ignoreCase = true)

/**
 * Size in bytes, found recursively: a folder sums its children, and a folder that cannot be listed
 * counts as 0.
 */
private fun File.sizeOf(): Long = if (isDirectory) (listFiles()?.sumOf { it.sizeOf() } ?: 0L) else length()

/** Size of the app's cache folders, formatted like "1.2MB". */
fun getAllCacheSize(context: Context): String {
    val size = context.cacheDir.sizeOf() + (context.externalCacheDir?.sizeOf() ?: 0L)
    return when {
        // For example, 1,258,291 bytes is at least 1024*1024, so it prints as 1.2MB; 500 bytes
        // prints as 500B.
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> String.format("%.1fKB", size / 1024.0)
        else -> String.format("%.1fMB", size / 1024.0 / 1024.0)
    }
}

fun clearAllCache(context: Context) {
    // Only the contents are deleted, and the cache folders themselves remain.
    context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
}

/** Saves bitmap as a JPEG in the pictures collection; returns its uri text, or null on failure. */
fun saveBitmap(context: Context, bitmap: Bitmap?): String? {
    bitmap ?: return null
    return try {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // When the insert returns null, nothing is written and the method returns null.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        uri.toString()
    } catch (e: Exception) {
        logError("saveBitmap: $e")
        null
    }
}

/**
 * The distinct JVM name keeps this extension from clashing with the two-argument saveBitmap, which
 * compiles to the same Java signature.
 */
@JvmName("saveBitmapOf")
fun Context.saveBitmap(bitmap: Bitmap?): String? = saveBitmap(this, bitmap)
