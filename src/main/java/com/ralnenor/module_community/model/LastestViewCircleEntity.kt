/*
 * Immutable record pairing a circle item's uuid and itemId with its avatar URL and name.
 */
package com.ralnenor.module_community.model

data class LastestViewCircleEntity (
    val uuid: String,
    val itemId: String,
    val circleAvatarUrl: String,
    val circleName: String
)
