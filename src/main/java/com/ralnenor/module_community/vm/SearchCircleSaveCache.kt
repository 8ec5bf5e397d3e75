/*
 * Binds a saver function to one AppResult so that a later invoke applies it.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class SearchCircleSaveCache(private val function: (AppResult<Any?>) -> Unit,private val result:AppResult<Any?>){
    operator fun invoke()= function.invoke(result)
}
