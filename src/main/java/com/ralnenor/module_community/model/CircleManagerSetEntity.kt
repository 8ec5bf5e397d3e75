/*
 * Immutable circle, user and type triple; as a data class, equality compares all three.
 */
package com.ralnenor.module_community.model

data class CircleManagerSetEntity(
    val circleId: String,
    val type: String,
    val userId: String
)
