// Stand-in for the RxCache library (not served here): the cache strategies the app uses.
package org.jaaksi.rxcache.stategy

enum class CacheStrategy {
    /** Remote first; a failed or uncacheable remote result falls back to the cached copy. */
    FIRST_REMOTE
}
