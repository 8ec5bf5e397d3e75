package org.jaaksi.rxcache.stategy

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Collects this flow into flowCollector; an upstream error goes to executeCatch2 with the given
 * throwable, not the one caught.
 */
internal suspend fun Flow<Any>.firstRemoteStrategyExecute2(
    flowCollector: FlowCollector<Any>,
    throwable: Throwable
) {
    catch<Any> { executeCatch2(throwable) }.collect(flowCollector)
}
