// Stand-in for the RxCache library (not served here): decides what is cached and how it is (de)serialized.
package org.jaaksi.rxcache

interface ICacheable<T> {
    /** Whether a remote result may be stored; only such results are written. */
    fun cacheable(data: T): Boolean = data != null

    /** JSON for the cache; null lets the cache use Gson. */
    fun toJSON(t: T?): String? = null

    /** Value from cached JSON; null lets the cache use Gson with the CacheType's type. */
    fun fromJSON(json: String): T? = null
}
