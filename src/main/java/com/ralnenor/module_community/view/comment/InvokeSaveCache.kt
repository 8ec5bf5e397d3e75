/*
 * Hands one network result to the supplied cache-saving callback unchanged.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult

fun invokeSaveCache(saveCache: (AppResult<Any?>) -> Unit, input: AppResult<Any?>) {
    saveCache(input)
}
