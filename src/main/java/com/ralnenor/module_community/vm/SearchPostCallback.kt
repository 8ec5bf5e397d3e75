/*
 * Lazily holds a lambda that invokes the given callback with the given result.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

val searchPostCallback by lazy {
    { callback:((AppResult<Any?>)->Unit),data:AppResult<Any?> ->
        callback.invoke(data)
    }
}
