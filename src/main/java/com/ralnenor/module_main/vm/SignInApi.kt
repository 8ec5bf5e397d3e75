/*
 * Suspends while pointService signs in with the complement flag, returning its AppResult
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.pointService
import com.ralnenor.module_main.utils.CollectionPointModel

suspend fun signInApi(complement: Boolean): AppResult<CollectionPointModel> {
    return pointService().signIn(complement)
}
