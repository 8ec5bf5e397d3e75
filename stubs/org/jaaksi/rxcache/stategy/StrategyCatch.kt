// Stand-in for the RxCache library (not served here): the fallbacks used by the FIRST_REMOTE steps.
package org.jaaksi.rxcache.stategy

import kotlinx.coroutines.flow.FlowCollector

/** No cache to fall back on: the remote result goes out as it is. */
internal suspend fun <T> FlowCollector<T>.emitRemoteResult(result: T) = emit(result)

/** No cache to fall back on: the remote error goes on. */
internal fun FlowCollector<*>.rethrowRemoteError(throwable: Throwable): Nothing = throw throwable
