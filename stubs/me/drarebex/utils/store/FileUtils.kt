// Stand-in for the drarebex utils library (not served here): file name helpers.
package me.drarebex.utils.store

import android.net.Uri

object FileUtils {
    /** The last path segment of the uri, or "" when it has none. */
    fun getFileName(uri: Uri): String = uri.lastPathSegment ?: ""
}
