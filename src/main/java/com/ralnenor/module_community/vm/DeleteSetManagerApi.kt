/*
 * Forwards manager removal, passing circle id before user id to the service.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.module_main.net.communityApiService

suspend fun deleteSetManagerRequest(userId: String, circleId: String) = communityApiService().deleteSetManager(circleId, userId)
