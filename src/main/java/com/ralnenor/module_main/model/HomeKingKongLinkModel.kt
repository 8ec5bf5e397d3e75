/*
 * Mutable link name and URL pair; plain data class, not Serializable.
 */
package com.ralnenor.module_main.model

data class HomeKingKongLinkModel(var linkName: String, var linkUrl: String)
