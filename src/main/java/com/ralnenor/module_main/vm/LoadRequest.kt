package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HomeFeedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.ICacheable
import org.jaaksi.rxcache.exception.NoCacheException
import org.jaaksi.rxcache.model.CacheResult
import org.jaaksi.rxcache.type.CacheType
import kotlinx.coroutines.flow.FlowCollector
import org.jaaksi.rxcache.stategy.CacheStrategy

/**
 * 通过 RxCache 发起带缓存的网络请求（远程优先），在 IO 线程执行并收集结果
 */
internal class LoadRequest(
    private val cacheKey: String,
    private val dsl: suspend () -> AppResult<HomeFeedModel>,
    private val model: ShortVideoViewModel,
    private val params: Array<out Any?>
) {
    /**
     * Remote is tried first; cached data is emitted when the network fails. Upstream work runs on
     * IO, while collection stays on the caller's dispatcher.
     */
    suspend fun request() {
        // Errors thrown upstream go to LoadErrorHandler; the collector only sees emitted
        // CacheResults.
        RequestApi(flow { emit(dsl()) }).cacheStrategy(CacheStrategy.FIRST_REMOTE).cacheKey(cacheKey)
            .cacheable(LoadCacheable()).buildCacheWithCacheResult(LoadCacheType())
            .flowOn(Dispatchers.IO)
            .catch(LoadErrorHandler(model, params)).collect(LoadResultCollector(model, params))
    }
}

// The pieces the request above is built from: only successful results are worth caching, and a
// failure other than a missing cache entry reaches the list as an error with code 0.
private class LoadCacheable : ICacheable<AppResult<HomeFeedModel>> {
    override fun cacheable(data: AppResult<HomeFeedModel>) = data.isResultSuccess
}

private class LoadCacheType : CacheType<AppResult<HomeFeedModel>>()

private fun LoadErrorHandler(
    model: ShortVideoViewModel,
    params: Array<out Any?>
): suspend FlowCollector<CacheResult<AppResult<HomeFeedModel>>>.(Throwable) -> Unit = { e ->
    if (e !is NoCacheException) model.onLoadError(0, e.message)
}
