/*
 * Hands the given AppResult unchanged to the supplied saveCache callback, doing nothing else.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

fun saveLikeCache(saveCache: (AppResult<Int>) -> Unit, it: AppResult<Int>){
    saveCache(it)
}
