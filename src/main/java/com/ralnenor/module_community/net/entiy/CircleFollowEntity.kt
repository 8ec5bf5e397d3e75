/*
 * Immutable pairing of a uuid with a followed flag, using data-class equality.
 */
package com.ralnenor.module_community.net.entiy

data class CircleFollowEntity(val uuid: String, val followed: Boolean)
