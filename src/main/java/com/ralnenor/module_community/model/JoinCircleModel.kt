/*
 * Carries the id of a circle to join; the id defaults to null.
 */
package com.ralnenor.module_community.model

data class JoinCircleModel (
    var circleId: String? = null
)
