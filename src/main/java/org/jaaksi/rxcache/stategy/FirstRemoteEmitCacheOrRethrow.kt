package org.jaaksi.rxcache.stategy

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Collects this flow into flowCollector; an upstream error goes to rethrowRemoteError with the given
 * throwable, not the one caught.
 */
internal suspend fun Flow<Any>.firstRemoteEmitCacheOrRethrow(
    flowCollector: FlowCollector<Any>,
    throwable: Throwable
) {
    catch<Any> { rethrowRemoteError(throwable) }.collect(flowCollector)
}
