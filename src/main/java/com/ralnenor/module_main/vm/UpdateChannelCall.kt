/*
 * Wraps the category list in ChannelSaveVo and sends it to apiService().updateMyChannel.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.body.ChannelSaveVo
import com.ralnenor.module_main.net.apiService

suspend fun updateChannelCall(category :List<String>) = apiService().updateMyChannel(ChannelSaveVo(category))
