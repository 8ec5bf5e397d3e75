/*
 * Defers a save: run passes the stored result to the stored callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class CircleFollowsSave(private val save:(AppResult<Any?>)->Unit,private val result:AppResult<Any?>) {

    fun run() {
        save(result)
    }
}
