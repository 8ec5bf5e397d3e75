/*
 * Empty subclass of CacheType, fixed to the Any? type argument.
 */
package com.ralnenor.lib_network.request

import org.jaaksi.rxcache.type.CacheType

class RequestCacheType : CacheType<Any?>() {
}
