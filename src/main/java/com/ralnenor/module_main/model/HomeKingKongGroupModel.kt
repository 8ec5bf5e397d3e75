/*
 * Mutable group id and name pair; plain data class, not Serializable.
 */
package com.ralnenor.module_main.model

data class HomeKingKongGroupModel(var groupId: String, var groupName: String)
