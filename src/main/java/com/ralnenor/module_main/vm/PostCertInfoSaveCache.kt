/*
 * Passes the network AppResult unchanged to the given save callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

suspend fun postCertInfoSaveCache(save: (AppResult<Any?>) -> Unit, net: AppResult<Any?>) {
    save.invoke(net)
}
