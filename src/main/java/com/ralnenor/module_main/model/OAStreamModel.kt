package com.ralnenor.module_main.model

/**
 * A node of an approval flow. status: 0 pending, 1 approved, 2 rejected, 3 transferred, 4 withdrawn;
 * type 3 is a transferred approver, type 4 the carbon-copy node holding carbonCopy.
 */
data class OAStreamModel(
    val type: Int = 0,
    val carbonCopy: List<OAStreamModel>? = null,
    val userId: String? = null,
    val username: String? = null,
    val avatar: String? = null,
    val status: Int? = null,
    val remark: String? = null,
    val remarkImg: String? = null,
    val auditTime: String? = null,
    val nextUsername: String? = null,
    val available: Boolean = false,
    val read: Boolean = false
)
