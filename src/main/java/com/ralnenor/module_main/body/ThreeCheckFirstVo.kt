/*
 * Holds a reason and user fields; level, status and verifyId may be null.
 */
package com.ralnenor.module_main.body

data class ThreeCheckFirstVo(
    val level: Int? = null,
    val reason: String,
    val status: Int? = null,
    val userId: String,
    val username: String,
    val verifyId: String?

)
