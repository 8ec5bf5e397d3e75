/*
 * Runs a suspending call through rxcache's RequestApi using the FIRST_REMOTE strategy under
 * cacheKey, and reports each value it yields, or its failure, to block as a ResultData.
 */
package com.ralnenor.lib_network.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.ICacheable
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

/**
 * 本地缓存类请求
 */
internal suspend inline fun <reified ResponseType> simpleCacheRequest(
    cacheKey: String,
    noinline dsl: suspend () -> ResponseType,
    noinline block: (ResultData<ResponseType>) -> Unit
) {
    coroutineScope {
        RequestApi(flow { emit(dsl()) }).cacheStrategy(CacheStrategy.FIRST_REMOTE).cacheKey(cacheKey)
            .cacheable(object : ICacheable<ResponseType> {
                // Null results are not written to the cache.
                override fun cacheable(data: ResponseType): Boolean = data != null
            })
            .buildCacheWithCacheResult(object : CacheType<ResponseType>() {}).flowOn(Dispatchers.IO).catch {
                // catch only sees failures upstream of it; an exception thrown by block inside
                // collect is not converted and propagates to the caller.
                block(ResultData.error(it))
            }.collect {
                // it.isFromCache tells the caller whether this value came from the local cache rather
                // than the remote call.
                block(ResultData.success(it.data, it.isFromCache))
            }
    }
}
