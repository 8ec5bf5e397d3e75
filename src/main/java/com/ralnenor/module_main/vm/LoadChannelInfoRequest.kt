/*
 * Wraps a suspending fetch of channel items in a cache-backed request that tries the network first
 * and stores results as JSON under the caller's key. It reports each emitted value, or any thrown
 * error, to onResult as a ResultData.
 */
package com.ralnenor.module_main.vm

import com.blankj.utilcode.util.GsonUtils
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.ChannelItem
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.jaaksi.rxcache.ICacheable
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

suspend fun loadChannelInfoRequest(
    cacheKey: String,
    dsl: suspend () -> AppResult<List<ChannelItem>>,
    onResult: (ResultData<AppResult<List<ChannelItem>>>) -> Unit
) {
    RequestApi(flow { emit(dsl()) })
        .cacheStrategy(CacheStrategy.FIRST_REMOTE)
        .cacheKey(cacheKey)
        .cacheable(object : ICacheable<AppResult<List<ChannelItem>>> {
            // The anonymous TypeToken keeps the full generic type, so Gson rebuilds ChannelItem
            // objects instead of untyped maps.
            override fun fromJSON(json: String): AppResult<List<ChannelItem>> =
                GsonUtils.fromJson(json, object : TypeToken<AppResult<List<ChannelItem>>>() {}.type)

            override fun toJSON(t: AppResult<List<ChannelItem>>?): String? = GsonUtils.toJson(t)
        })
        .buildCacheWithCacheResult(object : CacheType<AppResult<List<ChannelItem>>>() {

        })
        .flowOn(Dispatchers.IO)
        .catch { errorMsg ->
            onResult.invoke(
                ResultData.error(errorMsg)
            )
        }
        .collect {
            // isFromCache tells the caller whether this value came from stored JSON rather than
            // from the remote call.
            onResult.invoke(ResultData.success(it.data, it.isFromCache))
        }
}
