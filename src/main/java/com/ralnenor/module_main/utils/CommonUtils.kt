/*
 * Pulls a query value or the last path segment from a URL string, returning null when parsing
 * throws.
 */
package com.ralnenor.module_main.utils

import android.net.Uri
import com.ralnenor.lib_base.ext.tryGet
import java.net.URL

object CommonUtils {
    /** 获取url中的value */
    fun tryGetUriParameter(url: String, params: String): String? {
        return try {
            Uri.parse(url).getQueryParameter(params) ?: run {
                // Falls back to a query inside the fragment: a URL ending in #/page?id=5 has
                // fragment /page?id=5, yielding 5 for id.
                Uri.parse(URL(url).ref).getQueryParameter(params)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /** 获取路径的最后一个参数 */
    fun tryGetUriPathLastValue(url: String): String? {
        return try {
            Uri.parse(url).pathSegments.run { tryGet(this, this.size - 1) }
        } catch (e: Throwable) {
            null
        }
    }
}
