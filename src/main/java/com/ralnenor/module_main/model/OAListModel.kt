/*
 * Immutable list entry of id, name, jumpUrl and icon, all required.
 */
package com.ralnenor.module_main.model

data class OAListModel(
    val id: Int,
    val name: String,
    val jumpUrl: String,
    val icon: String
)
