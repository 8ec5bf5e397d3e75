/*
 * Immutable notice holding a uuid and its text, marked Serializable so instances can be
 * serialized.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

data class Notice(
    val uuid: String,
    val content: String
): Serializable
