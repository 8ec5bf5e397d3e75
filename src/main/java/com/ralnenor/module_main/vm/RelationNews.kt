/*
 * Fetches related news for a given id through the sw API service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.swApiService

internal suspend fun relationNews(id: String) = swApiService().getRelationNews(id)
