/*
 * Immutable record of six non-null fields; equality and copying come from the data class.
 */
package com.ralnenor.module_community.model

data class SetManagerModel(
    val uuid: String,
    val circleId: String,
    val type: Int,
    val operatorId: String,
    val isVirtualUser: Int,
    val operator: String
)
