/*
 * Serializable tab with a title, an Int category type and an optional uuid.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

class CicleTab(
    val title: String,
    val type: Int,//CircleCategory
    val uuid: String? = null
) : Serializable {
}
