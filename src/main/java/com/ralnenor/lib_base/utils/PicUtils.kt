/*
 * Saves a picture in two steps. showLoadingImage downloads it to a file in the app cache and
 * returns the path; onSuccessful then copies that file into the DCIM collection and shows a toast.
 * An empty path from the first step makes the second step report failure.
 */
package com.ralnenor.lib_base.utils

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import java.io.File
import java.net.URL

/** Saves a picture from the net into the phone's picture folder. */
class PicUtils {
    /** Downloads url (off the main thread) into the app's cache; returns the file path, or "" when it failed. */
    fun showLoadingImage(context: Context, url: String): String {
        // Blocks on network I/O, so it must not run on the main thread; any exception, including a
        // malformed url, gives an empty string.
        return try {
            val file = File(context.cacheDir, "pic_" + System.currentTimeMillis() + ".jpg")
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    /** Copies the downloaded file into DCIM and tells the user how it went. */
    fun onSuccessful(context: Context, path: String) {
        val file = File(path)
        if (path.isEmpty() || !file.exists()) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // ok needs both a non-null uri and an opened output stream that the whole file was copied
        // into.
        val ok = uri != null && context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) }; true } == true
        Toast.makeText(context, if (ok) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
    }
}
