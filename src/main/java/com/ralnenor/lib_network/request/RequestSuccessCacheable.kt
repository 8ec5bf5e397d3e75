/*
 * Allows caching of an AppResult only when its isResultSuccess returns true.
 */
package com.ralnenor.lib_network.request

import com.ralnenor.lib_network.base.AppResult

import org.jaaksi.rxcache.ICacheable

class RequestSuccessCacheable : ICacheable<AppResult<*>> {
    override fun cacheable(data: AppResult<*>): Boolean {
        return data.isResultSuccess()
    }
}
