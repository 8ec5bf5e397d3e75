// Stand-in for the RxCache library (not served here): runs a remote flow through the cache with a strategy.
package org.jaaksi.rxcache

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.jaaksi.rxcache.exception.NoCacheException
import org.jaaksi.rxcache.model.CacheResult
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.stategy.firstRemoteResultOrCache
import org.jaaksi.rxcache.stategy.firstRemoteEmitCacheOrRethrow
import org.jaaksi.rxcache.type.CacheType
import java.lang.reflect.Type

class RequestApi<T>(private val remote: Flow<T>) {
    private var strategy = CacheStrategy.FIRST_REMOTE
    private var key: String? = null
    private var cacheable: ICacheable<T>? = null

    fun cacheStrategy(strategy: CacheStrategy): RequestApi<T> = apply { this.strategy = strategy }

    fun cacheKey(key: String): RequestApi<T> = apply { this.key = key }

    fun cacheable(cacheable: ICacheable<T>): RequestApi<T> = apply { this.cacheable = cacheable }

    /**
     * FIRST_REMOTE: each remote value that is cacheable is stored and emitted; an uncacheable one is
     * replaced by the cached copy when there is one. A remote error also falls back to the cached
     * copy, and is rethrown when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildCacheWithCacheResult(cacheType: CacheType<T>): Flow<CacheResult<T>> {
        val type = cacheType.type
        val cache = loadCache(type)
        return flow<CacheResult<T>> {
            remote.collect { data ->
                val stored = save(data, type)
                emitAll(cache.firstRemoteResultOrCache(CacheResult(data, false, stored)) as Flow<CacheResult<T>>)
            }
        }.catch { e -> cache.firstRemoteEmitCacheOrRethrow(this as FlowCollector<Any>, e) }
    }

    private fun save(data: T, type: Type): Boolean {
        val k = key ?: return false
        if (data == null || cacheable?.cacheable(data) == false) return false
        val json = cacheable?.toJSON(data) ?: gson.toJson(data, type)
        RxCache.put(k, json)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadCache(type: Type): Flow<CacheResult<T>> = flow {
        val json = key?.let { RxCache.get(it) } ?: throw NoCacheException(key)
        val data = cacheable?.fromJSON(json) ?: gson.fromJson<T>(json, type)
        emit(CacheResult(data, true, true))
    }

    private companion object {
        val gson = Gson()
    }
}
