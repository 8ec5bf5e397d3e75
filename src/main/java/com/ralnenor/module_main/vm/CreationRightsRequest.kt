/*
 * Fetches creation rights through the shared API service, suspending until done.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.apiService

internal suspend fun creationRights() = apiService().getCreationRights()
