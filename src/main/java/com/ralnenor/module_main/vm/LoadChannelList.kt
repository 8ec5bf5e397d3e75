/*
 * Calls getChannelList on the service from apiService and returns its result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.apiService

suspend fun loadChannelList() = apiService().getChannelList()
