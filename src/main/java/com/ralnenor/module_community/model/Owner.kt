/*
 * Immutable, Serializable record linking a circle to an operator, with integer type and
 * isVirtualUser values.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

data class Owner(
    val uuid: String,
    val circleId: String,
    val type: Int,
    val operatorId: String,
    val operator: String,
    val isVirtualUser: Int
): Serializable
