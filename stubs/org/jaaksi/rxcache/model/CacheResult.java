// Stand-in for the RxCache library (not served here): a value with where it came from.
package org.jaaksi.rxcache.model;

public class CacheResult<T> {
    private final T data;
    private final boolean fromCache;
    private final boolean cacheable;

    public CacheResult(T data, boolean fromCache, boolean cacheable) {
        this.data = data;
        this.fromCache = fromCache;
        this.cacheable = cacheable;
    }

    public T getData() {
        return data;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isCache() {
        return fromCache;
    }

    /** True when the remote value was good to cache (and was stored). */
    public boolean getCacheable() {
        return cacheable;
    }
}
