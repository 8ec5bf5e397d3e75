package org.jaaksi.rxcache.stategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import org.jaaksi.rxcache.model.CacheResult

/**
 * A cacheable result is emitted alone and this flow is never collected; otherwise this flow is
 * used, with its errors passed to emitRemoteResult.
 */
internal fun Flow<CacheResult<*>>.firstRemoteResultOrCache(result: CacheResult<*>) =
    if (result.cacheable) flowOf(result) else catch<CacheResult<*>> { emitRemoteResult(result) }
