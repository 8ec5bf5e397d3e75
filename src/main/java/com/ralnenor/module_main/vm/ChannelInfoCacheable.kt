/*
 * Lets a channel-list result be written to the cache only when that result reports success, so
 * failed responses are not stored.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ChannelItem
import org.jaaksi.rxcache.ICacheable

class ChannelInfoCacheable : ICacheable<AppResult<List<ChannelItem>>> {

    override fun cacheable(data: AppResult<List<ChannelItem>>): Boolean {
        return data.isResultSuccess
    }

}
