/*
 * Common contract: every community item is Serializable and reports its CommunityType.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

interface BaseCommunityModel : Serializable {
    val itemType: CommunityType
}
