/*
 * Immutable pair of flags; the data class gives value equality and copy.
 */
package com.ralnenor.module_main.model

data class YouthModeCanUse(
    val can_use: Boolean,   //是否可用
    val can_renew: Boolean   // 是否可续期
)
