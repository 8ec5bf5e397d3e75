/*
 * Passes the complement flag to the signIn call on pointService() and returns its
 * CollectionPointModel result unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.pointService
import com.ralnenor.module_main.utils.CollectionPointModel

suspend fun signInPoints(complement:Boolean):AppResult<CollectionPointModel>{
    return pointService().signIn(complement)
}
