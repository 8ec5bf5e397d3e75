/*
 * Serializable, immutable holder of one integer draft count value.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class DraftInfo(
    val draftCount: Int
) : Serializable
