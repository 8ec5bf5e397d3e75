// Stand-in for the RxCache library (not served here): thrown when a key has nothing cached.
package org.jaaksi.rxcache.exception

class NoCacheException(key: String? = null) : Exception("no cache for key $key")
