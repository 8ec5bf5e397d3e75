/*
 * Hands the result unchanged to the supplied cache callback; nothing here suspends.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun saveEnrollResultCache(saveCache: (AppResult<Any?>) -> Unit, result: AppResult<Any?>) =
    saveCache(result)
