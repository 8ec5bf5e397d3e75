/*
 * Hands an AppResult to a callback, either through a class that stores both until run() or through
 * a direct function.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class FollowUserSaveCache(
    private val callback:(AppResult<Any?>) -> Unit,
    private val result:AppResult<Any?>
) {

    fun run(){
        callback.invoke(result)
    }
}

fun followUserSaveCache(callback: (AppResult<*>) -> Unit, t: AppResult<*>) {
    callback.invoke(t)
}
