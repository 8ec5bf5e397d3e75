// Stand-in for the RxCache library (not served here): a key -> JSON store kept in memory and in files under cacheDir.
package org.jaaksi.rxcache

import android.content.Context
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

object RxCache {
    private val memory = ConcurrentHashMap<String, String>()
    private var dir: File? = null

    /** Without this call the cache lives in memory only. */
    fun initialize(context: Context) {
        dir = File(context.cacheDir, "rxcache").apply { mkdirs() }
    }

    internal fun put(key: String, json: String) {
        memory[key] = json
        // As a disk cache: a folder deleted meanwhile (清除缓存) is made again, and a write that still fails is dropped.
        dir?.runCatching { mkdirs(); File(this, fileName(key)).writeText(json) }
    }

    internal fun get(key: String): String? =
        memory[key] ?: dir?.let { File(it, fileName(key)) }?.takeIf { it.isFile }?.readText()?.also { memory[key] = it }

    private fun fileName(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
