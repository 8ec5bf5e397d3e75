package org.jaaksi.rxcache.stategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import org.jaaksi.rxcache.model.CacheResult

/**
 * A cacheable result is emitted alone and this flow is never collected; otherwise this flow is
 * used, with its errors passed to executeCatch1.
 */
internal fun <T> Flow<CacheResult<T>>.firstRemoteStrategyExecute1(result: CacheResult<T>) =
    if (result.cacheable) flowOf(result) else catch { executeCatch1(result) }
