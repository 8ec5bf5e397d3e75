/*
 * Supplies the cache library with a concrete type for cached channel-list results.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ChannelItem
import org.jaaksi.rxcache.type.CacheType

class ChannelInfoCacheType : CacheType<AppResult<List<ChannelItem>>>()
