/*
 * Serializable profession type entry with non-null id, name and parent_id.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class ProfessionTypeName(val id: Int, val name: String, val parent_id: Int): Serializable
