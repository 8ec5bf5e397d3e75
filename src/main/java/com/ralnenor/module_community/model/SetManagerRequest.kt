/*
 * Immutable payload pairing a circle id and a user id with an integer type.
 */
package com.ralnenor.module_community.model

data class SetManagerRequest(
    val circleId: String,
    val type: Int,
    val userId: String
)
