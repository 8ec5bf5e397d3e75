/*
 * Pairs a user's uuid with whether that user is followed.
 */
package com.ralnenor.module_community.model

data class FollowStatus(
    var uuid: String,
    var followed: Boolean
)
