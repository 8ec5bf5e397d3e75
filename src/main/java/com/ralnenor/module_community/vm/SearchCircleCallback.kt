/*
 * Pairs a result with its callback so that a suspending invoke hands that result over.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

internal class SearchCircleCallback(private val callback: ((AppResult<Any>)->Unit),private  val result: AppResult<Any> ) {

    suspend operator fun invoke(){
        callback.invoke(result)
    }
}
