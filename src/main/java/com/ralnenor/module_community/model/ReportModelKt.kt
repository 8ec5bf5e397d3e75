@file:JvmName("ReportModelKt")

package com.ralnenor.module_community.model

import com.ralnenor.module_community.net.entiy.CommunityReasonsEntity

/**
 * Shared mutable lists at file level; every caller sees the same contents.
 */
var userReason = mutableListOf<CommunityReasonsEntity>()

var postReason = mutableListOf<CommunityReasonsEntity>()
